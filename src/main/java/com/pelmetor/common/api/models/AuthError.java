/*
 * Holds per-field lists of error messages for username, email and password. Each getter passes a
 * non-empty list with a space separator to StringUtils.join, and returns null when the list is
 * null or empty.
 */
package com.pelmetor.common.api.models;

import com.pelmetor.common.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class AuthError implements Serializable {

    public List<String> username;
    public List<String> email;
    public List<String> password;

    public String getUsernameError() {
        if (username != null && username.size() != 0) {
            return StringUtils.join(" ", username);
        }
        return null;
    }

    public String getEmailError() {
        if (email != null && email.size() != 0) {
            return StringUtils.join(" ", email);
        }
        return null;
    }

    public String getPasswordError() {
        if (password != null && password.size() != 0) {
            return StringUtils.join(" ", password);
        }
        return null;
    }

}
