/*
 * Sends one analytics event to the reporting service in the background. The constructor wraps the
 * event in a one-item list and, for new-impression events, also keeps its source type for the
 * report's MIME type. sendReport builds the report when it runs, serializes and URL-encodes it,
 * and posts it to a second address if the first one fails. It then reports the result through the
 * optional Callback.
 */
package com.valsafen.android.internal.analytics

import com.valsafen.android.api.error.ErrorCode
import com.valsafen.android.api.error.ValsaFenException
import com.valsafen.android.api.source.SourceType
import com.valsafen.android.internal.encoding.UrlEncoder
import com.valsafen.android.internal.reporting.AnalyticsEvent
import com.valsafen.android.internal.reporting.AnalyticsEventType
import com.valsafen.android.internal.reporting.ImpressionReport
import com.valsafen.android.internal.reporting.ReporterApi
import com.valsafen.android.internal.license.License

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AnalyticsReporterTask(
  private val reporterAPI: ReporterApi,
  event: AnalyticsEvent,
  private val impressionId: String?,
  private val licenseData: License,
) {

  companion object {
    const val ANALYTICS_URI = "https://license.example"
    const val ANALYTICS_CLOUDFRONT_URI = "https://licensing.example/t"
  }

  private val events: List<AnalyticsEvent> = listOf(event)
  /**
   * Stays null for events other than impressions, so their reports carry the MIME type "unknown".
   */
  private var sourceType: SourceType? = null

  init {
    if (event.eventType == AnalyticsEventType.NEW_IMPRESSION) {
      // Relies on every NEW_IMPRESSION event being an ImpressionReport, or this cast throws.
      sourceType = (event as ImpressionReport).sourceType
    }
  }

  fun sendReport(dispatcher: CoroutineDispatcher, callback: AnalyticsReporterTask.Callback?) {
    // Each call makes a new scope on the given dispatcher, so the work and both callbacks run
    // there, not on the caller's thread.
    val scope = CoroutineScope(dispatcher)
    scope.launch {
      val report = AnalyticsReport.Builder()
        .reportingTime(System.currentTimeMillis())
        .sessionId(reporterAPI.sessionId)
        .licenseKey(licenseData.encodeKey())
        .version("6.13.0")
        .impressionId(impressionId)
        .mimeType(sourceType)
        .events(events)
        .build()

      val encodedReport = UrlEncoder.http.encode(report.serialize())
      var success = reporterAPI.sendReport(encodedReport, ANALYTICS_URI)
      if (!success) {
        // Use cloudfront url if default one didn't work
        success = reporterAPI.sendReport(
          encodedReport,
          ANALYTICS_CLOUDFRONT_URI
        )
      }

      // The callback is told about failure only after both addresses have failed, and it gets a
      // NETWORK_ERROR exception along with the report that was not sent.
      if (success) {
        callback?.onReportSent(report)
      } else {
        val error = ValsaFenException(ErrorCode.NETWORK_ERROR, "Failed to send analytics report")
        callback?.onException(error, report)
      }
    }
  }

  interface Callback {
    fun onReportSent(report: AnalyticsReport)
    fun onException(exception: ValsaFenException, report: AnalyticsReport)
  }
}
