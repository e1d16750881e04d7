/*
 * Shows the content filters for one movie and lets the user toggle them, see the runtime left
 * after filtering, and save the changes. When the view is created it builds a CategoryFilter wired
 * to the two inner listeners, binds itself to the injected SaveFilterPresenter, and asks it for
 * the filters by the movie's slug. The presenter answers through onFiltersAvailable, which
 * rebuilds the category rows and refreshes the timelines, runtime and count texts. Each toggle
 * reaches FiltersChangedListener, which enables saving and re-reads the totals from the presenter.
 * A progress dialog covers each presenter request, and a completed save calls the host activity
 * back only in the before-watch mode.
 */
package com.pelmetor.movie_details.fragments;

import android.animation.LayoutTransition;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.api.models.Filter;
import com.pelmetor.common.api.models.FilterInterface;
import com.pelmetor.common.contracts.filter.SaveFilterPresenter;
import com.pelmetor.common.utils.StringUtils;
import com.pelmetor.movie_details.CategoryFilter;
import com.pelmetor.movie_details.WhyFiltersActivity;
import com.pelmetor.movie_details.views.FilterCategoryView;
import com.pelmetor.movie_details.views.PelmeTorTimelineView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class MovieDetailsFiltersFragment extends BaseDetailsFragment
	implements SaveFilterPresenter.SaveFilterView, View.OnClickListener
{
	/**
	 * Bundle key under which getInstance stores the mode and onCreate reads it back.
	 */
	private static final String FILTER_TYPE = "filter.type";

	/**
	 * In BEFORE_WATCH_FILTERS mode the save button reads "continue" and a completed save calls the
	 * host's onContinuePressed. NORMAL_FILTERS only saves.
	 */
	public static final int BEFORE_WATCH_FILTERS = 0;
	public static final int NORMAL_FILTERS = 1;

	//views
	private ScrollView filterScrollView;
	private LinearLayout filtersContainer;
	private Button saveFiltersButton;

	private PelmeTorTimelineView audioTimeline;
	private PelmeTorTimelineView videoTimeline;
	private TextView audioText;
	private TextView videoText;

	/**
	 * Shown instead of the timelines while no filter is enabled. The two groups always receive
	 * opposite visibilities.
	 */
	private LinearLayout temporaryLayout;
	private Button filtersRequiredButton;

	//upper screen UI
	private TextView filtersDurationText;//the movie length, in HH:mn:ss format
	private TextView filtersDurationWithActiveFiltersText;//the movie length minus the filtered time
	private TextView filtersEnabledText;//the enabled filters / the available filters

	/**
	 * Stays 0, which is BEFORE_WATCH_FILTERS, when the fragment has no arguments, because onCreate
	 * only reads it from them.
	 */
	private @FiltersType int filterType;

	/**
	 * Source-retained annotation that lets lint restrict the int to the two constants. Nothing
	 * checks it at runtime.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@IntDef({BEFORE_WATCH_FILTERS, NORMAL_FILTERS})
	@interface FiltersType {}

	/**
	 * Null whenever no dialog is showing. hideProgressDialog resets it.
	 */
	private ProgressDialog progressDialog;

	private CategoryWorksResult movie;
	private CategoryFilter categoryFilter;

	/**
	 * Stays null when the host does not implement the interface, and onSaveFiltersCompleted then
	 * skips the callback.
	 */
	private BeforeWatchMovieFiltersSaved beforeWatchMovieFiltersSaved;

	/**
	 * Assigned by the injection in onCreate. It must be set before onViewCreated binds the view
	 * and requests filters.
	 */
	@Inject SaveFilterPresenter filterPresenter;

	/**
	 * Puts the movie (as Serializable) and the mode into the arguments, which are the only place
	 * onCreate reads them from, so the fragment must be built through this factory.
	 */
	public static MovieDetailsFiltersFragment getInstance(CategoryWorksResult movie, @FiltersType int filterType)
	{
		MovieDetailsFiltersFragment movieDetailsFiltersFragment = new MovieDetailsFiltersFragment();

		Bundle bundle = new Bundle();
		bundle.putSerializable("movie", movie);
		bundle.putInt(FILTER_TYPE, filterType);

		movieDetailsFiltersFragment.setArguments(bundle);

		return movieDetailsFiltersFragment;
	}

	public MovieDetailsFiltersFragment() {}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		try
		{
			// A host that does not implement the interface throws ClassCastException here. It is
			// caught and logged, so the fragment still attaches.
			beforeWatchMovieFiltersSaved = (BeforeWatchMovieFiltersSaved) context;
		}
		catch (Exception e)
		{
			Timber.e("Exception while trying to cast to BeforeWatchMovieFilterSaved");
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Injection runs before anything touches filterPresenter.
		TvApp.getTvInstance().getComponent().inject(this);

		// movie is taken only from the arguments, and later calls dereference it through getSlug
		// and getDuration.
		if (getArguments() != null)
		{
			movie = (CategoryWorksResult) getArguments().getSerializable("movie");
			filterType = getArguments().getInt(FILTER_TYPE);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_details_filters, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// init filters
		categoryFilter = new CategoryFilter();
		categoryFilter.setFilterFirstItemFocused(new FilterFirstItemFocused()); // set focus action
		categoryFilter.setFiltersChangedListener(new FiltersChangedListener()); // set listener for filters changed

		filterScrollView = ((ScrollView) view.findViewById(R.id.filters_scroll_view));
		filterScrollView.setSmoothScrollingEnabled(true);
		filtersContainer = ((LinearLayout) view.findViewById(R.id.details_filters_filter_container));

		// enabling change transition animation for the filters container
		final LayoutTransition transition = new LayoutTransition();
		// A zero delay makes the remaining rows start moving at once when a row disappears.
		// CHANGING also animates rows whose own size changes, over 300 ms.
		transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
		transition.enableTransitionType(LayoutTransition.CHANGING);
		transition.setDuration(300);
		filtersContainer.setLayoutTransition(transition);

		saveFiltersButton = (Button) view.findViewById(R.id.details_filters_save_filters);
		saveFiltersButton.setOnClickListener(this);

		// Saving starts disabled, and FiltersChangedListener enables it on the first toggle.
		setSaveButtonState(false);
		setSaveFilterText(); //according to type, can be normal filter (save) or before watch filter (continue)

		filtersEnabledText = (TextView) view.findViewById(R.id.details_filter_enabled_value);
		filtersDurationText = (TextView) view.findViewById(R.id.details_filter_runtime_value);
		filtersDurationWithActiveFiltersText = (TextView) view.findViewById(R.id.details_filter_timew_value);

		audioText = (TextView) view.findViewById(R.id.details_filter_what_you_hear);
		videoText = (TextView) view.findViewById(R.id.details_filter_what_you_see);
		audioTimeline = (PelmeTorTimelineView) view.findViewById(R.id.details_filter_audio_timeline);
		videoTimeline = (PelmeTorTimelineView) view.findViewById(R.id.details_filter_video_timeline);
		temporaryLayout = (LinearLayout) view.findViewById(R.id.details_filters_temporary_layout);

		filtersRequiredButton = (Button) view.findViewById(R.id.details_filters_required_button);
		filtersRequiredButton.setOnClickListener(this);
		// Sets D-pad focus to move from the "why required" button down to the view with id
		// filter_category_text.
		filtersRequiredButton.setNextFocusDownId(R.id.filter_category_text);

		// The view is bound before getFilters so the presenter has a target for
		// onFiltersAvailable.
		filterPresenter.bindView(this);
		getFilters();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// The presenter is torn down with the view. Any dialog still showing is dismissed, so it
		// does not outlive the fragment's view.
		filterPresenter.destroy();
		hideProgressDialog();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// Sends the changed filters to the presenter. The dialog closes in
			// onSaveFiltersCompleted.
			case R.id.details_filters_save_filters:
				Timber.d("saving filters...");
				saveFilters();
				break;
			// Opens WhyFiltersActivity from the button shown while no filter is enabled.
			case R.id.details_filters_required_button:
				Timber.d("showing why are filters required...");
				Intent intent = new Intent(getActivity(), WhyFiltersActivity.class);
				getActivity().startActivity(intent);
				break;
		}
	}

	@Override
	public void onFiltersAvailable(Map<String, FilterInterface.Category> filters)
	{
		Timber.d("onFiltersAvailable(filters = %d)", filters.size());

		// Freshly loaded filters have no unsaved changes, so saving is disabled again on each
		// reload.
		setSaveButtonState(false);
		showFiltersUI(filters);
		displayTimelineBasedOnEnabledFilters();
		hideProgressDialog();
	}

	@Override
	public void onSaveFiltersCompleted()
	{
		Timber.d("onSaveFiltersCompleted()");
		hideProgressDialog();
		// In NORMAL_FILTERS mode, or with a host lacking the callback, completion only closes the
		// dialog.
		if (filterType == BEFORE_WATCH_FILTERS && beforeWatchMovieFiltersSaved != null)
			beforeWatchMovieFiltersSaved.onContinuePressed();
	}

	@Override
	public String[] getFiltersTags()
	{
		return getResources().getStringArray(R.array.details_filters_tags);
	}

	private void setSaveFilterText()
	{
		// No default branch: any other value leaves the button with the text from the layout.
		switch (filterType)
		{
			case BEFORE_WATCH_FILTERS:
				saveFiltersButton.setText(getString(R.string.continuee));
				break;
			case NORMAL_FILTERS:
				saveFiltersButton.setText(getString(R.string.details_filter_save_filters));
				break;
		}
	}

	private void getFilters()
	{
		Timber.d("getFilters()");
		showProgressDialog();
		// The result arrives in onFiltersAvailable, which also closes the dialog opened here.
		filterPresenter.retrieveFilters(movie.getSlug());
	}

	private void saveFilters()
	{
		Timber.d("saveFilters()");
		showProgressDialog();
		// Only the filters that categoryFilter reports as changed are sent, keyed by the movie's
		// slug.
		filterPresenter.saveFilters(movie.getSlug(), categoryFilter.getChangedFilters());
	}

	private void showProgressDialog()
	{
		Timber.d("showProgressDialog()");
		// Each call builds a new dialog and overwrites the field.
		progressDialog = new ProgressDialog(getContext());
		progressDialog.setMessage(getString(R.string.loading));
		progressDialog.setIndeterminate(true);
		progressDialog.show();
	}

	private void hideProgressDialog()
	{
		Timber.d("hideProgressDialog()");
		// The null check makes a second hide a no-op, for example onDestroyView after a response
		// has already hidden the dialog.
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	//one method for updating all views at once
	private void updateUpperScreenUI()
	{
		Timber.d("updateUpperScreenUI()");
		// The duration is treated as seconds, since the filtered seconds are subtracted from it.
		// For example, 5400 minus 600 filtered gives 4800, and getDurationNb formats that value.
		filtersDurationText.setText(StringUtils.getDurationNb(movie.getDuration().intValue()));

		int durationWithFilters = movie.getDuration().intValue() - filterPresenter.filterDurationInSeconds(movie.getSlug());
		filtersDurationWithActiveFiltersText.setText(StringUtils.getDurationNb(durationWithFilters));

		// Builds "enabled/available", for example "3/12" when 3 of 12 filters are on.
		String filterEnabled = filterPresenter.enabledFilters(movie.getSlug()) + "/" + filterPresenter.availableFilters(movie.getSlug());
		filtersEnabledText.setText(filterEnabled);
	}

	private void updateTimelineUI()
	{
		Timber.d("updateTimelineUI()");
		List<Filter> activeFilters = filterPresenter.getActiveFilters(movie.getSlug());

		// Both timelines get the same active filter list and the clip count from the work's
		// lineups.
		audioTimeline.setFilters(activeFilters, filterPresenter.getWorkLineups(movie.getSlug()).clip_count);
		videoTimeline.setFilters(activeFilters, filterPresenter.getWorkLineups(movie.getSlug()).clip_count);
	}

	private void showFiltersUI(Map<String, FilterInterface.Category> filters)
	{
		Timber.d("showFiltersUI()");
		// When categoryFilter.isNull() is false, the old rows are removed first, so a reload does
		// not stack new rows under earlier ones.
		if (!categoryFilter.isNull()) //removing all the old filters
		{
			Timber.d("removing all old filters...");
			filtersContainer.removeAllViews();
			Timber.d("child count: %d", filtersContainer.getChildCount());
		}
		categoryFilter.addFiltersInUI(filtersContainer, filters, false);
	}

	private void displayTimelineBasedOnEnabledFilters()
	{
		Timber.d("displayTimelineBasedOnEnabledFilters()");

		// With zero enabled filters, the timelines and save button are hidden and the explanation
		// layout is shown. INVISIBLE keeps their space, so the layout does not jump when they
		// reappear.
		if (filterPresenter.enabledFilters(movie.getSlug()) == 0) // no filters applied yet
		{
			setTimelineVisibility(View.INVISIBLE);
			setTemporaryViewsVisibility(View.VISIBLE);
		}
		else
		{
			setTimelineVisibility(View.VISIBLE);
			setTemporaryViewsVisibility(View.INVISIBLE);
		}

		// The timelines and texts are refreshed whichever branch ran.
		updateTimelineUI();
		updateUpperScreenUI();
	}

	private void setTimelineVisibility(int visibility)
	{
		Timber.d("setTimelineVisibility()");
		audioText.setVisibility(visibility);
		audioTimeline.setVisibility(visibility);
		videoText.setVisibility(visibility);
		videoTimeline.setVisibility(visibility);

		// The save button shares the timelines' visibility, so it is hidden whenever they are.
		saveFiltersButton.setVisibility(visibility);
	}

	private void setTemporaryViewsVisibility(int visibility)
	{
		Timber.d("setTemporaryViewsVisibility()");
		temporaryLayout.setVisibility(visibility);
		filtersRequiredButton.setVisibility(visibility);
	}

	/**
	 * Focusability changes along with enabled and clickable, so D-pad focus skips the button while
	 * it is disabled.
	 */
	private void setSaveButtonState(boolean isEnabled)
	{
		Timber.d("setSaveButtonState(isEnabled = %b)", isEnabled);
		saveFiltersButton.setEnabled(isEnabled);
		saveFiltersButton.setClickable(isEnabled);
		saveFiltersButton.setFocusable(isEnabled);
	}

	public interface BeforeWatchMovieFiltersSaved
	{
		void onContinuePressed();
	}

	/**
	 * Scrolls the filter list back to the top whenever an item reports focus. The index is
	 * ignored.
	 */
	public class FilterFirstItemFocused implements FilterCategoryView.ItemFocused
	{
		@Override
		public void onItemFocused(int index)
		{
			filterScrollView.smoothScrollTo(0, 0);
		}
	}

	/**
	 * This listener only switches the timelines on once the enabled count is non-zero. It never
	 * hides them here, so only a reload through onFiltersAvailable can hide them again.
	 */
	public class FiltersChangedListener implements FilterCategoryView.ChangeListener
	{
		@Override
		public void filterChanged()
		{
			Timber.d("filterChanged()");
			if (filterPresenter.enabledFilters(movie.getSlug()) != 0)
			{
				setTimelineVisibility(View.VISIBLE);
				setTemporaryViewsVisibility(View.INVISIBLE);
			}

			// Any toggle enables saving, even one that restores the loaded state.
			setSaveButtonState(true);

			updateTimelineUI();
			updateUpperScreenUI();
		}
	}
}
