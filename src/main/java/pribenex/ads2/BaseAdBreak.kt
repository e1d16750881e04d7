/*
 * Keeps an ad break's timing limits and the ads added to it, in the order they were added, and
 * exposes them through the ad-break interface.
 */
package pribenex.ads2

import com.valsafen.android.api.ads.Ad
import com.valsafen.android.api.ads.ima.GoogleImaAdBreak

abstract class BaseAdBreak(
    private val maxDuration: Int,
    private var maxRemainingDuration: Double,
    private val timeOffset: Int
) : GoogleImaAdBreak {

    private val ads = mutableListOf<Ad>()
    private var ended = false

    /**
     * maxRemainingDuration is a var so that this method can set it to zero.
     */
    fun clearRemainingDuration() {
        maxRemainingDuration = 0.0
    }

    // Core API implementations
    override fun getAds(): List<Ad> = ads
    override fun getMaxDuration(): Int = maxDuration
    override fun getMaxRemainingDuration(): Double = maxRemainingDuration
    override fun getTimeOffset(): Int = timeOffset

    fun markEnded() {
        ended = true
    }

    fun addAd(ad: ImaAdWrapper) {
        ads.add(ad)
    }

    fun getAd(index: Int): Ad? {
        // An index outside 0 until ads.size throws IndexOutOfBoundsException instead of returning
        // null.
        return ads[index]
    }

}
