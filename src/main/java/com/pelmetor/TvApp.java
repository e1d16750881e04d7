package com.pelmetor;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.pelmetor.common.PelmeTorApp;
import com.pelmetor.common.di.AppModule;
import com.pelmetor.di.DaggerTvAppComponent;
import com.pelmetor.di.TvAppComponent;

import timber.log.Timber;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class TvApp extends PelmeTorApp {

    private static TvApp sTvInstance;
    private static MixpanelAPI sMixpanel;

    private TvAppComponent component;

    public static TvApp getTvInstance() {
        return sTvInstance;
    }

    public static MixpanelAPI getMixPanel() {
        return sMixpanel;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sTvInstance = this;
        Timber.plant(new Timber.DebugTree());
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(getString(R.string.font_regular))
                .build());

        component = DaggerTvAppComponent.builder().appModule(new AppModule(this)).build();
        component.inject((PelmeTorApp) this);

        // Events go to the same server as the API (the endpoint setting), not to Mixpanel's.
        sMixpanel = MixpanelAPI.getInstance(this, getString(R.string.mixpanel_token), false);
        String endpoint = getString(R.string.api_endpoint);
        sMixpanel.setServerURL(endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint);
    }

    @Override
    public TvAppComponent getComponent() {
        return component;
    }
}
