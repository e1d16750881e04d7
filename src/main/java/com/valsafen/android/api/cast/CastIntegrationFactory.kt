/*
 * Decides whether a ValsaFenView may get a Chromecast integration and builds one only when it may.
 * The deprecated entry point reads the strategy from the view's NativePlayer config, wraps it in a
 * CastConfiguration and defers to the main entry point. That entry point runs three checks in a
 * fixed order: strategy not DISABLED, a manifest options provider that can be instantiated, and
 * Play Services with a usable Cast context. It returns null and logs a warning naming the first
 * check that fails.
 */
package com.valsafen.android.api.cast

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.valsafen.android.api.ValsaFenView
import com.valsafen.android.internal.cast.ChromecastIntegration
import com.valsafen.android.internal.player.NativePlayer

/**
 * Responsible for creating appropriate [CastIntegration] for [ValsaFenView].
 */
@Instrumented
object CastIntegrationFactory {
    private const val TAG = "CastIntegration"

    @JvmStatic
    @Deprecated(message = "Deprecated in favour of createCastIntegration(ValsaFenView, CastConfiguration)")
    fun createCastIntegration(valsafenView: ValsaFenView): CastIntegration? {
        // The cast throws ClassCastException when the view's player is not a NativePlayer.
        val player = valsafenView.player as NativePlayer

        val castConfiguration = CastConfiguration.Builder()
            .castStrategy(player.config.castStrategy)
            .build()

        return createCastIntegration(
            valsafenView = valsafenView,
            castConfiguration = castConfiguration,
        )
    }

    /**
     * Creates a new [CastIntegration] for [ValsaFenView]. Returns null if certain conditions are not met:
     *  - [CastStrategy] is not set to [CastStrategy.DISABLED]
     *  - Google Play Services is available
     *  - CastOptionsProvider is set
     *
     * @param valsafenView for attaching Cast content to remote outputs.
     * @param castConfiguration the current [CastConfiguration].
     * @return new [CastIntegration] or null if [ValsaFenView] can not use Cast.
     */
    @JvmStatic
    fun createCastIntegration(
        valsafenView: ValsaFenView,
        castConfiguration: CastConfiguration
    ): CastIntegration? {
        // A null result leaves the caller without cast support; ChromecastIntegration is only
        // constructed when every check passes.
        return if (canUseChromecast(
                valsafenView = valsafenView,
                castStrategy = castConfiguration.castStrategy,
            )
        ) {
            ChromecastIntegration(
                valsafenView,
                castConfiguration,
            )
        } else {
            null
        }
    }

    /**
     * Whether the current setup can use Cast.
     */
    private fun canUseChromecast(
        valsafenView: ValsaFenView,
        castStrategy: CastStrategy,
    ) = when {
        // The when branches short-circuit, so only the first failing check is logged and later
        // checks, including the Play Services query, are not run.
        !isCastStrategyEnabled(castStrategy) -> {
            LogInstrumentation.w(
                TAG,
                "Creating CastIntegration failed because CastStrategy was set to DISABLED."
            )
            false
        }

        !hasCastOptionsProvider(valsafenView.context) -> {
            LogInstrumentation.w(
                TAG,
                "Creating CastIntegration failed because OptionsProvider was not found in AndroidManifest.xml."
            )
            false
        }

        !isGooglePlayServicesAvailable(valsafenView.context) -> {
            LogInstrumentation.w(
                TAG,
                "Creating CastIntegration failed because GooglePlayServices is not available."
            )
            false
        }

        else -> {
            true
        }
    }

    private fun hasCastOptionsProvider(context: Context): Boolean {
        return try {
            val applicationInfo =
                context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // A missing metaData bundle or a missing key gives null, which the elvis operator
            // below turns into false.
            val optionsProviderClassName = applicationInfo.metaData?.getString(
                "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME"
            )
            optionsProviderClassName?.let { className ->
                val optionsProviderClass = Class.forName(className)
                // Reflection creates an instance; an unknown class name, a missing no-arg
                // constructor or any other exception falls into the catch and yields false.
                val optionsProviderInstance = optionsProviderClass.newInstance()
                // True only when the declared class implements OptionsProvider; a class that loads
                // but does not implement it gives false.
                optionsProviderInstance is OptionsProvider
            } ?: false
        } catch (e: Exception) {
            false
        }
    }

    private fun isCastStrategyEnabled(castStrategy: CastStrategy): Boolean {
        return castStrategy != CastStrategy.DISABLED
    }

    private fun isGooglePlayServicesAvailable(context: Context): Boolean {
        val googleApiAvailability: GoogleApiAvailability = GoogleApiAvailability.getInstance()
        // Any result other than SUCCESS, for example missing or outdated Play Services, makes the
        // check false without touching CastContext.
        return if (googleApiAvailability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            try {
                // The returned context is discarded; the call only proves that a shared Cast
                // context can be obtained, and any exception makes the check false.
                CastContext.getSharedInstance(context)
            } catch (e: Exception) {
                return false
            }
            true
        } else {
            false
        }
    }
}
