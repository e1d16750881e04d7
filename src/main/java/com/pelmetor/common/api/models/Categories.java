package com.pelmetor.common.api.models;

import java.io.Serializable;
import java.util.List;

public class Categories extends PagedObject<Result> implements Serializable {

    public List<Result> getResults() {
        return results;
    }

    public int getCount() {
        return count;
    }
}
