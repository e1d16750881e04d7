/*
 * Collects every chunk of a byte-array flow in order and joins them into one array.
 */
package com.valsafen.android.internal.http

import kotlinx.coroutines.flow.Flow
import java.io.ByteArrayOutputStream

internal suspend fun Flow<ByteArray>.flowToByteArray(): ByteArray {
    val out = ByteArrayOutputStream()
    collect {
        out.write(it)
    }
    return out.toByteArray()

}
