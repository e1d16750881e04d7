/*
 * Holds the banner shared by the banner fragments. onCreate reads it from the arguments on first
 * creation and from the saved state on recreation. onSaveInstanceState writes it back, so a banner
 * replaced through setBanner survives recreation. setBanner only stores the banner; subclasses
 * override it to refresh their views.
 */
package com.pelmetor.landing.banner;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelmetor.BaseFragment;
import com.pelmetor.common.api.models.MegaTvBanner;

public class BannerFragment extends BaseFragment {
    public static final String KEY_BANNER = "banner";

    protected MegaTvBanner mBanner;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            mBanner = (MegaTvBanner) getArguments().getSerializable(KEY_BANNER);
        } else {
            mBanner = (MegaTvBanner) savedInstanceState.getSerializable(KEY_BANNER);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_BANNER, mBanner);
    }

    public void setBanner(MegaTvBanner config) {
        this.mBanner = config;
    }
}
