package com.valsafen.android.api.ads.ima

import com.google.ads.interactivemedia.v3.api.UniversalAdId

interface GoogleImaUniversalAdId {
    fun getImaUniversalAdId(): UniversalAdId

    fun getUniversalAdIdRegistry(): String

    fun getUniversalAdIdValue(): String
}
