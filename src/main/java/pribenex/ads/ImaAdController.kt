/*
 * Forwards every listed event from Ads straight to the dispatcher as an ad event, with the event's
 * own ad, data and any error. Active state, current break and current ads are read live from Ads
 * instead of being stored, and no pod breaks are tracked, so adBreaks stays empty. Listeners are
 * kept in a map so dispose can remove them.
 */
package pribenex.ads

import com.valsafen.android.api.ads.Ads
import com.valsafen.android.api.ads.AdBreak
import com.valsafen.android.api.ads.GoogleImaAd
import com.valsafen.android.api.ads.ima.GoogleImaAdBreak
import com.valsafen.android.api.ads.ima.GoogleImaAdErrorEvent
import com.valsafen.android.api.ads.ima.GoogleImaAdEvent
import com.valsafen.android.api.ads.ima.GoogleImaAdEventType
import com.valsafen.android.api.ads.ima.GoogleImaIntegration
import com.valsafen.android.api.ads.wrapper.AdEventDispatcher
import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.player.Player
import pribenex.ads2.ImaAdPodBreak

internal class ImaAdController(
    player: Player,
    imaIntegration: GoogleImaIntegration,
    private val eventDispatcher: AdEventDispatcher
) : AdBreakController<GoogleImaAd, AdBreak>() {

    private val listeners: HashMap<GoogleImaAdEventType, EventListener<GoogleImaAdEvent>> = HashMap()
    private val ads: Ads

    /**
     * Reads ads.isPlaying; the setter discards values, so the base reset's assignment changes
     * nothing.
     */
    override var isActive: Boolean
        get() = ads.isPlaying
        set(value) {}

    /**
     * Same pattern. A non-null break of another type makes the cast throw.
     */
    override var currentAdBreak: AdBreak?
        get() = ads.currentAdBreak as GoogleImaAdBreak?
        set(value) {}

    override val currentAds: List<GoogleImaAd>
        get() = ads.currentAds.map { ad -> ad as GoogleImaAd }

    init {
        ads = player.ads
        for (eventType in imaEventTypes) {
            addListener(eventType) { onImaAdEvent(it) }
        }
    }

    /**
     * reset here only empties the base list, sending no closing events, and then every listener is
     * unregistered.
     */
    override fun dispose() {
        reset()
        for (listener in listeners) {
            ads.removeEventListener(listener.key, listener.value)
        }
        listeners.clear()
    }

    /**
     * adError is null unless the event is an error event.
     */
    private fun onImaAdEvent(event: GoogleImaAdEvent) {
        val adError = (event as? GoogleImaAdErrorEvent)?.adError
        eventDispatcher.dispatchAdEvent(event.type as GoogleImaAdEventType, event.ad, event.adData, adError)
    }

    private fun addListener(eventType: GoogleImaAdEventType, listener: EventListener<GoogleImaAdEvent>) {
        listeners[eventType] = listener
        ads.addEventListener(eventType, listener)
    }

    /**
     * Always empty, since this controller never records breaks.
     */
    override fun getUnfinishedAdBreaks(): List<ImaAdPodBreak> = listOf()

    companion object {
        // Twelve types, each registered once, all routed to onImaAdEvent.
        val imaEventTypes = arrayOf(
            GoogleImaAdEventType.LOADED,
            GoogleImaAdEventType.STARTED,
            GoogleImaAdEventType.FIRST_QUARTILE,
            GoogleImaAdEventType.MIDPOINT,
            GoogleImaAdEventType.THIRD_QUARTILE,
            GoogleImaAdEventType.COMPLETED,
            GoogleImaAdEventType.SKIPPED,
            GoogleImaAdEventType.AD_ERROR,
            GoogleImaAdEventType.AD_BUFFERING,
            GoogleImaAdEventType.AD_BREAK_FETCH_ERROR,
            GoogleImaAdEventType.CONTENT_PAUSE_REQUESTED,
            GoogleImaAdEventType.CONTENT_RESUME_REQUESTED
        )
    }
}
