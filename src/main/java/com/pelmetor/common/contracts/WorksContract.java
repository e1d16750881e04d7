/*
 * Contract for loading a slug's filters into a target and later releasing every target.
 */
package com.pelmetor.common.contracts;

/**
 * Works related contracts.
 *
 */
public interface WorksContract {
    interface FilterPresenter {
        void loadFilters(String slug, Target sub);
        void unbind();
    }
}
