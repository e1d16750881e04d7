/*
 * Connects the player to the Google IMA SDK. The first ad request builds an overlay container, a
 * GoogleImaAdRenderer, a display container and an AdsLoader. Later requests wait in a queue while
 * one is loading, and loaded AdsManagers wait in a queue while another is active. Events from the
 * active manager hide or show the content surfaces, pause or restart the player, and are re-sent
 * as player events and through ImaEventDispatcher. AdBreak2 objects, keyed by the pod's time
 * offset, collect the ImaAd wrappers. OMID obstructions are kept in a list so a display container
 * created later can register them.
 */
package com.valsafen.android.internal.ads.ima

import android.graphics.Color
import android.view.Gravity
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdProgressInfo
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.valsafen.android.ads.ima.R
import com.valsafen.android.api.ads.OmidFriendlyObstruction
import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.ads.AdIntegrationKind
import com.valsafen.android.api.event.player.EndedEvent
import com.valsafen.android.api.event.player.PlayEvent
import com.valsafen.android.api.event.player.PlayerEventTypes
import com.valsafen.android.api.event.player.SeekedEvent
import com.valsafen.android.internal.event.AdPausedEvent
import com.valsafen.android.internal.event.AdProgressEvent
import com.valsafen.android.internal.event.AdResumedEvent
import com.valsafen.android.internal.event.AdStartedEvent
import com.valsafen.android.internal.event.DurationChangeEventImpl
import com.valsafen.android.internal.logging.TheoLogger
import com.valsafen.android.internal.omid.OmidListener
import com.valsafen.android.internal.omid.OmidManager
import com.valsafen.android.internal.player.NativePlayer
import java.util.Date

/**
 * Listens for errors and events on whichever AdsManager is active, and for obstruction changes
 * from OmidManager.
 */
internal class GoogleImaIntegration2(
    private val player: NativePlayer,
    private val contentContainer: FrameLayout,
    private val adsContainer: FrameLayout,
    private val imaSdkSettings: ImaSdkSettings
) : AdErrorEvent.AdErrorListener, AdEvent.AdEventListener, OmidListener {
    private val imaSdkFactory: ImaSdkFactory = ImaSdkFactory.getInstance()
    private val imaEventHandler: ImaEventDispatcher = ImaEventDispatcher(player)
    private val friendlyObstructions: MutableList<OmidFriendlyObstruction> = ArrayList()

    /**
     * A plain cast, so building this class throws ClassCastException if the player's OMID object
     * is not an OmidManager.
     */
    private val omid = player.ads.omid as OmidManager
    private var adsLoader: AdsLoader? = null
    private var adsManager: AdsManager? = null
    private var displayContainer: AdDisplayContainer? = null
    private var imaContainer: FrameLayout? = null
    private var imaController: GoogleImaAdRenderer? = null
    /**
     * LinkedHashMap keeps insertion order, so keys.firstOrNull() always returns the oldest queued
     * request and the queue drains first in, first out; the value is that request's rendering
     * settings.
     */
    private var pendingAdsRequests = LinkedHashMap<AdsRequest, AdsRenderingSettings?>()
    /**
     * Loaded managers wait here, oldest first, while another manager is active;
     * switchToNextAdsManager takes them one at a time.
     */
    private var pendingAdsManagers = LinkedHashMap<AdsManager, AdsRenderingSettings?>()
    /**
     * The loaded listener is registered once and reads this field, so it holds the settings of the
     * request most recently sent to the loader.
     */
    private var requestedRenderingSettings: AdsRenderingSettings? = null
    private val adBreaksByOffset = HashMap<Double, AdBreak2>()

    /**
     * Set on ENDED and cleared on PLAY or SEEKED; resumeContent reads it to decide whether to
     * restart playback.
     */
    private var contentEnded: Boolean = false
    var contentPaused: Boolean = false
        set(value) {
            field = value
        }
    var adsLoading: Boolean = false
        private set
    var adBreakActive: Boolean = false
        private set
    var adsPaused: Boolean = false
        private set
    var currentAdBreak: AdBreak2? = null
        private set
    val volume: Double
        get() = imaController?.getVolume() ?: -1.0
    val isMuted: Boolean
        get() = imaController?.isMuted() ?: false

    val playListener = EventListener<PlayEvent> {
        contentEnded = false
    }

    val seekedListener = EventListener<SeekedEvent> {
        contentEnded = false
    }

    /**
     * These three listeners are added only after imaController is assigned and are removed in
     * release before it is nulled, so the non-null assertion here depends on that order.
     */
    val endedListener = EventListener<EndedEvent> {
        contentEnded = true
        imaController!!.onContentEnded()
    }

    /**
     * Attached to every request sent by requestAds, so the SDK reads content time from
     * getProgressUpdate.
     */
    val contentProgressProvider = ContentProgressProvider {
        getProgressUpdate()
    }

    init {
        omid.addListener(this)
    }

    fun getAdCuePoints2(): List<Float> {
        // Returns an empty list when no manager is active, for example before any load has
        // finished or after release.
        return adsManager?.adCuePoints ?: ArrayList()
    }

    fun getAdProgressInfo(): AdProgressInfo? {
        return adsManager?.adProgressInfo
    }

    /**
     * Does nothing outside an ad break; pauses both the SDK manager and the renderer, and sets
     * adsPaused, which resumeAds later uses to decide whether to send a resumed event.
     */
    fun pauseAdBreak() {
        if (!adBreakActive) return
        adsManager?.pause()
        adsPaused = true
        imaController?.pause()
    }

    fun resumeAdBreak() {
        if (!adBreakActive) return
        adsManager?.resume()
        imaController?.resume()
        if (adsPaused) {
            adsManager?.pause()
        }
    }

    /**
     * Moves to the next AdsManager in the queue and initializes it.
     */
    fun switchToNextAdsManager() {
        // Detaches and destroys the current manager, then promotes the oldest queued one, removing
        // it from the queue before init. If the queue is empty, adsManager ends up null.
        adsManager?.apply {
            removeAdErrorListener(this@GoogleImaIntegration2)
            removeAdEventListener(this@GoogleImaIntegration2)
            destroy()
            adsManager = null
        }
        adsManager = pendingAdsManagers.keys.firstOrNull()
        adsManager?.apply {
            val adRenderingSettings = pendingAdsManagers.remove(this)
            addAdEventListener(this@GoogleImaIntegration2)
            addAdErrorListener(this@GoogleImaIntegration2)
            if (adRenderingSettings != null) {
                init(adRenderingSettings)
            } else {
                init()
            }
        }
    }

    /**
     * Resumes audio/video playback.
     */
    fun resumeContent() {
        // The break state is cleared in every case, but if more managers are queued the method
        // returns here. Content surfaces then stay hidden and the player stays paused, so the next
        // manager's ads can follow without content showing in between.
        adBreakActive = false
        contentPaused = false
        currentAdBreak = null
        if(pendingAdsManagers.isNotEmpty()) return

        contentContainer.setSurfaceViewsVisibility(View.VISIBLE)
        imaContainer?.visibility = View.GONE

        // Once content has ended, it is not restarted, so finishing a break after the end leaves
        // the player stopped.
        if (!contentEnded) {
            player.playInternal(null)
        }
    }

    override fun onAdError(adErrorEvent: AdErrorEvent) {
        TheoLogger.logError("THEO_GoogleIMA", "onAdError - errorCode: ${adErrorEvent.error.errorCode} | message: ${adErrorEvent.error.message}")
        // Errors from the active manager are dispatched without an ad or ad break.
        imaEventHandler.dispatchError(adErrorEvent.error, null,null)
    }

    override fun onAdEvent(adEvent: AdEvent) {
        // Progress events are frequent, so they are left out of the log.
        if(adEvent.type != AdEvent.AdEventType.AD_PROGRESS) {
            TheoLogger.logInfo("THEO_GoogleIMA", "onAdEvent - type: ${adEvent.type} | ad: ${adEvent.ad}")
        }

        when (adEvent.type) {
            AdEvent.AdEventType.LOADED -> {
                val ad = adEvent.ad
                // The manager is started as soon as it reports LOADED, with no wait for a caller.
                adsManager!!.start()
                ad?.let {
                    getOrCreateAdBreak(it)?.apply {
                        // initialise the AdBreak if it was created during the requesting of ads
                        if (ads.isEmpty()) {
                            initAds(ad.adPodInfo)
                        }
                        // adPosition is 1-based within the pod, so position 2 goes to index 1.
                        val index = ad.adPodInfo.adPosition -1
                        addAd(index, ImaAd(it, this, AdIntegrationKind.GOOGLE_IMA))
                    }
                }
            }
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                val ad = adEvent.ad
                // Pauses content and swaps the views: the IMA overlay becomes visible and every
                // SurfaceView under the content container is hidden.
                player.pauseInternal(null)

                imaContainer?.visibility = View.VISIBLE
                contentContainer.setSurfaceViewsVisibility(View.GONE)
                currentAdBreak = getOrCreateAdBreak(ad)
                adBreakActive = true
                contentPaused = false
            }
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                resumeContent()
            }
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                switchToNextAdsManager()
            }
            AdEvent.AdEventType.STARTED -> {
                player.dispatchEvent(AdStartedEvent(Date(), adPositionSeconds))
                // The ad's length is reported as the player duration while it plays; for example,
                // 15000 ms becomes 15.0 seconds. COMPLETED below restores the content duration.
                val durationSeconds = adsManager!!.adProgress.durationMs.toDouble() / 1000
                player.dispatchEvent(DurationChangeEventImpl(PlayerEventTypes.DURATIONCHANGE, Date(), durationSeconds))
            }
            AdEvent.AdEventType.RESUMED -> {
                player.dispatchEvent(AdStartedEvent(Date(), adPositionSeconds))
            }
            AdEvent.AdEventType.PAUSED -> {
                player.dispatchEvent(AdPausedEvent(Date(), adPositionSeconds))
            }
            AdEvent.AdEventType.AD_PROGRESS -> {
                player.dispatchEvent(AdProgressEvent(Date(), adPositionSeconds, null))
            }
            AdEvent.AdEventType.COMPLETED -> {
                player.dispatchEvent(DurationChangeEventImpl(PlayerEventTypes.DURATIONCHANGE,Date(), player.durationInternal))
            }
            else -> {}
        }
        // Finds the ImaAd for the event by time offset and 1-based position, creating the break if
        // needed; events without an ad send null.
        val ad = adEvent.ad?.let {
            val adBreak = getOrCreateAdBreak(it)
            adBreak?.let { ab ->
                ab.ads[it.adPodInfo.adPosition-1] as ImaAd?
            }
        }
        imaEventHandler.dispatchAdEvent(adEvent.type, ad, adEvent.adData)
    }

    override fun onFriendlyObstructionAdded(obstruction: OmidFriendlyObstruction) {
        // Registers the obstruction on the display container if one exists, and always keeps it in
        // the list so requestAds can register it on a container built later.
        val sdkObstruction = imaSdkFactory.createFriendlyObstruction(
            obstruction.view,
            OmidManager.transformObstructionPurpose(obstruction.purpose),
            obstruction.reasonString
        )
        displayContainer?.registerFriendlyObstruction(sdkObstruction)
        friendlyObstructions.add(obstruction)
    }

    override fun onFriendlyObstructionsRemoved() {
        displayContainer?.unregisterAllFriendlyObstructions()
        friendlyObstructions.clear()
    }

    /**
     * Unlike pauseAdBreak, this only pauses the SDK manager and leaves the renderer alone.
     */
    fun pauseAds() {
        if (!adBreakActive) {
            return
        }

        adsManager?.pause()
        adsPaused = true
    }

    fun resumeAds() {
        if(adsPaused) {
            // A resumed event is sent only if ads were paused through pauseAds or pauseAdBreak.
            player.dispatchEvent(AdResumedEvent(Date(), adPositionSeconds))
        }
        when (adBreakActive) {
            true -> {
                adsManager?.resume()
            }
            false -> {
                // With no active break the manager is started instead of resumed.
                adsManager?.start()
            }
        }
        adsPaused = false
    }

    fun release() {
        // Tears down in this order: player listeners, queued managers, active manager, display
        // container, overlay view, loader, renderer. Because adsLoader becomes null, the next
        // requestAds rebuilds everything. Friendly obstructions are kept; only destroy clears
        // them.
        player.removeEventListener(PlayerEventTypes.PLAY, playListener)
        player.removeEventListener(PlayerEventTypes.SEEKED, seekedListener)
        player.removeEventListener(PlayerEventTypes.ENDED, endedListener)

        adBreaksByOffset.clear()
        pendingAdsManagers.keys.forEach { it.destroy() }
        pendingAdsManagers.clear()

        adsManager?.let {
            it.removeAdErrorListener(this)
            it.removeAdEventListener(this)
            it.destroy()
            adsManager = null
        }

        displayContainer?.let {
            it.destroy()
            displayContainer = null
        }

        imaContainer?.let {
            imaContainer?.removeAllViews()
            adsContainer.removeView(imaContainer)
            imaContainer = null
        }

        adsLoader?.let {
            it.release()
            adsLoader = null
        }

        imaController?.let {
            it.destroy()
            imaController = null
        }

        currentAdBreak = null
        contentEnded = false
        adBreakActive = false
        contentPaused = false
        adsPaused = false
        adsLoading = false
    }

    fun skipCurrentAd() {
        adsManager?.skip()
    }

    fun discardCurrentAdBreak() {
        adsManager?.discardAdBreak()
    }

    fun destroy() {
        release()
        omid.removeListener(this)
        friendlyObstructions.clear()
    }

    private fun getProgressUpdate() : VideoProgressUpdate  {
        // Converts content seconds to milliseconds; for example, 120.5 s becomes 120500. A zero,
        // negative or NaN duration (NaN.toLong() is 0) gives VIDEO_TIME_NOT_READY.
        val durationMs = (player.durationInternal * 1000).toLong()
        return if(durationMs <= 0) {
            VideoProgressUpdate.VIDEO_TIME_NOT_READY
        } else {
            val currentTimeMs = (player.currentTimeInternal * 1000).toLong()
            VideoProgressUpdate(currentTimeMs, durationMs)
        }
    }

    fun requestAds(adsRequest: AdsRequest, adsRenderingSettings: AdsRenderingSettings?) {
        // Setup runs only while adsLoader is null, that is, on the first call after construction
        // or after release.
        if (adsLoader == null) {
            TheoLogger.logInfo("THEO_GoogleIMA", "Preparing AdsLoader")
            val imaContainerPosition = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER)

            val ctx = adsContainer.context
            imaContainer = FrameLayout(ctx).also {
                // The overlay starts hidden and fills adsContainer; CONTENT_PAUSE_REQUESTED makes
                // it visible.
                it.id = R.id.theo_ima_container
                it.layoutParams = imaContainerPosition
                it.setBackgroundColor(Color.BLACK)
                it.visibility = View.GONE
            }
            adsContainer.addView(imaContainer)

            val adDisplayContainerContract = GoogleImaAdRenderer(imaContainer!!)
            imaController = adDisplayContainerContract.apply {
                // The renderer takes the player's current volume and mute state; before this
                // point, setVolume and setMuted do nothing.
                setVolume(this@GoogleImaIntegration2.player.volume)
                setMuted(this@GoogleImaIntegration2.player.isMuted)
            }

            // The renderer serves as the SDK's video player for this container.
            displayContainer = ImaSdkFactory.createAdDisplayContainer(imaContainer!!, adDisplayContainerContract)

            // Obstructions added before the container existed are registered now.
            friendlyObstructions.forEach {
                val friendlyObstruction = imaSdkFactory.createFriendlyObstruction(
                    it.view,
                    OmidManager.transformObstructionPurpose(it.purpose),
                    it.reasonString
                )
                displayContainer?.registerFriendlyObstruction(friendlyObstruction)
            }


            this.player.config.ui?.language?.let {
                // if it is set in the PlayerConfiguration, it will override the language set via the ImaSdkSettings object
                imaSdkSettings.setLanguage(it)
            }
            adsLoader = imaSdkFactory.createAdsLoader(
                adsContainer.context,
                imaSdkSettings,
                this@GoogleImaIntegration2.displayContainer!!)

            player.addEventListener(PlayerEventTypes.PLAY, playListener)
            player.addEventListener(PlayerEventTypes.SEEKED, seekedListener)
            player.addEventListener(PlayerEventTypes.ENDED, endedListener)
            // Loader listeners are added once, during setup, so every load result goes through
            // onAdsLoadingError or onAdsManagerLoaded.
            adsLoader?.addAdErrorListener { onAdsLoadingError(it) }
            adsLoader?.addAdsLoadedListener { onAdsManagerLoaded(requestedRenderingSettings, it)}
        }

        // Only one load runs at a time; later requests wait with their own settings until the
        // current load succeeds or fails.
        if(adsLoading) {
            pendingAdsRequests[adsRequest] = adsRenderingSettings
            return
        }

        adsRequest.contentProgressProvider = contentProgressProvider
        // Must be set before requestAds, because the loaded listener reads this field instead of
        // receiving the settings.
        requestedRenderingSettings = adsRenderingSettings
        this@GoogleImaIntegration2.adsLoading = true
        TheoLogger.logInfo("THEO_GoogleIMA", "Requesting ads")
        adsLoader?.requestAds(adsRequest)
    }

    private fun onAdsLoadingError(it: AdErrorEvent) {
        TheoLogger.logError("THEO_GoogleIMA", "AdsManager Loading Error: ${it.error.errorCode} | message: ${it.error.message}")
        adsLoading = false
        imaEventHandler.dispatchError(it.error, null, null)
        // When no manager is active, moves on to any queued manager and resumes content, so
        // playback does not stay stopped after a failed load.
        if (adsManager == null) {
            switchToNextAdsManager()
            resumeContent()
        }
        // Sends the oldest queued request now that the loader is idle; removing it returns that
        // request's stored settings.
        pendingAdsRequests.keys.firstOrNull()?.let {
            requestAds(it, pendingAdsRequests.remove(it))
        }
    }

    private fun onAdsManagerLoaded(adsRenderingSettings: AdsRenderingSettings?,
                                           adsManagerLoadedEvent: AdsManagerLoadedEvent) {
        TheoLogger.logInfo("THEO_GoogleIMA", "AdsManager Loaded")
        adsLoading = false
        // The first manager to load becomes active and starts receiving events at once; any
        // manager that loads while another is active waits in the queue.
        if(adsManager == null) {
            // set the current AdsManager
            adsManager = adsManagerLoadedEvent.adsManager
            adsManager!!.apply {
                addAdEventListener(this@GoogleImaIntegration2)
                addAdErrorListener(this@GoogleImaIntegration2)
                if(adsRenderingSettings != null) {
                    init(adsRenderingSettings)
                } else {
                    init()
                }
            }
        } else {
            // AdsManager is already initialized, add to pending AdsManagers
            pendingAdsManagers[adsManagerLoadedEvent.adsManager] = adsRenderingSettings
        }
        // Each cue point of the newly loaded manager gets a fresh AdBreak2 under its offset. This
        // replaces any existing break at the same offset, so a cue at 10.0f becomes key 10.0 with
        // AdBreak2(10).
        adsManagerLoadedEvent.adsManager.adCuePoints.forEach {
            adBreaksByOffset[it.toDouble()] = AdBreak2(it.toInt(), AdIntegrationKind.GOOGLE_IMA)
        }

        pendingAdsRequests.keys.firstOrNull()?.let {
            requestAds(it, pendingAdsRequests.remove(it))
        }

        // ENDED may have fired before this manager existed, so the renderer is told about the end
        // here as the ended listener would have done.
        if (player.isEnded) {
            contentEnded = true
            imaController!!.onContentEnded()
        }
    }

    /**
     * Current position in the playing ad, in seconds (0 when unknown).
     */
    val adPositionSeconds: Double
        get() {
        // For example, 2500 ms gives 2.5 seconds; with no manager or no progress the result is
        // 0.0.
        val adPositionMillis = adsManager?.adProgress?.currentTimeMs?.toDouble()
        return (adPositionMillis ?: 0.0) * 0.001
    }

    fun ViewGroup.setSurfaceViewsVisibility(visibility: Int) {
        // Walks the whole view tree: SurfaceViews are changed only when their visibility differs,
        // and nested ViewGroups are searched recursively.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if(child is SurfaceView && child.visibility != visibility) {
                child.visibility = visibility
            } else if (child is ViewGroup) {
                child.setSurfaceViewsVisibility(visibility)
            }
        }
    }

    /**
     * Returns an existing [AdBreak2], or creates and return a new one
     */
    fun getOrCreateAdBreak(ad: Ad?): AdBreak2? {
        ad?.let {
            // The lookup uses the pod's timeOffset. A new break gets its ad slots sized from the
            // pod and this ad placed at adPosition - 1 before it is stored.
            var adBreak2 = adBreaksByOffset[ad.adPodInfo.timeOffset]
            if(adBreak2 == null) {
                val kind = AdIntegrationKind.GOOGLE_IMA
                adBreak2 = AdBreak2(ad.adPodInfo.timeOffset.toInt(), kind).apply {
                    initAds(ad.adPodInfo)
                    addAd(ad.adPodInfo.adPosition-1, ImaAd(ad, this, kind))
                }
                adBreaksByOffset[ad.adPodInfo.timeOffset] = adBreak2
            }
            return adBreak2
        }
        return null
    }

    fun setVolume(volume: Double) {
        // Before the first requestAds no renderer exists, so the value is dropped; requestAds
        // copies the player's volume and mute state instead.
        imaController?.setVolume(volume)
    }

    fun setMuted(muted: Boolean) {
        imaController?.setMuted(muted)
    }

}
