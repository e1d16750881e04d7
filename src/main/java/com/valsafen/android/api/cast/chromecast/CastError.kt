package com.valsafen.android.api.cast.chromecast

class CastError
