/*
 * Holds four Target subclasses, each tied to one view or row holder: onPreLoad clears, hides or
 * resets what that view shows about filters, and onPostLoad writes counts taken from a
 * FilterHolder. MoviePosterTarget also adds a factory that caches one target per view in the
 * view's tag, and builds its text from the CategoryWorksResult stored on the binding's root view.
 */
package com.pelmetor.util;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.pelmetor.R;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.api.models.FilterHolder;
import com.pelmetor.common.contracts.Target;
import com.pelmetor.databinding.LayoutMovieItemBinding;
import com.pelmetor.landing.MovieAdapter;
import com.pelmetor.movie_details.views.MovieTitleDetails;
import com.pelmetor.show_details.ShowsAdapter;

/**
 * Holds the targets that display filter information on views
 *
 */
public interface FilterTargets {

    class MovieTitleTarget extends Target {

        MovieTitleDetails mView;

        public MovieTitleTarget(MovieTitleDetails view) {
            mView = view;
        }

        @Override
        public void onPreLoad() {
            // Passes -1 for both the enabled and available counts until a FilterHolder arrives.
            mView.setFilters(-1, -1);
        }

        @Override
        public void onPostLoad(FilterHolder filters) {
            mView.setFilters(filters.enabledFilters(), filters.availableFilters());
        }
    }

    class ShowTarget extends Target {
        ShowsAdapter.ShowRowHolder mHolder;

        public ShowTarget(ShowsAdapter.ShowRowHolder holder) {
            this.mHolder = holder;
        }

        @Override
        public void onPreLoad() {
            // The filter line is hidden before loading and made visible again only once counts are
            // known.
            mHolder.mBinding.showEpisodeFilters.setVisibility(View.GONE);
        }

        @Override
        public void onPostLoad(FilterHolder filters) {
            Context context = mHolder.itemView.getContext();
            mHolder.mBinding.showEpisodeFilters.setVisibility(View.VISIBLE);
            // The format receives the enabled count first, then the available count.
            mHolder.mBinding.showEpisodeFilters.setText(context.getString(R.string.details_filters_of,
                    filters.enabledFilters(), filters.availableFilters()));
        }
    }

    class MoviePosterTarget extends Target {
        LayoutMovieItemBinding mBinding;

        public MoviePosterTarget(LayoutMovieItemBinding binding) {
            mBinding = binding;
        }

        /**
         * Caches the target in the view's tag under R.integer.tag_filter_key, so repeated calls
         * for the same recycled view reuse one target. The view must be the root of a bound
         * LayoutMovieItemBinding layout, because the binding is looked up from it.
         */
        public static MoviePosterTarget from(View view) {
            MoviePosterTarget target = (MoviePosterTarget) view.getTag(R.integer.tag_filter_key);
            if (target == null) {
                LayoutMovieItemBinding binding = DataBindingUtil.getBinding(view);
                target = new MoviePosterTarget(binding);
                view.setTag(R.integer.tag_filter_key, target);
            }
            return target;
        }

        @Override
        public void onPreLoad() {
            // Reuses onPostLoad with null, so the rating line is shown on its own, without the
            // filter-count line.
            onPostLoad(null);
        }

        @Override
        public void onPostLoad(FilterHolder filters) {
            // The root's tag must hold a CategoryWorksResult; if the tag is unset, the text is
            // left unchanged.
            CategoryWorksResult result = (CategoryWorksResult) mBinding.getRoot().getTag();
            if (result != null) {
                Context context = mBinding.getRoot().getContext();
                StringBuilder sb = new StringBuilder();
                sb.append(context.getString(R.string.details_rated_pg,
                        result.getMpaaRating()));
                // With filters present, the text becomes two lines: the rating line, a newline,
                // then the filter-options line.
                if (filters != null) {
                    sb.append('\n');
                    sb.append(context.getString(R.string.nb_filter_options, filters.availableFilters()));
                }
                mBinding.moviePosterInfoTv.setText(sb.toString());
            }
        }
    }

    class MovieListTarget extends Target {
        MovieAdapter.MovieListHolder mHolder;

        public MovieListTarget(MovieAdapter.MovieListHolder holder) {
            this.mHolder = holder;
        }

        @Override
        public void onPreLoad() {
            // Empties the filter text until the counts load.
            mHolder.mBinding.movieItemFilters.setText("");
        }

        @Override
        public void onPostLoad(FilterHolder filters) {
            Context context = mHolder.itemView.getContext();
            mHolder.mBinding.movieItemFilters.setText(context.getString(R.string.nb_filters_available,
                    filters.availableFilters()));
        }
    }
}
