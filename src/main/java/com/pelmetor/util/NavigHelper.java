package com.pelmetor.util;

import android.support.v4.app.FragmentActivity;

import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.utils.StringUtils;
import com.pelmetor.movie_details.MovieDetailsActivity;
import com.pelmetor.show_details.ShowDetailsActivity;

/**
 * Generic class used on different activities to navigate to another one.
 *
 */
public class NavigHelper {
    public NavigHelper() {
    }

    public static final String ACTION_BUY = "buy";
    public static final String ACTION_MOVIE_DETAIL = "movie_detail";
    public static final String ACTION_VIEW_SEASONS = "view_seasons";
    /**
     * Handles a navigation action from a different activity
     *
     * @param activity the activity to launch the action
     * @param result   the target work for this action
     * @param action   the action to take into account
     */
    public static void handleAction(FragmentActivity activity, CategoryWorksResult result, String
            action) {
        // An empty action or a null result is ignored. The string switch matches exactly, so
        // unknown or differently cased actions do nothing.
        if(StringUtils.isEmpty(action) || result == null) return;
        switch (action) {
            case ACTION_BUY:
                // Buying goes through a WatchFragment on the given activity. The two detail
                // actions start other activities instead.
                WatchFragment watchFragment = WatchFragment.attach(activity);
                watchFragment.watch(false, result);
                break;
            case ACTION_MOVIE_DETAIL:
                MovieDetailsActivity.showMovieDetailsActivity(activity, result);
                break;
            case ACTION_VIEW_SEASONS:
                ShowDetailsActivity.goToShowDetails(activity, result);
                break;
        }
    }
}
