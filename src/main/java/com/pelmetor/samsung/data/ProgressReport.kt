/*
 * Holds one playback progress update and copies it into a React Native WritableMap under five keys
 * named like its properties. The map can then cross the React Native bridge.
 */
package com.pelmetor.samsung.data

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

data class ProgressReport (
  val event: String,
  val workId: Int,
  val streamId: String,
  val progress: Int,
  val device: String
) {
  /**
   * Builds a new map on every call, writing workId and progress as ints and the other fields as
   * strings.
   */
  fun toWritableMap(): WritableMap {
    val writableMap = Arguments.createMap()
    writableMap.putString("event", event)
    writableMap.putInt("workId", workId)
    writableMap.putString("streamId", streamId)
    writableMap.putInt("progress", progress)
    writableMap.putString("device", device)
    return writableMap
  }
}
