/*
 * Chooses a license for an optional source description and stores it. selectLicense reads the
 * holder's current license and asks the selector for the source's license. It writes the result
 * back to the holder, then reports it to the callback if one is given.
 */
package com.valsafen.android.internal.license

import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.internal.licensing.License
import com.valsafen.android.internal.licensing.LicenseHolder
import com.valsafen.android.internal.licensing.LicenseSelectException
import com.valsafen.android.internal.licensing.LicenseSelector

internal class DefaultSelectLicenseTask(
    private val licenseHolder: LicenseHolder,
    private val licenseSelector: LicenseSelector,
    private val sourceDescription: SourceDescription?
): SelectLicenseTask {
    override suspend fun selectLicense(callback: SelectLicenseTask.Callback?) {
        try {
            val license = licenseHolder.license()
            val selected = licenseSelector.selectSourceLicense(license, sourceDescription)
            licenseHolder.updateLicense(selected)
            callback?.onLicenseSelected(selected)
        } catch (e: LicenseSelectException) {
            callback?.onException(e)
        }
    }
}
