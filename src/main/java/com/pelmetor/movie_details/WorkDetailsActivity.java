/*
 * Shows one work in a single content frame, either as its details or as its filter editor. The
 * choice comes from the boolean extra that detailsIntent sets and filterIntent leaves out.
 * onCreate closes the activity at once, before injection or layout, when the work extra is
 * missing. When the filters fragment reports continue, the activity looks up the stored filters
 * for the work's slug. It sets RESULT_OK only if enabledFilters() on them is above zero, then
 * finishes in either case.
 */
package com.pelmetor.movie_details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;

import com.pelmetor.BackgroundActivity;
import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.api.models.FilterHolder;
import com.pelmetor.common.session.FilterStorage;
import com.pelmetor.movie_details.fragments.MovieDetailsFiltersFragment;
import com.pelmetor.movie_details.fragments.MovieDetailsFragment;

import javax.inject.Inject;

import timber.log.Timber;

public class WorkDetailsActivity extends BackgroundActivity implements MovieDetailsFiltersFragment.BeforeWatchMovieFiltersSaved {
  public static final String KEY_WORK = "work";
  public static final String KEY_SHOW_DETAILS = "showDetails";
  public static final String TAG_DETAILS = "details";
  public static final String TAG_FILTER = "filter";

  @Inject
  FilterStorage filterStorage;

  CategoryWorksResult mWork;

  public static Intent filterIntent(Context context, CategoryWorksResult work) {
    Intent intent = new Intent(context, WorkDetailsActivity.class);
    intent.putExtra(KEY_WORK, work);

    return intent;
  }

  public static Intent detailsIntent(Context context, CategoryWorksResult work) {
    // Builds on filterIntent, so both intents carry the work under KEY_WORK.
    Intent intent = filterIntent(context, work);
    intent.putExtra(KEY_SHOW_DETAILS, true);
    return intent;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = getIntent();
    mWork = (CategoryWorksResult) intent.getSerializableExtra(KEY_WORK);
    if(mWork == null) {
      // Nothing to show without a work
      finish();
    } else {
      // Injection must happen before onContinuePressed can read filterStorage.
      TvApp.getTvInstance().getComponent()
          .inject(this);

      setContentView(R.layout.activity_filter_change);
      setDimLayerAlpha(0);
      loadBackgroundImageFromUrl(mWork.getBackdrop(), true);

      // After recreation the fragment manager restores the tagged fragment itself, so adding it
      // again would stack a duplicate.
      if (savedInstanceState == null) {
        boolean showDetails = intent.getBooleanExtra(KEY_SHOW_DETAILS, false);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (showDetails) {
          ft.add(R.id.filter_content, MovieDetailsFragment.getInstance(mWork), TAG_DETAILS);
        } else {
          ft.add(R.id.filter_content, MovieDetailsFiltersFragment.getInstance(mWork, 0), TAG_FILTER);
        }
        // commitNow attaches the fragment before onCreate returns.
        ft.commitNow();
      }
    }
  }

  @Override
  public void onContinuePressed() {
    Timber.d("onContinuePressed()");
    FilterHolder filters = filterStorage.getFilters(mWork.getSlug());

    // With no stored filters, or a count of 0, no result is set, so the caller receives the
    // default RESULT_CANCELED.
    if (filters != null && filters.enabledFilters() > 0)
      setResult(RESULT_OK);

    finish();
  }
}
