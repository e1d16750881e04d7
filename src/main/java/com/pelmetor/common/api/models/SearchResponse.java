/*
 * Groups search results into three lists, read from the keys tmdb, works and tv_shows. It adds a
 * per-list check for whether a list has entries and a combined count.
 */
package com.pelmetor.common.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchResponse implements Serializable {
    /**
     * The empty-list initializers cover a missing key. The has methods and getCount still check
     * for null because a field can also end up set to null.
     */
    @Expose
    @SerializedName("tmdb")
    private List<CategoryWorksResult> tmdb = new ArrayList<>();
    @Expose
    @SerializedName("works")
    private List<CategoryWorksResult> works = new ArrayList<>();
    @Expose
    @SerializedName("tv_shows")
    private List<CategoryWorksResult> tvShows = new ArrayList<>();

    public List<CategoryWorksResult> getTvShows() {
        return tvShows;
    }

    /**
     * False both for a null list and for an empty one; hasTmdb and hasWorks follow the same rule.
     */
    public boolean hasShows() {
        return tvShows != null && !tvShows.isEmpty();
    }

    public List<CategoryWorksResult> getTmdb() {
        return tmdb;
    }

    public boolean hasTmdb() {
        return tmdb != null && !tmdb.isEmpty();
    }

    public List<CategoryWorksResult> getWorks() {
        return works;
    }

    public boolean hasWorks() {
        return works != null && !works.isEmpty();
    }

    /**
     * Adds the three list sizes and treats a null list as zero, for example 2 tmdb, 0 tv shows and
     * 3 works give 5.
     */
    public int getCount() {
        int count = 0;
        if (tmdb != null) {
            count += tmdb.size();
        }
        if (tvShows != null) {
            count += tvShows.size();
        }
        if (works != null) {
            count += works.size();
        }
        return count;
    }
}
