/*
 * Keeps one process-wide connection to a single Samsung TV video player and drives playback on it.
 * connect resolves a device URI into a VideoPlayer and notifies the connection listener. loadMedia
 * plays content on that player, attaches a PlayerListener that forwards progress to the playback
 * listener, then seeks to the start position. play, pause, seek and playOrPause act on the same
 * player, and disconnect clears it. Both listeners are read when they fire, so install them before
 * connecting or loading.
 */
package com.pelmetor.samsung.domain

import android.content.Context
import android.net.Uri
import com.facebook.react.bridge.Promise
import com.samsung.multiscreen.Error
import com.samsung.multiscreen.Result
import com.samsung.multiscreen.Service
import com.samsung.multiscreen.VideoPlayer
import com.pelmetor.samsung.data.LoadRequest
import com.pelmetor.samsung.data.ProgressReport
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Utility class for managing connection and playback to a particular Samsung device
 */
class PlayerManager(context: Context) {
  companion object {
    @Volatile
    private var instance: PlayerManager? = null

    /**
     * The volatile read skips the lock once an instance exists, and the second check inside
     * synchronized stops two threads from both constructing one.
     */
    fun getInstance(context: Context) =
      instance ?: synchronized(this) {
        instance ?: PlayerManager(context).also { instance = it }
      }
  }

  private val appContext = context.applicationContext
  /**
   * Set only by this class's own calls and load results, not by player callbacks, so it can drift
   * from the TV's real state.
   */
  private var isPlaying = false
  private var connectedListener: ((SamsungDevice?) -> Unit)? = null
  private var playBackListener: ((ProgressReport) -> Unit)? = null
  /**
   * Raised on each successful load; a PlayerListener whose captured value no longer matches stays
   * silent.
   */
  @Volatile
  private var loadGeneration = 0

  private var connectedDevice: VideoPlayer? = null

  fun installConnectionListeners(listener: ((SamsungDevice?) -> Unit)?) {
    this.connectedListener = listener
  }

  fun installPlaybackListener(listener: ((ProgressReport) -> Unit)?) {
    this.playBackListener = listener
  }

  fun connect(device: SamsungDevice, onConnect: () -> Unit, onError: () -> Unit) {
    // ensure we disconnect from another device
    this.disconnect()

    // On failure connectedDevice stays null, because the disconnect above already cleared it.
    Service.getByURI(device.uri, 30, object : Result<Service> {
      override fun onSuccess(result: Service) {
        this@PlayerManager.connectedDevice = result.createVideoPlayer(appContext.packageName)
        this@PlayerManager.connectedListener?.invoke(device)
        onConnect()
      }

      override fun onError(error: Error) {
        onError()
      }

    })

  }

  /**
   * With no player, the ?. call yields null and the elvis branch rejects, so the promise is never
   * left pending.
   */
  fun loadMedia(loadRequest: LoadRequest, promise: Promise) {
    this.connectedDevice?.playContent(
      Uri.parse(loadRequest.streamUrl),
      loadRequest.title,
      Uri.parse(loadRequest.image),
      object : Result<Boolean> {
        override fun onSuccess(result: Boolean) {
          // Re-read because a disconnect may have run between the request and this callback.
          val connectedPlayer = connectedDevice

          if (connectedPlayer != null) {
            // Each successful load adds another listener to the same player; only the latest one reports.
            val generation = ++loadGeneration
            connectedPlayer.addOnMessageListener(
              PlayerListener(
                loadRequest.workId,
                loadRequest.streamId
              ) { progress ->
                if (generation == loadGeneration) playBackListener?.invoke(progress)
              }
            )
          }

          // Seek to the requested start location on the main thread
          GlobalScope.launch(Dispatchers.Main) {
            // Runs after the promise resolves, and does nothing if the player was disconnected
            // meanwhile.
            connectedDevice?.seekTo(loadRequest.startLocation, TimeUnit.SECONDS)
          }

          // A false result leaves isPlaying false, so the next playOrPause calls play.
          isPlaying = result
          promise.resolve(result)
        }

        override fun onError(error: Error) {
          promise.reject(error.name, error.message)
        }
      }
    ) ?: promise.reject("NOT_CONNECTED", "No device connected")
  }

  /**
   * Toggle between playing and paused
   */
  fun playOrPause() {
    if (this.isPlaying) pause() else play()
  }

  fun play() {
    this.connectedDevice?.play()
    // The flag is set even when no player is connected, because the ?. call simply skips.
    this.isPlaying = true
  }

  fun pause() {
    this.connectedDevice?.pause()
    this.isPlaying = false
  }

  fun seek(time: Int) {
    this.connectedDevice?.seekTo(time, TimeUnit.SECONDS)
  }

  fun isConnected(): Boolean = this.connectedDevice != null

  fun disconnect() {
    // The listener hears null on every disconnect, including the one at the start of connect when
    // nothing was connected.
    this.connectedListener?.invoke(null)
    this.connectedDevice?.disconnect()
    this.connectedDevice = null
    this.isPlaying = false
  }
}
