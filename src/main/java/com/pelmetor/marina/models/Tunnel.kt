/*
 * Serializable pair of Remote values, pier and provider, both required.
 */
package com.pelmetor.marina.models

import kotlinx.serialization.Serializable

@Serializable
data class Tunnel(
    val pier: Remote,
    val provider: Remote
)
