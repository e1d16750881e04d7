/*
 * Hosts a movie's detail screen: a main details fragment, plus a row of filters, trailer and
 * details tabs that swap a secondary fragment in. The movie is read from the intent extra in
 * onCreate. Focusing a tab hides the main frame and replaces the secondary frame. Back, or moving
 * focus up from a tab, removes the secondary fragment and shows the main frame again.
 * lastSelectedTab is shared by the tab focus listener and both focus-search listeners, so moving
 * down from the main content returns to the last tab. Focus listeners are attached in onStart;
 * onStop detaches those on the tabs.
 */
package com.pelmetor.movie_details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelmetor.BackgroundActivity;
import com.pelmetor.R;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.databinding.ActivityMovieDetailsBinding;
import com.pelmetor.movie_details.fragments.BaseDetailsFragment;
import com.pelmetor.movie_details.fragments.MainMovieDetailsFragment;
import com.pelmetor.movie_details.fragments.MovieDetailsFiltersFragment;
import com.pelmetor.movie_details.fragments.MovieDetailsFragment;
import com.pelmetor.movie_details.fragments.MovieDetailsTrailerFragment;
import com.pelmetor.movie_details.fragments.NonPurchasedMovieDetailsFragment;
import com.pelmetor.widget.FocusSearchAdapter;

import timber.log.Timber;

public class MovieDetailsActivity extends BackgroundActivity implements NonPurchasedMovieDetailsFragment.ReadMoreListener {

  private static final String MOVIE = "movie";

  public static final int SELL_BACK_REQUEST = 110;
  public static final int BUY_NOW_REQUEST = 111;

  public static void showMovieDetailsActivity(Context context, CategoryWorksResult movie) {
    Intent intent = new Intent(context, MovieDetailsActivity.class);
    intent.putExtra(MOVIE, movie);
    context.startActivity(intent);
  }

  public static void showMovieDetailsActivity(Activity activity, CategoryWorksResult movie, ImageView posterView) {
    Intent intent = new Intent(activity, MovieDetailsActivity.class);
    intent.putExtra(MOVIE, movie);
    activity.startActivity(intent);
  }

  private ActivityMovieDetailsBinding binding;

  private CategoryWorksResult movieDetails;

  private View lastSelectedTab;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = DataBindingUtil.setContentView(this, R.layout.activity_movie_details);
    binding.setActionListener(this);
    setDimLayerAlpha(205);
    setBackgroundToBlack();

    // getExtras() is dereferenced directly, so the activity must be started with the MOVIE extra,
    // as both show methods do.
    movieDetails = (CategoryWorksResult) getIntent().getExtras().getSerializable(MOVIE);

    // After recreation the fragment manager restores the main fragment itself, so it is added only
    // on a fresh start.
    if (savedInstanceState == null) {
      showMainMovieDetailsFragment(movieDetails);
    }
    loadBackgroundImageFromUrl(movieDetails.getBackdrop(), false);

  }

  @Override
  protected void onStart() {
    super.onStart();
    // Each tab gets its own listener instance, but all of them write the same lastSelectedTab
    // field.
    binding.movieDetailsFilters.setOnFocusChangeListener(new TabFocusListener());
    binding.movieDetailsTrailer.setOnFocusChangeListener(new TabFocusListener());
    binding.movieDetailsDetails.setOnFocusChangeListener(new TabFocusListener());

    binding.movieDetailsTabs.setOnFocusSearchListener(new TabsContainerFocusListener());
    binding.movieDetailsMainContentFrame.setOnFocusSearchListener(new MainContentFocusListener());
  }

  @Override
  protected void onStop() {
    super.onStop();
    binding.movieDetailsFilters.setOnFocusChangeListener(null);
    binding.movieDetailsTrailer.setOnFocusChangeListener(null);
    binding.movieDetailsDetails.setOnFocusChangeListener(null);

    binding.movieDetailsTabs.setOnFocusSearchListener(null);
  }

  @Override
  public void onBackPressed() {
    Timber.d("onBackPressed()");
    // Back first returns from a secondary tab fragment to the main details, and leaves the
    // activity only when no secondary fragment is shown.
    if (currentSecondaryFragment() != null) {
      showMainDetails();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onReadMoreClicked() {
    Timber.d("onReadMoreClicked()");
    // Focusing the details tab makes TabFocusListener display the details fragment.
    binding.movieDetailsDetails.requestFocus();
  }

  private void updateMainDetailsFragment() {
    Timber.d("updateMainDetailsFragment()");
    getMainMovieDetails().refreshUI();
  }

  public void showTabsUI() {
    binding.movieDetailsTabTab.setVisibility(View.VISIBLE);
  }

  /* Fragment stuff*/
  private void showMainMovieDetailsFragment(CategoryWorksResult movieDetails) {
    Timber.d("showMainMovieDetailsFragment()");
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.movie_details_main_content_frame, MainMovieDetailsFragment.getInstance(movieDetails))
        .commitNow();
  }

  private void showFiltersFragment() {
    Timber.d("showFiltersFragment()");
    // Unlike the trailer and details tabs, this uses commit(), so the replace runs later and
    // currentSecondaryFragment() does not see it until pending transactions execute.
    MovieDetailsFiltersFragment fragment = MovieDetailsFiltersFragment.getInstance(movieDetails, 1);
    // Skips the replace when a fragment with the same tag already fills the secondary frame, so
    // refocusing the active tab does not recreate it.
    if (!isFragmentDisplayed(fragment.getFragmentTag())) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.movie_details_secondary_content_frame, fragment)
          .commit();
    }
  }

  private void showTrailerFragment() {
    Timber.d("showTrailerFragment()");
    MovieDetailsTrailerFragment fragment = MovieDetailsTrailerFragment.getInstance(movieDetails.getTrailer());
    if (!isFragmentDisplayed(fragment.getFragmentTag())) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.movie_details_secondary_content_frame, fragment)
          .commitNow();
    }
  }

  private void showDetailsFragment() {
    Timber.d("showDetailsFragment()");
    MovieDetailsFragment fragment = MovieDetailsFragment.getInstance(movieDetails);
    if (!isFragmentDisplayed(fragment.getFragmentTag())) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.movie_details_secondary_content_frame, fragment)
          .commitNow();
    }
  }

  private boolean isFragmentDisplayed(String fragmentToDisplayTag) {
    Timber.d("isFragmentDisplayed(fragmentToDisplayTag = %s)", fragmentToDisplayTag);
    // False when the secondary frame is empty. Otherwise the displayed fragment's tag is compared
    // with the requested one.
    return currentSecondaryFragment() != null && currentSecondaryFragment().getFragmentTag().equals(fragmentToDisplayTag);
  }

  private MainMovieDetailsFragment getMainMovieDetails() {
    return (MainMovieDetailsFragment) getSupportFragmentManager()
        .findFragmentById(R.id.movie_details_main_content_frame);
  }

  @Nullable
  private BaseDetailsFragment currentSecondaryFragment() {
    return (BaseDetailsFragment) getSupportFragmentManager()
        .findFragmentById(R.id.movie_details_secondary_content_frame);
  }

  private void removeCurrentSecondaryFragment() {
    Timber.d("removeCurrentSecondaryFragment()");
    if (currentSecondaryFragment() != null) {
      // commit() is asynchronous, so right after this call currentSecondaryFragment() can still
      // return the fragment being removed.
      getSupportFragmentManager().beginTransaction()
          .remove(currentSecondaryFragment())
          .commit();
    }
  }

  private void showMainDetails() {
    Timber.d("showMainDetails()");
    binding.movieDetailsMainContentFrame.setVisibility(View.VISIBLE);
    removeCurrentSecondaryFragment();
    loadBackgroundImageFromUrl(movieDetails.getBackdrop(), false);
    updateMainDetailsFragment();

    // Focus prefers the buy-now view when it exists and is visible; otherwise it goes to the
    // sell-back view.
    View sellBackBtn = binding.movieDetailsMainContentFrame.findViewById(R.id.details_buy_now);
    if (sellBackBtn != null && sellBackBtn.getVisibility() == View.VISIBLE) {
      sellBackBtn.requestFocus();
    } else {
      binding.movieDetailsMainContentFrame.findViewById(R.id.details_sell_back).requestFocus();
    }
  }

  private class MainContentFocusListener extends FocusSearchAdapter {
    @Override
    public View onContainerOutsideFocusSearch(ViewGroup parent, View focused, View focusContainer, int direction) {
      // Focus leaving the main content downward is redirected to a tab only while the tab row is
      // visible; showTabsUI sets that visibility.
      boolean isTabsVisible = binding.movieDetailsTabTab.getVisibility() == View.VISIBLE;

      return isTabsVisible && direction == View.FOCUS_DOWN ? handleFocusDown() : super.onContainerOutsideFocusSearch(parent, focused, focusContainer, direction);
    }

    private View handleFocusDown() {
      Timber.d("handleFocusDown()");
      // Before any tab has taken focus, moving down lands on the filters tab.
      return lastSelectedTab == null ? binding.movieDetailsTabTab.findViewById(R.id.movie_details_filters) : lastSelectedTab;
    }
  }

  private class TabsContainerFocusListener extends FocusSearchAdapter {
    @Override
    public View preOnFocusSearch(ViewGroup container, View focused, int direction) {
      Timber.d("onFocusSearch(focused = %s)", focused.getClass().getSimpleName());
      View nextFocusableView = null;
      // Only upward moves are intercepted; any other direction returns null.
      if (direction == View.FOCUS_UP) {
        Timber.d("View.FOCUS_UP");
        nextFocusableView = handleFocusUp(focused);
      }
      return nextFocusableView;
    }

    private View handleFocusUp(View focused) {
      Timber.d("handleFocusUp()");
      View nextFocusableView = null;
      // showMainDetails runs first so the main frame is visible again before a target inside it is
      // chosen. The view returned here decides where focus lands, even though showMainDetails also
      // requests focus.
      if (focused.getParent() == binding.movieDetailsTabTab) {
        showMainDetails();
        nextFocusableView = binding.movieDetailsMainContentFrame.findViewById(R.id.details_buy_now);
        if (nextFocusableView == null || nextFocusableView.getVisibility() != View.VISIBLE) {
          // cannot find buy button at this time. Looking for sell back button instead.
          nextFocusableView = binding.movieDetailsMainContentFrame.findViewById(R.id.details_sell_back);
          if (nextFocusableView == null || nextFocusableView.getVisibility() != View.VISIBLE) {
            // cannot find either buttons at this time. Looking for a focusable image instead.
            nextFocusableView = binding.movieDetailsMainContentFrame.findViewById(R.id.main_details_image_border);
            if (nextFocusableView == null || !nextFocusableView.isFocusable()) {
              // Fall back to the main content frame.
              nextFocusableView = binding.movieDetailsMainContentFrame;
            }
          }
        }
      } else if (focused == binding.movieDetailsSecondaryContentFrame.findViewById(R.id.details_filters_required_button) ||
          focused == binding.movieDetailsSecondaryContentFrame.findViewById(R.id.details_filters_save_filters)) {
        // Moving up from the filters fragment's required or save buttons goes back to the tab that
        // opened it.
        nextFocusableView = lastSelectedTab;
      }
      return nextFocusableView;
    }
  }

  private class TabFocusListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
      // Losing focus does nothing. The selected state moves only when another tab gains focus, so
      // the last tab stays highlighted while focus is inside the secondary content.
      if (hasFocus) {
        if (lastSelectedTab != null) {
          lastSelectedTab.setSelected(false);
        }
        lastSelectedTab = v;
        lastSelectedTab.setSelected(true);
        Timber.d("lastSelectedTab = %s", lastSelectedTab.getClass().getSimpleName());
        // GONE hides the main frame so the secondary fragment takes its place; showMainDetails
        // sets it back to VISIBLE.
        binding.movieDetailsMainContentFrame.setVisibility(View.GONE);

        loadBackgroundImageFromUrl(movieDetails.getBackdrop(), true);
        // An id not matched below only hides the main frame and reloads the background.
        switch (v.getId()) {
          case R.id.movie_details_filters:
            showFiltersFragment();
            break;
          case R.id.movie_details_trailer:
            showTrailerFragment();
            break;
          case R.id.movie_details_details:
            showDetailsFragment();
            break;
        }
      }
    }
  }
}
