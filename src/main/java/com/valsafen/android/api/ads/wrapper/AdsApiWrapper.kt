/*
 * Routes the public ads API either to an active ad-break controller or to the player's own ads
 * object, and sends ad events to listeners grouped by event type. initialize stores the player and
 * the optional IMA and DAI integrations after tearing down earlier state. setSource then creates
 * an ImaAdController or a DaiAdController for the new source, and the controller gets this wrapper
 * as its dispatcher. While a controller exists, isPlaying, scheduledAdBreaks, currentAdBreak and
 * currentAds read from it; otherwise they fall back to player.ads, or to false and empty lists.
 * skip, schedule and omid always go to the player.
 */
package com.valsafen.android.api.ads.wrapper

import com.google.ads.interactivemedia.v3.api.AdError
import com.valsafen.android.api.ads.Ad
import com.valsafen.android.api.ads.AdBreak
import com.valsafen.android.api.ads.Omid
import com.valsafen.android.api.ads.dai.GoogleDaiIntegration
import com.valsafen.android.api.ads.ima.GoogleImaIntegration
import com.valsafen.android.api.event.EventType
import com.valsafen.android.api.event.ads.AdEvent
import com.valsafen.android.api.player.Player
import com.valsafen.android.api.source.AdIntegration
import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.api.source.addescription.AdDescription
import pribenex.ads.AdBreakController
import pribenex.ads.DaiAdController
import pribenex.ads.ImaAdController
import java.util.concurrent.CopyOnWriteArrayList

class AdsApiWrapper : AdEventDispatcher {
    private var player: Player? = null
    private var imaIntegration: GoogleImaIntegration? = null
    private var daiIntegration: GoogleDaiIntegration? = null
    /**
     * This is the controller for the current source. It stays null when the source matched neither
     * integration, which sends the state getters to the player instead.
     */
    private var stateHolder: AdBreakController<out Ad, out AdBreak>? = null
    /**
     * Dispatch iterates a snapshot of the CopyOnWriteArrayList, so a listener can add or remove
     * listeners during a callback without disturbing the loop in progress.
     */
    private val eventListenersMap: HashMap<EventType<*>?, CopyOnWriteArrayList<AdEventListener?>> = HashMap()

    val isPlaying: Boolean
        get() = if (stateHolder != null) {
            stateHolder!!.isActive
        } else if (player != null) {
            player!!.ads.isPlaying
        } else {
            false
        }

    /**
     * @see [com.valsafen.android.api.ads.Ads.getOmid]
     */
    val omid: Omid?
        get() = player?.ads?.omid

    /**
     * @see [com.valsafen.android.api.ads.Ads.scheduledAdBreaks]
     */
    val scheduledAdBreaks: List<AdBreak>
        get() = if (stateHolder != null) {
            stateHolder!!.unfinishedAdBreaks
        } else {
            player?.ads?.scheduledAdBreaks ?: listOf()
        }

    /**
     * @see [com.valsafen.android.api.ads.Ads.skip]
     */
    fun skip() {
        player?.ads?.skip()
    }

    /**
     * @see [com.valsafen.android.api.ads.Ads.getCurrentAdBreak]
     */
    val currentAdBreak: AdBreak?
        get() = if (stateHolder != null) {
            stateHolder!!.currentAdBreak
        } else {
            player?.ads?.currentAdBreak
        }

    /**
     * @see [com.valsafen.android.api.ads.Ads.getCurrentAds]
     */
    val currentAds: List<Ad>
        get() = if (stateHolder != null) {
            stateHolder!!.currentAds
        } else {
            player?.ads?.currentAds ?: listOf()
        }

    /**
     * @see [com.valsafen.android.api.ads.Ads.schedule]
     */
    fun schedule(adDescription: AdDescription?) {
        player?.ads?.schedule(adDescription)
    }

    /**
     * @see [com.valsafen.android.api.ads.Ads.addEventListener]
     */
    override fun <T : AdEvent<*>> addEventListener(eventType: EventType<T>?, eventListener: AdEventListener?) {
        // The list is created on first registration. Nothing filters duplicates, so a listener
        // added twice is called twice for each dispatch.
        if (!eventListenersMap.containsKey(eventType)) {
            eventListenersMap[eventType] = CopyOnWriteArrayList()
        }
        eventListenersMap[eventType]!!.add(eventListener)
    }

    /**
     * @see [com.valsafen.android.api.ads.Ads.removeEventListener]
     */
    override fun <T : AdEvent<*>> removeEventListener(eventType: EventType<T>?, eventListener: AdEventListener?) {
        // remove drops only the first matching entry. The key is deleted once its list is empty,
        // so containsKey in dispatch only finds types that still have listeners.
        if (eventListenersMap.containsKey(eventType)) {
            eventListenersMap[eventType]!!.remove(eventListener)
            if (eventListenersMap[eventType]!!.isEmpty()) {
                eventListenersMap.remove(eventType)
            }
        }
    }

    /**
     * Sets the active ad integration based on the provided stream source description.
     */
    fun setSource(source: SourceDescription?) {
        // The old controller is disposed before a new one is chosen, so switching sources never
        // leaves two controllers alive. If the new source matches neither integration, stateHolder
        // stays null.
        if (stateHolder != null) {
            stateHolder!!.dispose()
            stateHolder = null
        }
        // IMA is checked first, so a source with both an IMA ad description and an ssai first
        // source gets the IMA controller. player must already be set by initialize, because
        // player!! throws when it is null.
        if (imaIntegration != null && isIMASource(source)) {
            stateHolder = ImaAdController(player!!, imaIntegration!!, this)
        } else if (daiIntegration != null && isDAISource(source)) {
            stateHolder = DaiAdController(player!!, daiIntegration!!, this)
        }
    }

    /**
     * Destroys the stateHolder of the ad player instance.
     */
    fun reset() {
        if (stateHolder != null) {
            stateHolder!!.dispose()
        }
        stateHolder = null
    }

    /**
     * Detaches the player instance from the IMA/DAI integrations.
     */
    fun destroy() {
        // destroy clears only the controller and the player; imaIntegration and daiIntegration
        // stay until initialize replaces them.
        reset()
        player = null
    }

    /**
     * Attaches a player instance and the selected IMA or DAI integrations to be used for ad
     * handling.
     */
    fun initialize(player: Player, ima: GoogleImaIntegration?, dai: GoogleDaiIntegration?) {
        // Calling destroy first disposes any controller bound to the previous player. The wrapper
        // then has no controller until setSource runs again.
        destroy()
        imaIntegration = ima
        daiIntegration = dai
        this.player = player
    }

    /**
     * Dispatches the provided event type with the given data to every registered event listener.
     */
    override fun <T : AdEvent<*>> dispatchAdBreakEvent(type: EventType<T>?, adBreak: AdBreak?, adData: Map<String, String>?, adError: AdError?) {
        // Listeners run synchronously, in registration order, on the caller's thread.
        if (eventListenersMap.containsKey(type)) {
            for (listener in eventListenersMap[type]!!) {
                listener!!.onAdBreakEvent(type, adBreak, adData, adError)
            }
        }
    }

    /**
     * Dispatches the provided event type with the given data to every registered event listener.
     */
    override fun <T : AdEvent<*>> dispatchAdEvent(type: EventType<T>?, ad: Ad?, adData: Map<String, String>?, adError: AdError?) {
        if (eventListenersMap.containsKey(type)) {
            for (listener in eventListenersMap[type]!!) {
                listener!!.onAdEvent(type, ad, adData, adError)
            }
        }
    }

    private fun isDAISource(source: SourceDescription?): Boolean {
        // Only the first entry of sources is checked. A list whose first typed source has ssai
        // null is not DAI, even if a later entry has ssai set.
        if (source?.sources == null || source.sources!!.isEmpty()) return false
        val typedSource = source.sources!![0]
        return typedSource?.ssai != null
    }

    private fun isIMASource(source: SourceDescription?): Boolean {
        if (source?.ads == null) return false
        // Only the first ad description decides: ads of [GOOGLE_IMA, other] select IMA, but
        // [other, GOOGLE_IMA] does not.
        return source.ads!!.size > 0 && AdIntegration.GOOGLE_IMA == source.ads!![0]?.integration
    }
}
