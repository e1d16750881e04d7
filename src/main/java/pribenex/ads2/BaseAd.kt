/*
 * Holds the shared state of a linear ad belonging to one ad break: an id, a companion list, a skip
 * offset and a state that starts as pending. Subclasses call initialize once the ad's data is
 * known, which sets the state to initialized and the skip offset to -1. Until then, getId returns
 * an empty string and getCompanions returns an empty list.
 */
package pribenex.ads2

import com.valsafen.android.api.ads.AdBreak
import com.valsafen.android.api.ads.CompanionAd
import com.valsafen.android.api.ads.GoogleImaAd

abstract class BaseAd(
    private val adBreak: BaseAdBreak
) : GoogleImaAd {

    // Basic properties
    private var adId: String? = null
    private var companions = mutableListOf<CompanionAd>()
    private var skipOffset = 0
    private val type = AdType.LINEAR
    private var state = STATE_PENDING

    // State management
    fun getState(): Int = state

    // Core API implementations
    override fun getAdBreak(): AdBreak = adBreak
    override fun getCompanions(): List<CompanionAd> = companions
    override fun getId(): String = adId ?: ""
    override fun getSkipOffset(): Int = skipOffset
    override fun getType(): String = type.value

    // Initialization
    fun initialize(adId: String?, companions: ArrayList<CompanionAd>) {
        this.adId = adId
        // The caller's list is stored as is, not copied, so later changes to it show through
        // getCompanions.
        this.companions = companions
        this.skipOffset = -1
        this.state = STATE_INITIALIZED
    }

    // Common enums
    enum class AdType(val value: String) {
        LINEAR("linear"),
        NON_LINEAR("nonlinear"),
        UNKNOWN("unknown")
    }

    companion object {
        const val STATE_PENDING = 1
        const val STATE_INITIALIZED = 2
    }
}
