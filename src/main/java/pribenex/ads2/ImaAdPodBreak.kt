/*
 * An ad break that always reports the Google IMA integration and carries the IMA pod info. The pod
 * info may be null and can be replaced after construction through setPodInfo.
 */
package pribenex.ads2

import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.valsafen.android.api.event.ads.AdIntegrationKind

class ImaAdPodBreak(
    maxDuration: Int,
    maxRemainingDuration: Double,
    timeOffset: Int,
    podInfo: AdPodInfo?
) : BaseAdBreak(maxDuration, maxRemainingDuration, timeOffset) {
    private var podInfo : AdPodInfo? = null

    init {
        this.podInfo = podInfo
    }

    fun setPodInfo(podInfo: AdPodInfo?) {
        this.podInfo = podInfo
    }

    override fun getImaAdPodInfo(): AdPodInfo? {
        return podInfo
    }

    override fun getIntegration(): AdIntegrationKind {
        return AdIntegrationKind.GOOGLE_IMA;
    }
}
