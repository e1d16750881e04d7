package com.pelmetor.landing.banner;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetor.R;
import com.pelmetor.categories.CategoriesActivity;
import com.pelmetor.common.api.models.MegaTvBanner;
import com.pelmetor.common.utils.StringUtils;

/**
 * Banner for a category: title, message and up to two buttons that open the category. The config
 * may leave the category null; the buttons then do nothing.
 */
public class CategoryBannerFragment extends BannerFragment implements View.OnClickListener {

    TextView mTitle;
    TextView mMessage;
    Button mBtn1;
    Button mBtn2;

    public static CategoryBannerFragment newInstance(MegaTvBanner banner) {

        Bundle args = new Bundle();
        args.putSerializable(KEY_BANNER, banner);
        CategoryBannerFragment fragment = new CategoryBannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int white = ContextCompat.getColor(getContext(), R.color.white);
        mTitle = new TextView(getContext());
        mTitle.setTextColor(white);
        mTitle.setTextSize(32);
        root.addView(mTitle);
        mMessage = new TextView(getContext());
        mMessage.setTextColor(white);
        root.addView(mMessage);
        LinearLayout buttons = new LinearLayout(getContext());
        mBtn1 = new Button(getContext());
        mBtn2 = new Button(getContext());
        buttons.addView(mBtn1);
        buttons.addView(mBtn2);
        root.addView(buttons);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBtn1.setOnClickListener(this);
        mBtn2.setOnClickListener(this);
        updateUI();
    }

    @Override
    public void onDestroyView() {
        mBtn1.setOnClickListener(null);
        mBtn2.setOnClickListener(null);
        mTitle = null;
        mMessage = null;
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
        if (mBtn1 == null) {
            return;
        }
        mTitle.setText(mBanner.bTitle);
        mMessage.setText(mBanner.bMessage);
        // A button with empty text is hidden, so a banner shows zero, one or two buttons.
        mBtn1.setVisibility(StringUtils.isEmpty(mBanner.btn1Text) ? View.GONE : View.VISIBLE);
        mBtn1.setText(mBanner.btn1Text);
        mBtn2.setVisibility(StringUtils.isEmpty(mBanner.btn2Text) ? View.GONE : View.VISIBLE);
        mBtn2.setText(mBanner.btn2Text);
    }

    @Override
    public void onClick(View view) {
        if (mBanner.cat != null) {
            CategoriesActivity.goToCategory(getContext(), mBanner.cat);
        }
    }
}
