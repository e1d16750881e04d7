/*
 * Holds one analytics report filled in through its Builder and turns it into ASCII JSON. serialize
 * registers AnalyticsReportTypeAdapter with ValsaFenSerializer on the first call only, and a flag
 * in the companion object, shared by all instances, makes sure later reports reuse it. All
 * properties have private setters, so only the nested Builder can change them.
 */
package com.valsafen.android.internal.analytics

import com.valsafen.android.api.source.SourceType
import com.valsafen.android.internal.encoding.JsonUtils
import com.valsafen.android.internal.reporting.AnalyticsEvent
import com.valsafen.android.internal.reporting.AnalyticsReportTypeAdapter
import com.valsafen.android.internal.util.gson.ValsaFenSerializer

internal class AnalyticsReport private constructor() {

  companion object {
    // Only register it once
    private var serializerRegistered = false
  }

  var events: List<AnalyticsEvent>? = null
    private set
  var version: String? = null
    private set
  var licenseKey: String? = null
    private set
  var sessionId: String? = null
    private set
  /**
   * Defaults to 0 when the builder never sets it.
   */
  var reportingTime: Long = 0
    private set
  var impressionId: String? = null
    private set
  var mimeType: String? = null
    private set


  fun serialize(): String {
    if (!serializerRegistered) {
      ValsaFenSerializer.registerTypeAdapter(AnalyticsReport::class.java, AnalyticsReportTypeAdapter(), false)
      serializerRegistered = true
    }
    return JsonUtils.jsonStringifyAscii(this)
  }

  /**
   * Each setter changes one shared report instance, and build returns that same instance. Calling
   * a setter after build therefore still changes the report that was already returned.
   */
  class Builder(private val report: AnalyticsReport = AnalyticsReport()) {

    fun events(events: List<AnalyticsEvent>?): Builder {
      report.events = events
      return this
    }

    fun version(version: String?): Builder {
      report.version = version
      return this
    }

    fun licenseKey(key: String?): Builder {
      report.licenseKey = key
      return this
    }

    fun sessionId(id: String?): Builder {
      report.sessionId = id
      return this
    }

    fun reportingTime(timestamp: Long): Builder {
      report.reportingTime = timestamp
      return this
    }

    fun impressionId(id: String?): Builder {
      report.impressionId = id
      return this
    }

    /**
     * A null source type stores "unknown" rather than null. The String overload follows the same
     * rule.
     */
    fun mimeType(sourceType: SourceType?): Builder {
      report.mimeType = sourceType?.getMimeType() ?: "unknown"
      return this
    }

    fun mimeType(mimeType: String?): Builder {
      report.mimeType = mimeType ?: "unknown"
      return this
    }

    fun build(): AnalyticsReport {
      return report
    }
  }
}
