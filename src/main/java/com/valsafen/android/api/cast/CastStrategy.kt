package com.valsafen.android.api.cast

enum class CastStrategy {
    MANUAL,
    AUTO,
    DISABLED
}
