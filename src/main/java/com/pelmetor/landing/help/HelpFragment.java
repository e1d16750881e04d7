/*
 * Builds a help screen with four selectable headings (device setup, FAQ, contact us and about) and
 * four matching content containers. Focus drives the content. When a heading gains focus, its
 * listener shows that heading's container and hides the other three, so exactly one container is
 * visible after any heading gains focus. Losing focus does nothing, so the last panel stays until
 * another heading takes focus. Views are looked up in onViewCreated and the listeners are attached
 * right after.
 */
package com.pelmetor.landing.help;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelmetor.R;
import com.pelmetor.widget.SelectableTextView;

public class HelpFragment extends Fragment {
    private SelectableTextView mDeviceSetup;
    private SelectableTextView mFAQ;
    private SelectableTextView mContactUs;
    private SelectableTextView mAbout;
    private LinearLayout mDeviceSetupContainer;
    private LinearLayout mFAQContainer;
    private LinearLayout mContactUsContainer;
    private LinearLayout mAboutContainer;

    public static HelpFragment newInstance() {
        HelpFragment fragment = new HelpFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These ids must exist in fragment_help with these view types. A wrong type fails the cast
        // with ClassCastException, and a missing id leaves null, which fails later in setupView or
        // a show method.
        mDeviceSetup = (SelectableTextView) view.findViewById(R.id.device_setup);
        mFAQ = (SelectableTextView) view.findViewById(R.id.faq);
        mContactUs = (SelectableTextView) view.findViewById(R.id.contact_us);
        mAbout = (SelectableTextView) view.findViewById(R.id.about);

        mDeviceSetupContainer = (LinearLayout) view.findViewById(R.id.device_setup_container);
        mFAQContainer = (LinearLayout) view.findViewById(R.id.faq_container);
        mContactUsContainer = (LinearLayout) view.findViewById(R.id.contact_us_container);
        mAboutContainer = (LinearLayout) view.findViewById(R.id.about_container);

        // Must run after all eight lookups, because the listeners and show methods use both the
        // headings and the containers.
        setupView();
    }

    private void setupView() {
        mDeviceSetup.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus switches panels. Losing focus is ignored, because the heading
                // that gains focus next does the switch.
                if (hasFocus)
                showDeviceSetup();
            }
        });

        mFAQ.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                showFAQ();
            }
        });

        mContactUs.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                showContactUs();
            }
        });

        mAbout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                showAbout();
            }
        });
    }

    /**
     * Each show method sets all four containers, so the result does not depend on which panel was
     * shown before.
     */
    private void showDeviceSetup() {
        mDeviceSetupContainer.setVisibility(View.VISIBLE);
        mFAQContainer.setVisibility(View.GONE);
        mContactUsContainer.setVisibility(View.GONE);
        mAboutContainer.setVisibility(View.GONE);
    }

    private void showFAQ() {
        mDeviceSetupContainer.setVisibility(View.GONE);
        mFAQContainer.setVisibility(View.VISIBLE);
        mContactUsContainer.setVisibility(View.GONE);
        mAboutContainer.setVisibility(View.GONE);
    }

    private void showContactUs() {
        mDeviceSetupContainer.setVisibility(View.GONE);
        mFAQContainer.setVisibility(View.GONE);
        mContactUsContainer.setVisibility(View.VISIBLE);
        mAboutContainer.setVisibility(View.GONE);
    }

    private void showAbout() {
        mDeviceSetupContainer.setVisibility(View.GONE);
        mFAQContainer.setVisibility(View.GONE);
        mContactUsContainer.setVisibility(View.GONE);
        mAboutContainer.setVisibility(View.VISIBLE);
    }
}
