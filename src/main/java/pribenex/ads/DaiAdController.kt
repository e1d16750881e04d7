/*
 * Turns dynamic-ad-insertion events from Ads into ad-break and ad events on the dispatcher.
 * Cue-point changes add breaks to adBreaks. Each progress event finds or creates a break, fills it
 * with wrappers, binds the live ad and marks the break ended. dispatchEvents reads the currentAd
 * and currentAdBreak fields, so they must be set before it runs. Error events go out with whatever
 * ad or break is current, and reset and dispose close both out before clearing state.
 */
package pribenex.ads

import com.valsafen.android.api.ads.Ads
import com.valsafen.android.api.ads.dai.GoogleDaiIntegration
import com.valsafen.android.api.ads.ima.GoogleImaAdErrorEvent
import com.valsafen.android.api.ads.ima.GoogleImaAdEvent
import com.valsafen.android.api.ads.ima.GoogleImaAdEventType
import com.valsafen.android.api.ads.wrapper.AdEventDispatcher
import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.player.Player
import pribenex.ads2.ImaAdPodBreak
import pribenex.ads2.ImaAdWrapper

internal class DaiAdController(
    private val player: Player,
    private val daiIntegration: GoogleDaiIntegration,
    private val eventDispatcher: AdEventDispatcher
) : AdBreakController<ImaAdWrapper, ImaAdPodBreak>() {

    /**
     * Keyed by event type so dispose can unregister each listener, and init registers every type
     * once.
     */
    private val listeners: HashMap<GoogleImaAdEventType, EventListener<GoogleImaAdEvent>> = HashMap()
    private val ads: Ads
    private var currentAd: ImaAdWrapper? = null
        set(value) {
            field = value
        }

    override val currentAds: List<ImaAdWrapper>
        get() = currentAd?.let { listOf(it) } ?: listOf()

    init {
        ads = player.ads
        for (eventType in progressEventTypes) {
            addListener(eventType) { onAdEvent(it) }
        }
        addListener(GoogleImaAdEventType.AD_BREAK_ENDED) { onAdBreakEnded(it) }
        addListener(GoogleImaAdEventType.AD_PROGRESS) { onAdProgress(it) }
        addListener(GoogleImaAdEventType.CUEPOINTS_CHANGED) { onCuePointsChanged(it) }
        for (eventType in errorEventTypes) {
            addListener(eventType) { onAdErrorEvent(it) }
        }
    }

    /**
     * The current ad is cleared first, so the dispatch carries none. The break is cleared only
     * after dispatchEvents, which reads currentAdBreak. With both flags false, only its ordinal
     * switch can send anything here.
     */
    private fun onAdBreakEnded(event: GoogleImaAdEvent) {
        isActive = false
        currentAd = null
        currentAdBreak?.let { currentAdBreak ->
            currentAdBreak.clearRemainingDuration()
            dispatchEvents(event.type as GoogleImaAdEventType, false, false, event.adData)
            this.currentAdBreak = null
        }
    }

    private fun onAdProgress(event: GoogleImaAdEvent) {
    }

    /**
     * Adds one break per cue point not yet present, matching on whole seconds. A cue point from
     * 30000 to 60000 ms gives start 30: it is skipped if a break with timeOffset 30 exists, and
     * otherwise a 30-second break at offset 30 is added. Pod info stays null until an ad event
     * supplies it.
     */
    private fun onCuePointsChanged(event: GoogleImaAdEvent) {
        for (cuePoint in daiIntegration.cuePoints) {
            val cuePointStart = (cuePoint.startTimeMs * 0.001).toInt()
            val unprocessedCuePoint = adBreaks.firstOrNull { cuePointStart == it.timeOffset }
            if (unprocessedCuePoint == null) {
                val timeOffset = cuePoint.startTimeMs * 0.001
                val duration = cuePoint.endTimeMs * 0.001 - timeOffset
                adBreaks.add(
                    ImaAdPodBreak(
                        duration = duration.toInt(),
                        originallyRequestedDuration = duration,
                        timeOffset = timeOffset.toInt(),
                        podInfo = null
                    )
                )
            }
        }
    }

    /**
     * adError is null unless this is an error event. Skips, ad errors and buffering are sent with
     * the current ad, which may be null. A fetch error is sent with the current break, and other
     * types send nothing.
     */
    private fun onAdErrorEvent(event: GoogleImaAdEvent) {
        val adError = (event as? GoogleImaAdErrorEvent)?.adError
        val eventType = event.type as GoogleImaAdEventType
        when (eventType) {
            GoogleImaAdEventType.SKIPPED, GoogleImaAdEventType.AD_ERROR, GoogleImaAdEventType.AD_BUFFERING -> {
                eventDispatcher.dispatchAdEvent(eventType, currentAd, event.adData, adError)
            }
            GoogleImaAdEventType.AD_BREAK_FETCH_ERROR -> {
                eventDispatcher.dispatchAdBreakEvent(eventType, currentAdBreak, event.adData, adError)
            }
            else -> {}
        }
    }

    private fun onAdEvent(event: GoogleImaAdEvent) {
        val eventType = event.type as GoogleImaAdEventType
        when (eventType) {
            GoogleImaAdEventType.STARTED -> {
                isActive = true
            }
            GoogleImaAdEventType.AD_BREAK_ENDED -> {
                isActive = false
            }
            else -> {}
        }

        val daiAd = event.ad
        if (daiAd != null) {
            val imaAdPodInfo = daiAd.imaAd.adPodInfo
            val timeOffset = imaAdPodInfo.timeOffset.toInt()
            // Uses the break in progress, else an unfinished cue-point break at the pod's
            // whole-second offset, else a new break at the player's current time, which is marked
            // ended at once.
            val currentAdBreak = currentAdBreak
                ?: adBreaks.firstOrNull { it.timeOffset == timeOffset && !it.ended }
                ?: run {
                    val duration = imaAdPodInfo.maxDuration
                    val podTimeOffset = player.currentTime
                    ImaAdPodBreak(
                        duration = duration.toInt(),
                        originallyRequestedDuration = duration,
                        podInfo = imaAdPodInfo,
                        timeOffset = podTimeOffset.toInt()
                    ).apply {
                        markEnded()
                        adBreaks.add(this)
                    }
                }
            // Cue-point breaks are created without pod info.
            if (currentAdBreak.imaAdPodInfo == null) {
                currentAdBreak.setPodInfo(imaAdPodInfo)
            }
            // With totalAds 3, the first event creates three wrappers and yields true, giving
            // AD_BREAK_STARTED, while later events yield false. findAd maps adPosition 2 to index
            // 1.
            val firstAdBreak = AdBreakHelper.fillAdBreak(currentAdBreak, imaAdPodInfo.totalAds)
            val currentAd = AdBreakHelper.findAd(currentAdBreak, daiAd)
            val adFirstStarted = AdBreakHelper.bindImaAd(currentAd, daiAd)
            // Both fields must be set before dispatchEvents, which reads them instead of these
            // locals.
            this.currentAd = currentAd
            this.currentAdBreak = currentAdBreak

            currentAdBreak.markEnded()
            dispatchEvents(eventType, firstAdBreak, adFirstStarted, event.adData)
        }
    }

    /**
     * reset runs first so its closing events are still sent; unregistering afterwards stops
     * further Ads events reaching this controller.
     */
    override fun dispose() {
        reset()
        for (listener in listeners) {
            ads.removeEventListener(listener.key, listener.value)
        }
        listeners.clear()
    }

    override fun getUnfinishedAdBreaks(): List<ImaAdPodBreak> {
        val unfinishedAdBreaks = adBreaks.filter { !it.ended }
        return unfinishedAdBreaks
    }

    /**
     * Sends COMPLETED for the current ad and AD_BREAK_ENDED for the current break, if any, before
     * dropping them; super.reset then empties adBreaks.
     */
    override fun reset() {
        currentAd?.let { eventDispatcher.dispatchAdEvent(GoogleImaAdEventType.COMPLETED, it, null, null) }
        currentAd = null
        if (currentAdBreak != null) {
            val adBreak = currentAdBreak
            eventDispatcher.dispatchAdBreakEvent(GoogleImaAdEventType.AD_BREAK_ENDED, adBreak, null, null)
            currentAdBreak = null
        }
        super.reset()
    }

    private fun addListener(eventType: GoogleImaAdEventType, listener: EventListener<GoogleImaAdEvent>) {
        listeners[eventType] = listener
        ads.addEventListener(eventType, listener)
    }

    /**
     * The two flags matter only for progress types; the ordinal switch can then also send the
     * incoming event itself.
     */
    private fun dispatchEvents(eventType: GoogleImaAdEventType, firstAdBreak: Boolean, adFirstStarted: Boolean, adData: Map<String, String>?) {
        if (progressEventTypes.contains(eventType)) {
            // AD_BREAK_STARTED is dispatched when the ad break was just filled,
            // STARTED when the ad is bound for the first time.
            if (firstAdBreak) {
                eventDispatcher.dispatchAdBreakEvent(GoogleImaAdEventType.AD_BREAK_STARTED, currentAdBreak, adData, null)
            }
            if (adFirstStarted) {
                eventDispatcher.dispatchAdEvent(GoogleImaAdEventType.STARTED, currentAd, adData, null)
            }
        }

        // Selected by GoogleImaAdEventType ordinal
        when (eventType.ordinal) {
            24 -> eventDispatcher.dispatchAdBreakEvent(eventType, currentAdBreak, adData, null)
            3, 7, 10, 19 -> eventDispatcher.dispatchAdEvent(eventType, currentAd, adData, null)
            else -> {}
        }
    }

    companion object {
        /**
         * Used both to route listeners to onAdEvent and, in dispatchEvents, to gate
         * AD_BREAK_STARTED and STARTED.
         */
        val progressEventTypes = arrayOf(
            GoogleImaAdEventType.STARTED,
            GoogleImaAdEventType.FIRST_QUARTILE,
            GoogleImaAdEventType.MIDPOINT,
            GoogleImaAdEventType.THIRD_QUARTILE,
            GoogleImaAdEventType.COMPLETED
        )

        val errorEventTypes = arrayOf(
            GoogleImaAdEventType.SKIPPED,
            GoogleImaAdEventType.AD_ERROR,
            GoogleImaAdEventType.AD_BUFFERING,
            GoogleImaAdEventType.AD_BREAK_FETCH_ERROR
        )
    }
}
