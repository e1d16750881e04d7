/*
 * Wraps an IMA UniversalAdId and exposes its registry and value through the player's own
 * interface.
 */
package com.valsafen.android.internal.ads.ima

import com.google.ads.interactivemedia.v3.api.UniversalAdId
import com.valsafen.android.api.ads.ima.GoogleImaUniversalAdId

internal class GoogleImaUniversalAdIdImpl(
  private val imaUniversalAdId: UniversalAdId
) : GoogleImaUniversalAdId {

  override fun getImaUniversalAdId(): UniversalAdId {
    return imaUniversalAdId
  }

  override fun getUniversalAdIdRegistry(): String {
    return getImaUniversalAdId().adIdRegistry
  }

  override fun getUniversalAdIdValue(): String {
    return getImaUniversalAdId().adIdValue
  }
}
