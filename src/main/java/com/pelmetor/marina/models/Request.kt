/*
 * Serializable request model where authorization may be omitted and defaults to null, and
 * profileId uses the JSON key profile_id.
 */
package com.pelmetor.marina.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Request(
    val authorization: String? = null,
    @SerialName("profile_id") val profileId: Int,
    val platform: String,
    val offering: Offering
)
