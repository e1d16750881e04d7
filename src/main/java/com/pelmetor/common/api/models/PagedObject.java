/*
 * One page of typed results plus the next and previous page strings and a count.
 */
package com.pelmetor.common.api.models;

import java.io.Serializable;
import java.util.List;

public class PagedObject<T> implements Serializable {
    public String next;
    public String previous;
    public int count;
    public List<T> results;
}
