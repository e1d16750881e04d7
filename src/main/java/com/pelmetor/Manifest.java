/*
 * Holds one custom permission name as a string constant.
 */
package com.pelmetor;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.pelmetor.permission.C2D_MESSAGE";
    }
}
