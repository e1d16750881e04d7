package com.pelmetor.marina.util

internal fun isBlocked(ipAddress: String?): Boolean {

    if (ipAddress == null || ipAddress == "0.0.0.0") {
        return true
    }

    return false
}
