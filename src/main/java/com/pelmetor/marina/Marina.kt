package com.pelmetor.marina

/**
 * Module-wide flag, off by default; internal keeps it out of the public API.
 */
internal var logEnabled: Boolean = false

private const val friendlyUserMessage = "We are unable to establish a connection with your streaming service at this time"
