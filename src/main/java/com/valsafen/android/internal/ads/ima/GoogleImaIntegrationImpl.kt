/*
 * Connects the player to the Google IMA ad SDK, covering volume, pause state, ad requests,
 * scheduled ad descriptions and fullscreen or activity changes. Most calls go to a
 * GoogleImaAdsController, which is built in init from two containers inside the player view.
 * setup() must run before requestAds, loadAds or schedule, because each of these calls
 * verifyIntegrationIsSetup and throws otherwise. Rendering settings are stored once and reused by
 * later requests. The AdsScheduler is created lazily on the first schedule and dropped by reset.
 */
package com.valsafen.android.internal.ads.ima

import android.widget.FrameLayout

import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.valsafen.android.ads.ima.R
import com.valsafen.android.api.IntegrationType
import com.valsafen.android.api.ValsaFenView
import com.valsafen.android.api.ads.Ad
import com.valsafen.android.api.ads.AdBreak
import com.valsafen.android.api.ads.AdPreloadType
import com.valsafen.android.api.ads.AdsConfiguration
import com.valsafen.android.api.ads.ima.GoogleImaIntegration
import com.valsafen.android.api.fullscreen.FullScreenChangeListener
import com.valsafen.android.api.source.AdIntegration
import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.api.source.addescription.AdDescription
import com.valsafen.android.api.source.addescription.GoogleImaAdDescription
import com.valsafen.android.internal.ads.AdsIntegration
import com.valsafen.android.internal.ads.AdsScheduler
import com.valsafen.android.internal.ads.AdsScheduler.AdsPlaybackListener
import com.valsafen.android.internal.player.NativePlayer
import com.valsafen.android.internal.util.ResultCallback
import com.valsafen.android.internal.event.AdResumedEvent

import java.util.Date

internal class GoogleImaIntegrationImpl(
  valsafenView: ValsaFenView,
  private val configuration: AdsConfiguration?,
  imaSdkSettings: ImaSdkSettings,
) : GoogleImaIntegration, AdsIntegration, FullScreenChangeListener, AdsPlaybackListener {
  private val controller: GoogleImaAdsController
  /**
   * The view's player must be a NativePlayer, or this cast throws while the object is being built.
   */
  private val player: NativePlayer = valsafenView.player as NativePlayer
  /**
   * Stays null until loadAds or setAdsRenderingSettings sets it; requestAds uses it when no
   * settings are passed in.
   */
  private var renderingSettings: AdsRenderingSettings? = null
  private var adScheduler: AdsScheduler? = null
  private var isSetUp = false

  init {
    val contentContainer = valsafenView.findViewById<FrameLayout>(R.id.theo_content_player_container)
    val adsContainer = valsafenView.findViewById<FrameLayout>(R.id.theo_ads_container)
    // The content and ads containers are looked up by resource id in the player view, so the
    // view's layout must contain both.
    controller = GoogleImaAdsController(player, contentContainer, adsContainer, imaSdkSettings)
    // Both entering and leaving fullscreen resume the ad break, through onEnterFullScreen and
    // onExitFullScreen.
    valsafenView.fullScreenManager.addFullScreenChangeListener(this)
  }

  override fun getVolume(): Double {
    return controller.volume
  }

  override fun setVolume(value: Double) {
    controller.volume = value
  }

  override fun isMuted(): Boolean {
    return controller.isMuted
  }

  override fun setMuted(value: Boolean) {
    controller.isMuted = value
  }

  /**
   * Returns null outside ads, so callers can tell "not in ads" apart from "ad not paused".
   */
  override fun isPaused(): Boolean? {
    // A paused state is only reported while content is paused for ads or an ad break is active.
    return if (controller.isContentPaused || controller.isAdBreakActive) controller.isAdsPaused else null
  }

  override fun isAdPlaying(): Boolean {
    return controller.isAdBreakActive
  }

  /**
   * Returns -1.0 when the controller has no ad progress, for example when no ad is loaded;
   * getDuration follows the same rule.
   */
  override fun getCurrentTime(): Double {
    return controller.adProgressInfo?.currentTime ?: -1.0
  }

  /**
   * Seeking inside an ad is not done here; this always returns false.
   */
  override fun setCurrentTime(value: Double): Boolean {
    return false
  }

  override fun getDuration(): Double {
    return controller.adProgressInfo?.duration ?: -1.0
  }

  override fun getCurrentAdBreak(): AdBreak? = controller.currentAdBreak

  /**
   * Gives an empty list when there is no current ad break.
   */
  override fun getCurrentAds(): List<Ad> = currentAdBreak?.ads ?: mutableListOf<Ad>()

  override fun getScheduledAds(): List<Ad> = mutableListOf<Ad>()

  /**
   * Only descriptions marked GOOGLE_IMA are scheduled, and each one is cast to
   * GoogleImaAdDescription. The callback always gets the same src back, even when it is null.
   * Because schedule checks setup, a source with IMA ads throws before the callback runs if
   * setup() has not been called.
   */
  override fun setSource(src: SourceDescription?, callback: ResultCallback<SourceDescription>) {
    src?.let {
      if (it.ads.isNotEmpty()) {
        for (ad in it.ads) {
          if (ad.integration == AdIntegration.GOOGLE_IMA) {
            schedule(ad as GoogleImaAdDescription)
          }
        }
      }
    }
    callback.onResult(src)
  }

  override fun loadAds(adSource: String) {
    // Settings are built only once and then kept. A first call at 30 s sets playAdsAfterTime to
    // 30, and a later call at 60 s still uses 30 unless setAdsRenderingSettings replaces the
    // settings.
    if (renderingSettings == null) {
      val settings = ImaSdkFactory.getInstance().createAdsRenderingSettings()
      settings.setPlayAdsAfterTime(player.currentTimeInternal)
      settings.setEnablePreloading(configuration?.isPreload == AdPreloadType.MIDROLL_AND_POSTROLL)
      this.renderingSettings = settings
    }
    val request = ImaSdkFactory.getInstance().createAdsRequest()
    request.adTagUrl = adSource
    request.setAdWillPlayMuted(player.isMuted)
    requestAds(request, renderingSettings)
  }

  /**
   * Settings are picked in this order: the argument, then the stored settings, then freshly built
   * ones. The fresh settings are not stored.
   */
  override fun requestAds(adsRequest: AdsRequest, adsRenderingSettings: AdsRenderingSettings?) {
    verifyIntegrationIsSetup()
    val settings = adsRenderingSettings
      ?: renderingSettings
      ?: ImaSdkFactory.getInstance().createAdsRenderingSettings().apply {
        setPlayAdsAfterTime(player.currentTimeInternal)
        setEnablePreloading(configuration?.isPreload == AdPreloadType.MIDROLL_AND_POSTROLL)
      }
    controller.requestAds(adsRequest, settings)
  }

  override fun play(): Boolean {
    val scheduler = adScheduler
    // This asks the scheduler whether an ad is due at the current content time.
    if (scheduler != null && scheduler.hasScheduledAd(player.currentTimeInternal)) {
      // A scheduled ad is due: dispatch the ad event and mark content as paused without resuming IMA.
      player.dispatchEvent(AdResumedEvent(Date(), 0.0))
      controller.isContentPaused = true
      return true
    }
    // If there is no scheduled ad, tell IMA to resume any paused ads.
    controller.resumeAds()
    // Returns true only while ads own playback, so the caller knows whether to play the content
    // itself.
    return controller.isContentPaused || controller.isAdBreakActive
  }

  override fun pause(): Boolean {
    controller.pauseAds()
    return controller.isContentPaused || controller.isAdBreakActive
  }

  override fun skip() {
    controller.skipCurrentAd()
  }

  override fun destroy() {
    // Clearing the flag makes later requests and schedules throw until setup() is called again.
    this.isSetUp = false
    controller.destroy()
  }

  override fun getType(): IntegrationType {
    return IntegrationType.GOOGLE_IMA
  }

  override fun onEnterFullScreen() {
    controller.resumeAdBreak()
  }

  override fun onExitFullScreen() {
    controller.resumeAdBreak()
  }

  /**
   * When the host activity pauses, the ad break pauses, and onTPVActivityResume resumes it.
   */
  override fun onTPVActivityPause() {
    controller.pauseAdBreak()
  }

  override fun onTPVActivityResume() {
    controller.resumeAdBreak()
  }

  override fun getAdsRenderingSettings(): AdsRenderingSettings? {
    return renderingSettings
  }

  override fun setAdsRenderingSettings(adsRenderingSettings: AdsRenderingSettings?) {
    this.renderingSettings = adsRenderingSettings
  }

  override fun setup() {
    if (!isSetUp) {
      isSetUp = true
    }
  }

  override fun verifyIntegrationIsSetup() {
    if (!isSetUp) {
      throw RuntimeException("Trying to use GoogleImaIntegration before it's setup, did you forgot to call addIntegration(GoogleImaIntegration) ?")
    }
  }

  /**
   * Descriptions that are not IMA descriptions are ignored. The smart cast makes this call the
   * GoogleImaAdDescription overload, so it does not recurse.
   */
  override fun schedule(adDescription: AdDescription) {
    if (adDescription is GoogleImaAdDescription) {
      schedule(adDescription)
    }
  }

  override fun schedule(googleImaAdDescription: GoogleImaAdDescription) {
    verifyIntegrationIsSetup()
    if (adScheduler == null) {
      adScheduler = AdsScheduler(player, this)
    }
    adScheduler?.apply {
      val timeOffset = googleImaAdDescription.timeOffset
      val sources = googleImaAdDescription.sources
      scheduleAd(timeOffset, sources)
    }
  }

  /**
   * Unlike destroy, this keeps isSetUp. Dropping the scheduler means the next schedule starts a
   * new, empty one.
   */
  override fun reset() {
    controller.release()
    adScheduler?.apply {
      clear()
      adScheduler = null
    }
  }
}
