/*
 * Describes a device by type, creation date, ids, name and key. Identity rests solely on id, so
 * equals and hashCode ignore every other field, and two devices with null ids count as equal.
 */
package com.pelmetor.common.api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("unused")
public class Device implements Serializable {
    public String type;
    public Date created;
    public String id;
    @SerializedName("device_name")
    public String deviceName;
    @SerializedName("device_id")
    public String deviceId;
    public String key;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Device device = (Device) o;

        return id != null ? id.equals(device.id) : device.id == null;

    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    /**
     * Falls back to type when deviceName is null or empty; type itself may be null.
     */
    public String getName() {
        if (deviceName == null || deviceName.length() == 0) {
            return type;
        }
        return deviceName;
    }
}
