/*
 * Abstract base for detail fragments that tags each one by its runtime class's simple name.
 */
package com.pelmetor.movie_details.fragments;

import com.pelmetor.BaseFragment;

public abstract class BaseDetailsFragment extends BaseFragment {
    protected static final String MOVIE = "movie";

    public String getFragmentTag() {
        return getClass().getSimpleName();
    }
}
