/*
 * Callbacks from a movie grid to its host; MovieFragment implements them for binding, selection
 * and retry.
 */
package com.pelmetor.landing;

import android.widget.ImageView;

import com.pelmetor.common.api.models.CategoryWorksResult;

public interface MovieGridListener {

    void onBindHolder(MovieAdapter.BaseHolder holder);

    void onMovieSelected(CategoryWorksResult work, ImageView thumb);

    void onRetryClicked();
}
