package com.valsafen.android.internal.analytics

import com.valsafen.android.api.source.SourceType
import com.valsafen.android.internal.analytics.AnalyticsReporterTask.Callback
import com.valsafen.android.internal.reporting.AnalyticsEvent
import com.valsafen.android.internal.reporting.AnalyticsEventType
import com.valsafen.android.internal.reporting.ErrorReport
import com.valsafen.android.internal.reporting.ImpressionReport
import com.valsafen.android.internal.reporting.LicenseErrorReport
import com.valsafen.android.internal.reporting.ReporterApi
import com.valsafen.android.internal.license.LicenseHolder

import java.util.UUID

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Collects events and sends them through the reporter API. */
class AnalyticsReporter @JvmOverloads constructor(
    private val licenseHolder: LicenseHolder,
    private val reporterAPI: ReporterApi = ReporterApi(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Null until the first event or impression; dispatchReport starts an impression lazily, so
     * every sent event carries a non-null ID.
     */
    private var impressionId: String? = null
    private var sequenceNumber = 0

    /** The network analytics impression ID. */
    fun getImpressionId(): String? = impressionId

    /** The network analytics sequence number. */
    fun getSequenceNumber(): Int = sequenceNumber

    /** Whether there is a current network analytics impression ID. */
    fun hasImpression(): Boolean = impressionId != null

    /** Start a new network analytics impression. */
    fun startNewImpression() {
        impressionId = UUID.randomUUID().toString()
        sequenceNumber = 0
    }

    /** Report a runtime error. */
    fun reportError(error: String, time: Long, callback: Callback?) {
        dispatchReport(ErrorReport(error, time), callback)
    }

    /** Report a license error. */
    fun reportLicenseError(error: String, callback: Callback?) {
        dispatchReport(LicenseErrorReport(error), callback)
    }

    /** Report a new player impression if allowed by the license. */
    fun reportNewImpression(source: String, type: SourceType?, callback: Callback?) {
        // Impressions are sent only when a license exists and allows them; otherwise nothing is
        // sent and the callback is never invoked.
        licenseHolder.license()?.takeIf { it.sendImpressions }?.let {
            dispatchReport(ImpressionReport(source, type), callback)
        }
    }

    /** Send an event, starting a new impression first when needed. */
    fun dispatchReport(event: AnalyticsEvent, callback: Callback?) {
        // A NEW_IMPRESSION event always gets a fresh ID and restarts numbering at 0.
        if (event.eventType == AnalyticsEventType.NEW_IMPRESSION || !hasImpression()) {
            startNewImpression()
        }
        // Post-increment: the first event after a new impression gets 0, the next 1, and so on.
        event.setSequenceNumber(sequenceNumber++)
        // Without a license the event is dropped, but its sequence number has already been used.
        licenseHolder.license()?.let {
            val task = AnalyticsReporterTask(reporterAPI, event, impressionId, it)
            task.sendReport(dispatcher, callback)
        }
    }
}
