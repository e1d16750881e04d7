/*
 * Shows a banner's two button labels. The button views exist only between onViewCreated and
 * onDestroyView. updateUI runs from both onViewCreated and setBanner and returns early while the
 * buttons are absent. So a banner set before the view exists is stored by BannerFragment and
 * applied once the view is created.
 */
package com.pelmetor.landing.banner;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmetor.R;
import com.pelmetor.common.api.models.MegaTvBanner;

public class AnnouncementBannerFragment extends BannerFragment implements View.OnClickListener {

    TextView mBtn1;
    TextView mBtn2;

    public static AnnouncementBannerFragment newInstance(MegaTvBanner banner) {

        Bundle args = new Bundle();
        // Uses the KEY_BANNER inherited from BannerFragment, whose onCreate reads the banner back
        // from these arguments.
        args.putSerializable(KEY_BANNER, banner);
        AnnouncementBannerFragment fragment = new AnnouncementBannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_announcement_banner, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBtn1 = (TextView) view.findViewById(R.id.announcement_btn1);
        mBtn2 = (TextView) view.findViewById(R.id.announcement_btn2);
        mBtn1.setOnClickListener(this);
        mBtn2.setOnClickListener(this);
        updateUI();
    }

    @Override
    public void onDestroyView() {
        // Clears the listeners and releases the views, so the fragment keeps no view references
        // after its layout is destroyed.
        mBtn1.setOnClickListener(null);
        mBtn2.setOnClickListener(null);
        mBtn1 = null;
        mBtn2 = null;
        super.onDestroyView();
    }

    @Override
    public void setBanner(MegaTvBanner config) {
        super.setBanner(config);
        updateUI();
    }

    private void updateUI() {
        if (mBtn1 == null || mBtn2 == null) {
            return;
        }
        mBtn1.setText(mBanner.btn1Text);
        mBtn2.setText(mBanner.btn2Text);
    }

    @Override
    public void onClick(View view) {
        if (mBtn1 == view) {

        }
    }
}
