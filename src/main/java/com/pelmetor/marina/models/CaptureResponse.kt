package com.pelmetor.marina.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every field defaults to null, so JSON missing any key still decodes.
 */
@Serializable
data class CaptureResponse(
    val id: String? = null,

    @SerialName("offer_id")
    val offerId: Int? = null,
    val error: ErrorData? = null,
    @SerialName("custom_data")
    val customData: JsonElement? = null,
) : PierData()
