package com.valsafen.android.api.ads.ima

import com.google.ads.interactivemedia.v3.api.CompanionAd

interface GoogleImaCompanionAd {
    val imaCompanionAd: CompanionAd
    val adSlotId: String
    val altText: String
    val clickThrough: String
    val height: Int
    val resourceURI: String
    val type: String
    val width: Int
}
