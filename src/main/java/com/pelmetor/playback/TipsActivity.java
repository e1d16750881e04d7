/*
 * Shows the tips screen for the work passed under WORK, adding a TipsFragment over the content
 * view; without a work it finishes at once.
 */
package com.pelmetor.playback;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelmetor.BaseActivity;
import com.pelmetor.common.api.models.CategoryWorksResult;

public class TipsActivity extends BaseActivity {
    public static final String WORK = "work";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CategoryWorksResult work = (CategoryWorksResult) getIntent().getSerializableExtra(WORK);
        if(work == null)
            finish();
        else if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, TipsFragment.newInstance())
                    .commitNowAllowingStateLoss();
        }
    }
}
