package com.pelmetor.common.api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A category.
 */
public class Result implements Serializable {
    private Integer id;
    private String name;
    private int ordering;
    private int posters;
    private String slug;
    @SerializedName("sort_key")
    private String sortKey;
    @SerializedName("button_image")
    private String buttonImage;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrdering() {
        return ordering;
    }

    public int getPosters() {
        return posters;
    }

    public String getSlug() {
        return slug;
    }

    public String getSortKey() {
        return sortKey;
    }

    public String getButtonImage() {
        return buttonImage;
    }
}
