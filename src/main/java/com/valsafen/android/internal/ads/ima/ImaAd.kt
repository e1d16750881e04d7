/*
 * Adapts an IMA SDK Ad to the GoogleImaAd interface and tags it with its ad break and integration
 * kind. Most properties read the wrapped ad on each access. Companion ads and universal ad IDs are
 * instead wrapped in adapters once, in init, and kept in lists.
 */
package com.valsafen.android.internal.ads.ima

import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.CompanionAd
import com.google.ads.interactivemedia.v3.api.UniversalAdId
import com.valsafen.android.api.ads.GoogleImaAd
import com.valsafen.android.api.event.ads.AdIntegrationKind

internal class ImaAd(override val imaAd: Ad, override val adBreak: ImaAdBreak, val adIntegration: AdIntegrationKind): GoogleImaAd {
    override val companions = ArrayList<ImaCompanionAd>()
    override val universalAdIds = ArrayList<GoogleImaUniversalAdIdImpl>()
    /**
     * Runs once at construction, so the two lists hold whatever the SDK ad reported at that
     * moment.
     */
    init {
        for (ad: CompanionAd in imaAd.companionAds) {
            companions.add(ImaCompanionAd(ad))
        }
        for (ad: UniversalAdId in imaAd.universalAdIds) {
            universalAdIds.add(GoogleImaUniversalAdIdImpl(ad))
        }
    }

    override val adSystem: String?
        get() = imaAd.adSystem

    override val creativeId: String?
        get() = imaAd.creativeId

    override val id: String
        get() = imaAd.adId

    override val integration: AdIntegrationKind
        get() = adIntegration

    /**
     * toInt truncates toward zero, so an offset of 5.9 seconds becomes 5.
     */
    override val skipOffset: Int
        get() = imaAd.skipTimeOffset.toInt()

    override val traffickingParameters: String
        get() = imaAd.traffickingParameters

    override val type: String
        get() = when (imaAd.isLinear) {
            true -> "linear"
            false -> "nonlinear"
        }

    override val vastMediaBitrate: Int
        get() = imaAd.vastMediaBitrate

    /**
     * Spreads the SDK array into a new list on every read, and the two properties below do the
     * same.
     */
    override val wrapperAdIds: List<String>
        get() = listOf(*imaAd.adWrapperIds)

    override val wrapperAdSystems: List<String>
        get() = listOf(*imaAd.adWrapperSystems)

    override val wrapperCreativeIds: List<String>
        get() = listOf(*imaAd.adWrapperCreativeIds)

}
