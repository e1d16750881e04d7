package com.pelmetor.common;

public class Config {
    /**
     * How long a loaded mobile config stays fresh, in milliseconds: one hour.
     */
    public static final long CONFIG_TIMEOUT = 60 * 60 * 1000L;
}
