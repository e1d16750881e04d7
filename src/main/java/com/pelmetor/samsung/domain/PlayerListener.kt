/*
 * Turns the Samsung video player's callbacks into ProgressReport values for a single load. Only
 * the current-play-time callback produces output. Each tick becomes a "play" report tagged with
 * this load's workId and streamId and the "samsung" device, and is handed to progressListener.
 * Every other event, including errors, is ignored. PlayerManager creates one of these per
 * successful load and wraps progressListener so that only reports from the newest load get
 * through.
 */
package com.pelmetor.samsung.domain

import com.samsung.multiscreen.Error
import com.samsung.multiscreen.Player
import com.samsung.multiscreen.VideoPlayer
import com.pelmetor.samsung.data.ProgressReport
import org.json.JSONArray
import org.json.JSONObject

/**
 * workId and streamId are fixed at construction, so reports always carry the load this listener
 * was made for, even after a later load.
 */
class PlayerListener(
  private val workId: Int,
  private val streamId: String,
  val progressListener: (ProgressReport) -> Unit
) : VideoPlayer.OnVideoPlayerListener {
  override fun onStreamCompleted() {
    // nothing
  }

  /**
   * Reports the current play time, converted from milliseconds to seconds.
   */
  override fun onCurrentPlayTime(mili: Int) {
    // Integer division truncates, so 2999 ms reports 2 and anything under 1000 ms reports 0.
    progressListener(ProgressReport("play", workId, streamId, (mili / 1000), "samsung"))
  }

  override fun onPlay() {
    // nothing
  }

  override fun onPause() {
    // nothing
  }

  override fun onStop() {
    // nothing
  }

  override fun onForward() {
    // nothing
  }

  override fun onRewind() {
    // nothing
  }

  override fun onStreamingStarted(time: Int) {
    // nothing
  }

  override fun onBufferingStart() {
    // nothing
  }

  override fun onBufferingProgress(percent: Int) {
    // nothing
  }

  override fun onBufferingComplete() {
    // nothing
  }

  override fun onGetList(list: JSONArray?) {
    // nothing
  }

  override fun onClearList() {
    // nothing
  }

  override fun onAddToList(json: JSONObject?) {
    // nothing
  }

  override fun onRemoveFromList(json: JSONObject?) {
    // nothing
  }

  override fun onMute() {
    // nothing
  }

  override fun onUnMute() {
    // nothing
  }

  override fun onVolumeChange(volume: Int) {
    // nothing
  }

  override fun onNext() {
    // nothing
  }

  override fun onRepeat(repeat: Player.RepeatMode?) {
    // nothing
  }

  override fun onPrevious() {
    // nothing
  }

  override fun onControlStatus(state: Int, visible: Boolean?, repeat: Player.RepeatMode?) {
    // nothing
  }

  override fun onPlayerInitialized() {
    // nothing
  }

  override fun onApplicationResume() {
    // nothing
  }

  override fun onApplicationSuspend() {
    // nothing
  }

  override fun onPlayerChange(playerId: String?) {
    // nothing
  }

  override fun onCurrentPlaying(item: JSONObject?, playerId: String?) {
    // nothing
  }

  /**
   * Playback errors after loading produce no report and are not passed anywhere.
   */
  override fun onError(error: Error?) {
    // nothing
  }
}
