/*
 * Serializable event request whose session_id and event_type JSON keys map to camelCase
 * properties.
 */
package com.pelmetor.marina.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventRequest(
    @SerialName("session_id") val sessionId: String,
    val location: Double,
    @SerialName("event_type") val eventType: EVENT
)
