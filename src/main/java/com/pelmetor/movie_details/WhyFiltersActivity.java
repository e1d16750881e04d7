package com.pelmetor.movie_details;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.TextView;

import com.pelmetor.BaseActivity;
import com.pelmetor.R;

/**
 * Static screen about why filters must be chosen before watching. Back closes it.
 */
public class WhyFiltersActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
        text.setTextColor(ContextCompat.getColor(this, R.color.white));
        text.setText(R.string.change_filters);
        setContentView(text);
    }
}
