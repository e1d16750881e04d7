package com.pelmetor.marina.models

/**
 * Reordering these entries changes their ordinal values.
 */
enum class EVENT {
    PLAY,
    PAUSE,
    STOP,
    PROGRESS
}
