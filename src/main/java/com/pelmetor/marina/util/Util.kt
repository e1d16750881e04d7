/*
 * Serializes capture and event response models to JSON strings through the default kotlinx Json
 * instance, so output follows its default settings.
 */
package com.pelmetor.marina.util

import com.pelmetor.marina.models.CaptureResponse
import com.pelmetor.marina.models.EventResponse
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class Util {
    fun captureToJsonStr(captureData: CaptureResponse): String {
        return Json.encodeToString(captureData)
    }

    fun respToJsonStr(respData: EventResponse): String {
        return Json.encodeToString(respData)
    }
}
