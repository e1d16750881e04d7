/*
 * Bridges a shared player manager to JavaScript. Connection changes and playback progress are
 * pushed out as device events, while media loading and transport controls are exposed as bridge
 * methods. Both listeners are installed once, in the constructor, and forward to the same emitter.
 */
package com.pelmetor.samsung.bridge

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.pelmetor.samsung.data.LoadRequest
import com.pelmetor.samsung.domain.PlayerManager

class SamsungSmartViewEmitterModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    private val playerManager: PlayerManager = PlayerManager.getInstance(reactContext)
    /**
     * Lazy, so getJSModule runs on the first emitted event rather than during construction.
     */
    private val emitter by lazy { reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java) }

    init {
        playerManager.installConnectionListeners {
            // A non-null argument emits samsungConnect and null emits samsungDisconnect, both with
            // no payload.
            if(it != null) {
                emitter.emit(SAMSUNG_CONNECT_NAME, null)
            } else {
                emitter.emit(SAMSUNG_DISCONNECT_NAME, null)
            }
        }
        playerManager.installPlaybackListener {
            // Each progress update is converted to a writable map so it can cross the bridge as
            // the event body.
            emitter.emit("samsungProgress", it.toWritableMap())
        }
    }

    @ReactMethod
    fun loadMedia(mediaData: ReadableMap, promise: Promise) {
        try {

            // Missing strings fall back to empty strings; the getInt reads for workId and
            // startLocation have no fallback, so a failed read lands in the catch below.
            val source = mediaData.getString("source") ?: ""
            val workId = mediaData.getInt("workId")
            val streamId = mediaData.getString("streamId") ?: ""
            val title = mediaData.getString("title") ?: ""
            val image = mediaData.getString("image") ?: ""
            val startLocation = mediaData.getInt("startLocation")

            val loadData = LoadRequest(source, image, title, streamId, workId, startLocation)

            playerManager.loadMedia(loadData, promise)

            // Resolves as soon as loadMedia returns without throwing; the same promise was also
            // handed to the manager.
            promise.resolve("Media loaded successfully")
        } catch (e: Exception) {
            // Rejects with code LOAD_MEDIA_ERROR for a failed map read or a throwing loadMedia.
            promise.reject("LOAD_MEDIA_ERROR", e)
        }
    }

    @ReactMethod
    fun playPause() {
        playerManager.playOrPause()
    }

    @ReactMethod
    fun play() {
        playerManager.play()
    }

    @ReactMethod
    fun pause() {
        playerManager.pause()
    }

    @ReactMethod
    fun disconnect() {
        playerManager.disconnect()
    }

    @ReactMethod
    fun seek(time: Int) {
        playerManager.seek(time)
    }

    /**
     * Runs as a blocking synchronous call, so JavaScript receives the Boolean directly instead of
     * a promise.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun isConnected(): Boolean {
        return playerManager.isConnected()
    }

    override fun getName(): String {
        return NAME
    }

    companion object {
        const val NAME = "SamsungSmartView"
        const val SAMSUNG_CONNECT_NAME = "samsungConnect"
        const val SAMSUNG_DISCONNECT_NAME = "samsungDisconnect"
    }
}
