/*
 * Lets Java code supply chunk interception through a callback while exposing the suspending
 * onChunk expected by ChunkInterceptor.
 */
package com.valsafen.android.api.network.http

import com.valsafen.android.api.util.JavaCallback
import com.valsafen.android.api.util.deferredToCallback
import kotlinx.coroutines.CompletableDeferred

interface JavaChunkInterceptor: ChunkInterceptor {
    override suspend fun onChunk(chunk: ByteArray): ByteArray? {
        val result = CompletableDeferred<ByteArray>()
        onChunkAsync(chunk, callback = deferredToCallback(result))
        // Suspends until the callback built from result completes it.
        return result.await()
    }

    fun onChunkAsync(chunk: ByteArray, callback: JavaCallback<ByteArray>)
}
