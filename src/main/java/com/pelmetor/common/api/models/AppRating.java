/*
 * Carries a subject and a body, both marked with Gson's @Expose, set once through the constructor.
 */
package com.pelmetor.common.api.models;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AppRating implements Serializable {
    @Expose
    private String subject;
    @Expose
    private String body;

    public AppRating(String subject, String body) {
        this.subject = subject;
        this.body = body;
    }
}
