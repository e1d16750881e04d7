/*
 * Serializable offer whose required offerId field is read from the JSON key offer_id.
 */
package com.pelmetor.marina.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Offering(
    @SerialName("offer_id")
    val offerId: Int
)
