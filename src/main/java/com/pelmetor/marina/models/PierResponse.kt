/*
 * Serializable reply with a completion flag, a raw JSON payload and an optional tunnel; fields
 * missing from the input take their defaults.
 */
package com.pelmetor.marina.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class PierResponse(
    val complete: Boolean = false,
    val data: JsonElement? = null,
    val tunnel: Tunnel? = null
)
