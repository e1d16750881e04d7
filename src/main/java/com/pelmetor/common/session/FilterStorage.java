/*
 * In-memory cache of FilterHolder objects keyed by slug, plus a separately held array of filter
 * tags; nothing is persisted.
 */
package com.pelmetor.common.session;

import com.pelmetor.common.api.models.FilterHolder;

import java.util.HashMap;
import java.util.Map;

public class FilterStorage {
    private Map<String, FilterHolder> mFilters = new HashMap<>();
    private String[] filterTags;

    public FilterStorage(){}

    public void putFilters(String slug, FilterHolder filterHolder){
        mFilters.put(slug, filterHolder);
    }

    public FilterHolder getFilters(String slug){
        // Returns null for a slug never stored or after clearFilters, which
        // FilterRepository.getFilter reads as a cache miss.
        return mFilters.get(slug);
    }

    public void clearFilters(){
        mFilters.clear();
    }

    public void setFilterTags(String[] filterTags) {
        this.filterTags = filterTags;
    }

    public String[] getFilterTags() {
        return filterTags;
    }

}
