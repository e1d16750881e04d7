package com.valsafen.android.api.cache

interface CachingTask
