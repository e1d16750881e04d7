package com.pelmetor.common.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelmetor.common.PelmeTorApp;
import com.pelmetor.common.R;
import com.pelmetor.common.api.models.AuthError;

import java.io.IOException;

import retrofit2.HttpException;

public class ErrorHandler {

    /**
     * Never null. An HTTP error keeps its status and body; its message is the body's "detail"
     * when there is one.
     */
    public static UserError extractError(Throwable e) {
        UserError error = new UserError();
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            error.code = httpException.code();
            error.message = httpException.getMessage();
            try {
                if (httpException.response().errorBody() != null) {
                    error.errorBody = httpException.response().errorBody().string();
                }
            } catch (IOException ignored) {
            }
            JsonObject body = error.getBodyAs(JsonObject.class);
            JsonElement detail = body != null ? body.get("detail") : null;
            if (detail != null && detail.isJsonPrimitive()) {
                error.message = detail.getAsString();
            }
        } else if (e instanceof IOException) {
            error.io = true;
            error.message = PelmeTorApp.getInstance().getString(R.string.core_error_network);
        } else {
            error.message = PelmeTorApp.getInstance().getString(R.string.core_error_unknown);
        }
        return error;
    }

    /**
     * The field messages joined, one per line; null when there are none.
     */
    public static String getAuthError(AuthError authError) {
        if (authError == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{authError.getUsernameError(), authError.getEmailError(), authError.getPasswordError()}) {
            if (part != null) {
                if (sb.length() > 0) sb.append('\n');
                sb.append(part);
            }
        }
        return sb.length() > 0 ? sb.toString() : null;
    }
}
