/*
 * Adapts an interface-level IMA ad so it can sit in a BaseAdBreak. attachImaAd stores the ad and
 * initializes the base state with the ad's id and an empty companion list. The IMA-specific
 * getters forward to the stored ad. Before any ad is attached, they fall back to an empty string,
 * an empty list or -1.
 */
package pribenex.ads2

import com.google.ads.interactivemedia.v3.api.Ad
import com.valsafen.android.api.ads.CompanionAd
import com.valsafen.android.api.ads.GoogleImaAd
import com.valsafen.android.api.ads.UniversalAdId
import com.valsafen.android.api.event.ads.AdIntegrationKind

class ImaAdWrapper(
    adBreak: BaseAdBreak
) : BaseAd(adBreak) {

    private var wrappedAd: GoogleImaAd? = null

    fun attachImaAd(imaAd: GoogleImaAd) {
        wrappedAd = imaAd
        val ad : Ad = imaAd.imaAd
        val companions = arrayListOf<CompanionAd>()
        val adId = ad.adId
        val vastWidth = ad.vastMediaWidth
        val vastHeight = ad.vastMediaHeight
        val duration = ad.duration
        initialize(adId, companions)
    }

    // GoogleImaAd specific methods
    override fun getAdSystem(): String? = wrappedAd?.adSystem
    override fun getCreativeId(): String? = wrappedAd?.creativeId
    /**
     * This getter has no fallback because its return type is non-null, so calling it before
     * attachImaAd throws.
     */
    override fun getImaAd(): Ad = (wrappedAd ?: throw Exception("No imaAd info yet")).imaAd
    override fun getIntegration(): AdIntegrationKind = AdIntegrationKind.GOOGLE_IMA
    override fun getTraffickingParameters(): String = wrappedAd?.traffickingParameters ?: ""
    override fun getUniversalAdIds(): List<UniversalAdId> = wrappedAd?.universalAdIds ?: listOf()
    override fun getVastMediaBitrate(): Int = wrappedAd?.vastMediaBitrate ?: -1
    override fun getWrapperAdIds(): List<String> = wrappedAd?.wrapperAdIds ?: listOf()
    override fun getWrapperAdSystems(): List<String> = wrappedAd?.wrapperAdSystems ?: listOf()
    override fun getWrapperCreativeIds(): List<String> = wrappedAd?.wrapperCreativeIds ?: listOf()
}
