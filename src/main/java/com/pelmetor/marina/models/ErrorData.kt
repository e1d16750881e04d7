/*
 * Models a serializable error payload; every field defaults to null, so missing JSON keys still
 * decode.
 */
package com.pelmetor.marina.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ErrorData(
    val context: JsonElement? = null,
    val message: String? = null,
    val name: String? = null,
    val recourse: String? = null,
    val title: String? = null,
    val trace: String? = null
)
