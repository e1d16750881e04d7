/*
 * Pairs a category Result with an optional list of CategoryWorksResult entries. The one-argument
 * constructor leaves movies null, so readers must check it before iterating.
 */
package com.pelmetor.common.api.models;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public class CategoryMovie implements Serializable {

    public Result category;
    public List<CategoryWorksResult> movies;

    public CategoryMovie(Result category) {
        this.category = category;
    }

    public CategoryMovie(Result category, List<CategoryWorksResult> movies) {
        this.category = category;
        this.movies = movies;
    }
}
