/*
 * Serializable PierData subtype whose optional message defaults to null when absent.
 */
package com.pelmetor.marina.models

import kotlinx.serialization.Serializable

@Serializable
data class EventResponse(
    val msg: String? = null
): PierData()
