/*
 * Shows a movie's title, description and the names of its categories. The movie comes from
 * arguments set by getInstance. onViewCreated fills the bound title and description, then, if the
 * movie lists category ids, subscribes to the repository's category list on an IO thread with
 * delivery on the main thread. CategoryListener keeps the names whose ids the movie lists and
 * shows or hides the category views to match. onDestroyView unsubscribes, which stops delivery to
 * bindings of a destroyed view.
 */
package com.pelmetor.movie_details.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.common.api.models.Categories;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.api.models.Result;
import com.pelmetor.common.session.VideoRepository;
import com.pelmetor.databinding.FragmentDetailsBinding;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Details screen. Displays the title, description and categories of a movie
 */
public class MovieDetailsFragment extends BaseDetailsFragment
{
	private CategoryWorksResult movie;
	/**
	 * Created in onCreateView and used from onViewCreated onward.
	 */
	private FragmentDetailsBinding binding;

	@Inject VideoRepository videoRepository;
	/**
	 * Null until showCategories subscribes, and never set when the movie has no category ids.
	 */
	private Subscription categorySubscription;

	public static MovieDetailsFragment getInstance(CategoryWorksResult movie)
	{
		MovieDetailsFragment movieDetailsFragment = new MovieDetailsFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("movie", movie);
		movieDetailsFragment.setArguments(bundle);

		return movieDetailsFragment;
	}

	public MovieDetailsFragment() {}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TvApp.getTvInstance().getComponent().inject(this);

		if (getArguments() != null)
		{
			movie = (CategoryWorksResult) getArguments().getSerializable("movie");
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState)
	{
		binding = (FragmentDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_details,
				container, false);

		// Exposes this fragment to the layout as its detailsHandler variable.
		binding.setDetailsHandler(this);

		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		binding.detailsDetailsTitle.setMovieData(movie);
		binding.detailsDetailsDescription.setText(movie.getDescription());

		showCategories();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		if (categorySubscription != null)
		{
			categorySubscription.unsubscribe();
		}
	}

	private void showCategories()
	{
		List<Integer> ids = movie.getCategories();
		// A null or empty id list hides both category views and skips the repository request.
		if (ids == null || ids.size() == 0)
		{
			binding.detailsCategoriesTitle.setVisibility(View.GONE);
			binding.detailsDetailsCategoryView.setVisibility(View.GONE);
		}
		else
		{
			// subscribeOn runs the fetch on the IO scheduler, and observeOn moves the callbacks to
			// the main thread, where the views are touched.
			categorySubscription = videoRepository.getCategories(false).subscribeOn(Schedulers.io()).
					observeOn(AndroidSchedulers.mainThread()).
					subscribe(new CategoryListener());
		}
	}

	private List<String> categoriesToDisplay(Categories categories)
	{
		List<String> displayCategoriesList = new ArrayList<>();
		// Output order follows the repository's results, not the movie's id list. For example,
		// movie ids [3, 7] against results 1:A, 3:B, 5:C, 7:D give [B, D].
		for (Result result : categories.getResults())
		{
			if (movie.getCategories().contains(result.getId()))
			{
				displayCategoriesList.add(result.getName());
			}
		}

		return displayCategoriesList;
	}

	private class CategoryListener extends Subscriber<Categories>
	{
		@Override
		public void onCompleted()
		{
			Timber.d("onCompleted()");
		}

		@Override
		public void onError(Throwable e)
		{
			// Errors are only logged, and the category views are left as they were.
			Timber.e("onError(e = %s)", e);
		}

		@Override
		public void onNext(Categories categories)
		{
			Timber.d("onNext(categories.count = %d)", categories.getCount());

			List<String> computedCategories = categoriesToDisplay(categories);

			// If no category matched, both the title and the list are hidden.
			binding.detailsCategoriesTitle.setVisibility(computedCategories.size() == 0 ? View.GONE : View.VISIBLE);
			binding.detailsDetailsCategoryView.setVisibility(computedCategories.size() == 0 ? View.GONE : View.VISIBLE);
			binding.detailsDetailsCategoryView.setCategories(computedCategories);
		}
	}
}
