/*
 * Hosts the search fragment on a black background and sends the platform's search request to that
 * fragment.
 */
package com.pelmetor.search;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelmetor.BackgroundActivity;
import com.pelmetor.R;

public class SearchActivity extends BackgroundActivity
{
    SearchFragment searchFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Ensure this has a black background.
        setBackgroundToBlack();

        setContentView(R.layout.activity_search);

        // findFragmentById can find the fragment only after setContentView has inflated the
        // layout, so this lookup must come after it.
        searchFragment = (SearchFragment)getSupportFragmentManager().findFragmentById(R.id.search);
    }

    @Override
    public boolean onSearchRequested()
    {
        // Returning true marks the search request as handled after recognition starts in the
        // fragment, so the default search behaviour does not run.
        searchFragment.startRecognition();
        return true;
    }
}
