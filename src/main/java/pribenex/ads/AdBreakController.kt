/*
 * Abstract base for the ad controllers, holding a shared active flag, the current break and a list
 * of pod breaks. Subclasses must implement dispose, and overriding reset must still call this one
 * to clear those fields.
 */
package pribenex.ads

import androidx.annotation.CallSuper
import com.valsafen.android.api.ads.Ad
import com.valsafen.android.api.ads.AdBreak
import pribenex.ads2.ImaAdPodBreak

internal abstract class AdBreakController<TAd : Ad, TAdBreak : AdBreak> {

    open var isActive = false
    open var currentAdBreak: TAdBreak? = null
    abstract val currentAds: List<TAd>

    @CallSuper
    abstract fun dispose()

    val adBreaks: MutableList<ImaAdPodBreak> = mutableListOf()

    abstract fun getUnfinishedAdBreaks(): List<ImaAdPodBreak>

    @CallSuper
    open fun reset() {
        adBreaks.clear()
        currentAdBreak = null
        isActive = false
    }
}
