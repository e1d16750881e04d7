/*
 * Serializable connection target where host and port are required, the password is optional and
 * TLS stays off unless set.
 */
package com.pelmetor.marina.models

import kotlinx.serialization.Serializable

@Serializable
data class Remote(
    val password: String? = null,
    val host: String,
    val port: Int,
    val tls: Boolean = false
)
