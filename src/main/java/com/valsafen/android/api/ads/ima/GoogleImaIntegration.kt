package com.valsafen.android.api.ads.ima

import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.valsafen.android.api.Integration
import com.valsafen.android.api.source.addescription.GoogleImaAdDescription

/**
 * Instances come from GoogleImaIntegrationFactory, whose create methods all return a
 * GoogleImaIntegrationImpl.
 */
@Suppress("unused")
interface GoogleImaIntegration : Integration {

    /**
     * Request ads using the provided [AdsRequest] and [AdsRenderingSettings]
     */
    fun requestAds(adsRequest: AdsRequest, adsRenderingSettings: AdsRenderingSettings?)

    /**
     * Set the ad rendering settings for playing the ads.
     */
    var adsRenderingSettings: AdsRenderingSettings?

    /**
     * Performs ad scheduling.
     */
    fun schedule(googleImaAdDescription: GoogleImaAdDescription)
}
