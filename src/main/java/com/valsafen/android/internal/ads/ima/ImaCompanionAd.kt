/*
 * Adapts an IMA CompanionAd to GoogleImaCompanionAd. Only height, width and resource URI are read
 * from the wrapped ad, each on every access, and the other string properties return constants.
 */
package com.valsafen.android.internal.ads.ima

import com.google.ads.interactivemedia.v3.api.CompanionAd
import com.valsafen.android.api.ads.ima.GoogleImaCompanionAd

internal class ImaCompanionAd(override val imaCompanionAd: CompanionAd) : GoogleImaCompanionAd {
    override val adSlotId: String
        get() = ""

    override val altText: String
        get() = ""

    override val clickThrough: String
        get() = ""

    override val height: Int
        get() = imaCompanionAd.height

    override val resourceURI: String
        get() = imaCompanionAd.resourceValue

    override val type: String
        get() = ""

    override val width: Int
        get() = imaCompanionAd.width
}
