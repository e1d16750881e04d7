/*
 * Mutable connection settings with default base URL, timeout and socket timeout values.
 */
package com.pelmetor.marina.models

data class Options (
    var url: String = "https://api.backend.example",
    var timeout: Long = 999999999999L,
    var socketTimeout: Long = 30000L
)
