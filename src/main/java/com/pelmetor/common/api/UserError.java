package com.pelmetor.common.api;

import com.google.gson.Gson;

/**
 * An error in a form screens can show. code is the HTTP status, or 0 when there was no reply.
 */
public class UserError {
    public String message;
    public int code;
    public String errorBody;
    boolean io;

    public boolean isIO() {
        return io;
    }

    /**
     * Parses the error body, or gives null when there is none or it does not parse.
     */
    public <T> T getBodyAs(Class<T> type) {
        if (errorBody == null) {
            return null;
        }
        try {
            return new Gson().fromJson(errorBody, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
