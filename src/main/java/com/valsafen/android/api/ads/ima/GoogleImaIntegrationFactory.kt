package com.valsafen.android.api.ads.ima

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.valsafen.android.api.ValsaFenView
import com.valsafen.android.api.ads.AdsConfiguration
import com.valsafen.android.internal.ads.ima.GoogleImaIntegrationImpl
import com.valsafen.android.internal.player.NativePlayer

object GoogleImaIntegrationFactory {

    /**
     * Create a new instance of the [GoogleImaIntegration] interface.
     *
     * @param valsafenView The ValsaFenView instance.
     * @return The created [GoogleImaIntegration] instance.
     */
    @Deprecated("Deprecated in favour of createGoogleImaIntegration(ValsaFenView, ImaSdkSettings) and GoogleImaIntegration.setAdsRenderingSettings")
    @JvmStatic
    fun createGoogleImaIntegration(valsafenView: ValsaFenView): GoogleImaIntegration {
        // Casts the player to NativePlayer, so any other Player implementation throws
        // ClassCastException here. When the player config holds no ads configuration, a
        // default-built one is used instead.
        return createGoogleImaIntegration(valsafenView, (valsafenView.player as NativePlayer).config.ads ?: AdsConfiguration.Builder().build())
    }

    /**
     * Create a new instance of the [GoogleImaIntegration] interface.
     *
     * @param valsafenView The ValsaFenView instance.
     * @return The created [GoogleImaIntegration] instance.
     * @param adsConfiguration The ads configuration.
     */
    @Deprecated("Deprecated in favour of createGoogleImaIntegration(ValsaFenView, ImaSdkSettings) and GoogleImaIntegration.setAdsRenderingSettings")
    @JvmStatic
    fun createGoogleImaIntegration(valsafenView: ValsaFenView, adsConfiguration: AdsConfiguration): GoogleImaIntegration {
        // Each call gets new IMA SDK settings from the ImaSdkFactory singleton.
        return createGoogleImaIntegration(valsafenView, adsConfiguration, ImaSdkFactory.getInstance().createImaSdkSettings())
    }

    /**
     * Create a new instance of the [GoogleImaIntegration] interface.
     *
     * @param valsafenView The ValsaFenView instance.
     * @param adsConfiguration The ads configuration instance
     * @param imaSdkSettings The IMA SDK settings.
     * @return The created [GoogleImaIntegration] instance.
     */
    @Deprecated("Deprecated in favour of createGoogleImaIntegration(ValsaFenView, ImaSdkSettings) and GoogleImaIntegration.setAdsRenderingSettings")
    @JvmStatic
    fun createGoogleImaIntegration(valsafenView: ValsaFenView, adsConfiguration: AdsConfiguration, imaSdkSettings: ImaSdkSettings): GoogleImaIntegration {
        // Every deprecated overload ends here, always with a non-null AdsConfiguration.
        return GoogleImaIntegrationImpl(valsafenView, adsConfiguration, imaSdkSettings)
    }

    /**
     * Create a new instance of the [GoogleImaIntegration] interface.
     *
     * @param valsafenView The ValsaFenView instance.
     * @param imaSdkSettings The IMA SDK settings.
     * @return The created [GoogleImaIntegration] instance.
     */
    @JvmStatic
    fun createGoogleImaIntegration(valsafenView: ValsaFenView, imaSdkSettings: ImaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings()): GoogleImaIntegration {
        // Only this path passes a null ads configuration. The default argument helps Kotlin
        // callers only: without JvmOverloads, Java callers must pass both arguments.
        return GoogleImaIntegrationImpl(valsafenView, null, imaSdkSettings)
    }
}
