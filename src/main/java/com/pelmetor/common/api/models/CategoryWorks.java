package com.pelmetor.common.api.models;

import java.io.Serializable;

public class CategoryWorks extends PagedObject<CategoryWorksResult> implements Serializable {

    public String getNext() {
        return next;
    }
}
