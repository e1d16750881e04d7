/*
 * Helpers that size an ad-pod break into per-ad wrappers, find the wrapper for a live ad and bind
 * the two.
 */
package pribenex.ads

import com.valsafen.android.api.ads.GoogleImaAd
import pribenex.ads2.ImaAdPodBreak
import pribenex.ads2.ImaAdWrapper

internal object AdBreakHelper {

    /**
     * adPosition is 1-based, so position 1 reads index 0.
     */
    fun findAd(currentAdBreak: ImaAdPodBreak, daiAd: GoogleImaAd): ImaAdWrapper {
        val adPosition = daiAd.imaAd.adPodInfo.adPosition
        return currentAdBreak.getAd(adPosition - 1) as ImaAdWrapper
    }

    fun bindImaAd(currentAd: ImaAdWrapper, imaAd: GoogleImaAd): Boolean {
        if (currentAd.state != 2) {
            currentAd.attachImaAd(imaAd)
            return true
        } else {
            return false
        }
    }

    /**
     * Adds wrappers only into an empty break and returns true just then, so a caller sees true
     * once per break.
     */
    fun fillAdBreak(currentAdBreak: ImaAdPodBreak, totalAds: Int): Boolean {
        val hasNoAds = currentAdBreak.ads.isEmpty()
        if (hasNoAds) {
            for (i in 0 until totalAds) {
                currentAdBreak.addAd(ImaAdWrapper(currentAdBreak))
            }
        }
        return hasNoAds
    }
}
