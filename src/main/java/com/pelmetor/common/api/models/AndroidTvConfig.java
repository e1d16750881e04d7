/*
 * Holds a client string, a mobile configuration and a name.
 */
package com.pelmetor.common.api.models;

public class AndroidTvConfig {
    public String client;
    public MobileConfig config;
    public String name;
}
