package com.pelmetor.common.api.models;

import java.util.List;

/**
 * Deserialize this with a full generic type, because erasure hides T from Gson.
 */
public class PagedObject<T> {
    public String next;
    public String previous;
    public int count;
    public List<T> results;
}
