/*
 * Callbacks a FilterCategoryView sends to nested entries that implement it.
 */
package com.pelmetor.movie_details.views;

public interface CategoryChild {
    void updateChild();
    void onParentExpand();
    void collapseChild();
}
