/*
 * Feeds a RecyclerView of catalogue works that can be drawn in one of four layouts: a one-row
 * poster grid, a two-row poster grid, a list, or a two-row grid of shows. The adapter positions
 * run in this order: the header views first, then one row per group of works, then an optional
 * footer that shows either progress or an error with a retry button. setData and update keep mList
 * free of works that AppStorage marks as hidden. getListPosition, getMovieAdapterCount, getItemId
 * and indexOf all use the same layout arithmetic to map an adapter position to an offset in mList.
 * Clicks, binds and retries are passed to the MovieGridListener, and focus changes are passed to
 * an optional focus listener.
 */
package com.pelmetor.landing;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.common.api.UserError;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.utils.StringUtils;
import com.pelmetor.common.utils.UiUtils;
import com.pelmetor.databinding.LayoutLoadMoreBinding;
import com.pelmetor.databinding.LayoutMovieItemBinding;
import com.pelmetor.databinding.LayoutMovieListItemBinding;
import com.pelmetor.databinding.LayoutMovieRowBinding;
import com.pelmetor.databinding.LayoutMovieRowSimpleBinding;
import com.pelmetor.databinding.LayoutShowItemBinding;
import com.pelmetor.databinding.LayoutShowRowBinding;
import com.pelmetor.util.FilterTargets;
import com.pelmetor.util.GlideConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Each row holder owns a fixed set of item slots. A grid row fills every slot on every bind and
 * hides the slots that have no work, so one holder type serves both full rows and the last partial
 * row.
 */
public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.BaseHolder> {
    public static final int MOVIE_NUM_COLUMNS = 6; //num of movies on leanback row
    public static final int SHOWS_NUM_COLUMNS = 3;

    /**
     * These display types double as RecyclerView view types for the data rows. A header's view
     * type is its view id, so header ids must not equal any of these values or TYPE_VIEW_MORE.
     */
    public static final int TYPE_MOVIE_GRID            = 0;
    public static final int TYPE_MOVIE_GRID_2_ROWS     = 1;
    public static final int TYPE_MOVIE_LIST              = 2;
    public static final int TYPE_SHOWS                   = 3;

    /**
     * View type of the trailing footer. getItemViewType returns it for any position past the
     * header and data rows.
     */
    public static final int TYPE_VIEW_MORE = 4;

    /**
     * Injected in the constructor, before any bind. It is read for the hidden, watched and
     * requested state of each work.
     */
    @Inject
    AppStorage appStorage;

    protected Activity mContext;
    protected LayoutInflater  mInflater;
    protected RequestManager  mRequestManager;
    /**
     * Works currently shown, already filtered of hidden ids. Rows and grid slots index into this
     * list through getListPosition.
     */
    protected List<CategoryWorksResult>  mList   = new ArrayList<>();
    /**
     * Views placed before the data rows. Each view's id serves as its view type, and the negated
     * id serves as its stable item id.
     */
    protected List<View>                 mHeaders= new ArrayList<>();
    /**
     * When non-null, the footer binds in its error state with this message. When null, the footer
     * shows progress.
     */
    protected UserError                  mError;
    private   int                        mType   = TYPE_MOVIE_GRID;

    /**
     * Poster and show cell sizes are computed once, on the first onCreateViewHolder, from the
     * parent's measured width. A value of zero or less means they have not been computed yet.
     */
    private   int            mPosterWidth, mPosterHeight;
    private   int            mShowWidth, mShowHeight;

    private   Drawable       mPosterLogo;
    private   Drawable       mListLogo;
    private   int            mWhiteColor;
    private   int            mOrangeColor;
    private   int            mBlueColor;
    protected MovieGridListener mListener;
    private   View.OnFocusChangeListener mFocusListener;

    protected boolean             mShowLoadFooter    = true;
    protected boolean             mShowDetailsOnFocus= false;

    /**
     * Injection must run first, because setData, update and every bind read appStorage.
     * Glide.with(fragment) ties the image loads to the fragment's lifecycle.
     */
    public MovieAdapter(final Fragment fragment) {
        TvApp.getTvInstance().getComponent().inject(this);

        mContext        = fragment.getActivity();
        mInflater       = LayoutInflater.from(mContext);
        mRequestManager = Glide.with(fragment);
        mWhiteColor = ContextCompat.getColor(mContext, R.color.white);
        mOrangeColor= ContextCompat.getColor(mContext, R.color.orange);
        mBlueColor = ContextCompat.getColor(mContext, R.color.pelmetor_blue);
        // Stable ids let RecyclerView match rows across notifyDataSetChanged. getItemId supplies
        // them: negated view ids for headers, a sum of work ids for data rows and Long.MIN_VALUE
        // for the footer.
        setHasStableIds(true);

        // The same logo is loaded twice so that each Drawable instance keeps its own bounds: 16dp
        // beside the list item's exclusive label and 12dp inside the poster banner's ImageSpan.
        mListLogo = ContextCompat.getDrawable(mContext, R.drawable.ic_logo_white);
        int logoSize = UiUtils.dp2Px(16);
        mListLogo.setBounds(0, 0, logoSize, logoSize);

        mPosterLogo = ContextCompat.getDrawable(mContext, R.drawable.ic_logo_white);
        logoSize = UiUtils.dp2Px(12);
        mPosterLogo.setBounds(0, 0, logoSize, logoSize);
    }

    public void setMovieGridListener(MovieGridListener listener) {
        mListener = listener;
    }

    public void setOnFocusListener(View.OnFocusChangeListener listener) {
        mFocusListener = listener;
    }

    /**
     * Headers are not announced to RecyclerView here. Callers must notify the adapter, or call
     * setData, after adding or removing a header.
     */
    public void addHeader(View header) {
        mHeaders.add(header);
    }

    public int getHeaderCount() {
        return mHeaders.size();
    }

    public boolean hasHeader(View header) {
        return mHeaders.contains(header);
    }

    public void removeHeader(View header) {
        mHeaders.remove(header);
    }

    public void setShowInfoOnFocus(boolean onFocus) {
        mShowDetailsOnFocus = onFocus;
    }

    /**
     * Switching the layout changes the row count, the view types and the work-to-row mapping at
     * the same time, so a full rebind is needed. Setting the current type again does nothing.
     */
    public void setDisplayType(int type) {
        if (mType != type) {
            mType = type;
            notifyDataSetChanged();
        }
    }

    public int getDisplayType() {
        return mType;
    }

    @Override
    public BaseHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Runs only once, and needs a parent that has already been measured. Example: a parent
        // 1920px wide with a 20px space gives a poster width of 1920/6 - 20 = 300 and a show width
        // of 1920/3 - 20 = 620. Each height is its width times the ratio from resources.
        if (mPosterWidth <= 0) {
            //compute sizes of movie posters
            float imageRatio = UiUtils.getFloat(R.dimen.movie_poster_ratio);
            int parentWidth  = parent.getMeasuredWidth();
            int space        = mContext.getResources().getDimensionPixelSize(R.dimen.movie_grid_space);

            mPosterWidth  = parentWidth / MOVIE_NUM_COLUMNS - space;
            mPosterHeight = (int) (mPosterWidth * imageRatio);

            imageRatio    = UiUtils.getFloat(R.dimen.show_image_ratio);

            mShowWidth    = parentWidth / SHOWS_NUM_COLUMNS - space;
            mShowHeight   = (int) (mShowWidth * imageRatio);
        }

        switch (viewType) {
            case TYPE_MOVIE_GRID: {
                LayoutMovieRowSimpleBinding binding = DataBindingUtil.inflate(mInflater, R.layout.layout_movie_row_simple, parent, false);

                // Every slot is sized and wired once at creation. Binding only swaps the tag, the
                // image and the visibility, and the click handler reads the tag to find the work.
                MovieRowHolder holder = new MovieRowHolder(binding);
                for (int i = 0; i < MOVIE_NUM_COLUMNS; i++) {
                    LayoutMovieItemBinding itemBinding = holder.getAtPos(i);

                    ViewGroup.LayoutParams lp = itemBinding.movieItemContainer.getLayoutParams();
                    lp.width = mPosterWidth;
                    lp.height = mPosterHeight;

                    View row = itemBinding.getRoot();
                    row.setOnClickListener(mClickListener);
                    // The holder is the focus listener so it can forward focus changes and redraw
                    // the banner of the focused slot.
                    row.setOnFocusChangeListener(holder);
                }

                return holder;
            }

            case TYPE_MOVIE_GRID_2_ROWS: {
                LayoutMovieRowBinding binding = DataBindingUtil.inflate(mInflater, R.layout.layout_movie_row, parent, false);

                MovieRow2Holder holder = new MovieRow2Holder(binding);
                // The two-row layout has twelve slots. Indices 0 to 5 form the top row and 6 to 11
                // the bottom row.
                for (int i = 0; i < MOVIE_NUM_COLUMNS * 2; i++) { //2 rows
                    LayoutMovieItemBinding itemBinding = holder.getAtPos(i);

                    ViewGroup.LayoutParams lp = itemBinding.movieItemContainer.getLayoutParams();
                    lp.width = mPosterWidth;
                    lp.height = mPosterHeight;

                    View row = itemBinding.getRoot();
                    row.setOnClickListener(mClickListener);
                    row.setOnFocusChangeListener(holder);
                }

                return holder;
            }

            case TYPE_MOVIE_LIST: {
                LayoutMovieListItemBinding binding = DataBindingUtil.inflate(mInflater, R.layout.layout_movie_list_item, parent, false);
                // The logo is attached when the view is created, because its bounds never change.
                // Binding only toggles the label's text and visibility.
                binding.exclusive.setCompoundDrawables(mListLogo, null, null, null);
                MovieListHolder holder = new MovieListHolder(binding);
                binding.getRoot().setOnClickListener(mClickListener);
                binding.getRoot().setOnFocusChangeListener(holder);
                return holder;
            }

            case TYPE_SHOWS: {
                LayoutShowRowBinding binding = DataBindingUtil.inflate(mInflater, R.layout.layout_show_row, parent, false);

                ShowsRowHolder holder = new ShowsRowHolder(binding);
                // Two rows of three show cells each, giving six slots. They use the show size
                // computed above instead of the poster size.
                for (int i = 0; i < SHOWS_NUM_COLUMNS * 2; i++) { //2 rows
                    LayoutShowItemBinding itemBinding = holder.getAtPos(i);

                    ViewGroup.LayoutParams lp = itemBinding.showItemContainer.getLayoutParams();
                    lp.width = mShowWidth;
                    lp.height = mShowHeight;

                    View row = itemBinding.getRoot();
                    row.setOnClickListener(mClickListener);
                    row.setOnFocusChangeListener(holder);
                }

                return holder;
            }

            case TYPE_VIEW_MORE: {
                LayoutLoadMoreBinding binding = DataBindingUtil.inflate(mInflater, R.layout.layout_load_more, parent, false);
                // Only the retry button is clickable. mClickListener recognises it by its
                // footer_retry id.
                binding.footerRetry.setOnClickListener(mClickListener);

                return new ViewMoreHolder(binding);
            }
        }

        // Any view type not matched above is taken to be a header id. The header view is wrapped
        // as it is, and null is returned when no header has that id.
        for (View header : mHeaders) {
            if (header.getId() == viewType) {
                BaseHolder holder = new BaseHolder(header);
                return holder;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // The switch is on the holder's view type, not on mType. Header holders fall through it,
        // with nothing to bind.
        switch (holder.getItemViewType()) {
            case TYPE_MOVIE_GRID: {
                MovieRowHolder movieHolder = (MovieRowHolder) holder;
                // Example: with one header in the one-row grid, position 3 starts at list offset
                // (3-1)*6 = 12, so this row shows works 12 to 17.
                int listPos = getListPosition(position);

                for (int i = 0; i < MOVIE_NUM_COLUMNS; i++) {
                    LayoutMovieItemBinding itemBinding = movieHolder.getAtPos(i);

                    // Slots past the end of mList are bound with null. This hides them and clears
                    // any image left over from the row's previous use.
                    if (listPos + i < mList.size()) {
                        bindMovieItem(itemBinding, mList.get(listPos + i));
                    } else { //empty slot
                        bindMovieItem(itemBinding, null);
                    }
                }
                break;
            }

            case TYPE_MOVIE_GRID_2_ROWS: {
                MovieRow2Holder movieHolder = (MovieRow2Holder) holder;
                int listPos = getListPosition(position);

                for (int i = 0; i < MOVIE_NUM_COLUMNS * 2; i++) { //2 rows
                    LayoutMovieItemBinding itemBinding = movieHolder.getAtPos(i);
                    View row = itemBinding.getRoot();

                    if (listPos + i < mList.size()) {
                        bindMovieItem(itemBinding, mList.get(listPos + i));
                    } else { //empty slot
                        bindMovieItem(itemBinding, null);

                        // An empty slot in the top row stays INVISIBLE so the row keeps its width.
                        // An empty slot in the bottom row is GONE so an empty bottom row takes no
                        // height. This overrides the INVISIBLE set by bindMovieItem(null).
                        row.setVisibility(i < MOVIE_NUM_COLUMNS ? View.INVISIBLE : View.GONE);
                    }
                }
                break;
            }

            case TYPE_MOVIE_LIST: {
                MovieListHolder movieListHolder = (MovieListHolder)holder;
                // In list mode each row is a single work, so the offset is the position minus the
                // header count.
                int listPos = getListPosition(position);
                CategoryWorksResult movie = mList.get(listPos);

                // This transition name matches the poster's name in grid mode. The click handler
                // passes this poster view to the listener for the shared-element transition.
                movieListHolder.mBinding.movieItemPoster.setTransitionName("work/" + movie.getId());
                mRequestManager.load(movie.getPoster())
                        .animate(GlideConfiguration.getDefaultAnim())
                        .diskCacheStrategy(GlideConfiguration.getDiskStrategy())
                        .into(movieListHolder.mBinding.movieItemPoster);

                movieListHolder.mBinding.getRoot().setTag(movie);
                movieListHolder.mBinding.movieItemTitle.setText(movie.getName());
                movieListHolder.mBinding.movieItemRating.setText(mContext.getString(R.string.details_rated_pg, movie.getMpaaRating()));
                movieListHolder.mBinding.movieItemDuration.setText(StringUtils.getDuration(movie.getDuration()));

                // The original label takes priority over the exclusive label. The badge appears if
                // either applies and is removed otherwise, which matters because the view may be
                // reused.
                boolean original = "PelmeTor".equalsIgnoreCase(movie.getStudio());
                if (original || movie.isExclusive()) {
                    movieListHolder.mBinding.exclusive.setVisibility(View.VISIBLE);
                    movieListHolder.mBinding.exclusive.setText(original ? R.string.pelmetor_original: R.string.pelmetor_exclusive);
                } else {
                    movieListHolder.mBinding.exclusive.setVisibility(View.GONE);
                }
                break;
            }
            case TYPE_SHOWS: {
                ShowsRowHolder showsHolder = (ShowsRowHolder) holder;
                int listPos = getListPosition(position);

                for (int i = 0; i < SHOWS_NUM_COLUMNS * 2; i++) { //2 rows
                    LayoutShowItemBinding binding = showsHolder.getAtPos(i);
                    View itemView  = binding.getRoot();

                    if (listPos + i < mList.size()) {
                        itemView.setVisibility(View.VISIBLE);

                        CategoryWorksResult work = mList.get(listPos + i);
                        itemView.setTag(work);

                        // The watched marker is set on every bind because the cell may have shown
                        // a different work before.
                        binding.showPosterWatchedTv.setVisibility(appStorage.isWatched(work.getId()) ? View.VISIBLE : View.GONE);

                        mRequestManager.load(work.getPoster())
                                .animate(GlideConfiguration.getDefaultAnim())
                                .diskCacheStrategy(GlideConfiguration.getDiskStrategy())
                                .into(binding.showItemPoster);

                        binding.showItemPoster.setTransitionName("work/" + work.getId());
                        // The show name is built here for every cell, but
                        // ShowsRowHolder.onFocusChange makes it visible only while the cell has
                        // focus.
                        binding.showName.setText(work.getShowName() + " " + work.getName());

                    } else { //empty slot
                        // The visibility rule is the same as in the two-row movie grid: empty
                        // top-row cells stay INVISIBLE and empty bottom-row cells are GONE.
                        itemView.setVisibility(i < SHOWS_NUM_COLUMNS ? View.INVISIBLE : View.GONE);
                        itemView.setTag(null);

                        // The pending load is cleared so a late image from the slot's previous
                        // work cannot land in an empty cell.
                        Glide.clear(binding.showItemPoster);
                        binding.showItemPoster.setTransitionName(null);
                    }
                }
                break;
            }
            case TYPE_VIEW_MORE: {
                LayoutLoadMoreBinding binding = ((ViewMoreHolder) holder).mBinding;

                // The footer has two exclusive states. Without an error it shows only the progress
                // indicator. With an error it shows the retry button, the message and the icon.
                binding.footerProgress.setVisibility(mError == null ? View.VISIBLE : View.GONE);

                int vis = mError != null ? View.VISIBLE : View.GONE;
                binding.footerRetry.setVisibility(vis);
                binding.footerTv.setVisibility(vis);
                binding.footerSadIv.setVisibility(vis);

                if (mError != null) {
                    binding.footerTv.setText(mError.message);
                }
                break;
            }

        }
        // Runs after the binding of every view type, headers and footer included.
        if (mListener != null) {
            mListener.onBindHolder(holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            return mHeaders.get(position).getId();
        }
        // Data rows span from the header count up to the header count plus getMovieAdapterCount,
        // exclusive. Anything after them is the footer.
        return position - mHeaders.size() >= getMovieAdapterCount() ? TYPE_VIEW_MORE : mType;
    }

    @Override
    public long getItemId(int position) {
        if (position < mHeaders.size()) {
            // The id is negated so header ids stay apart from data row ids, which are sums of work
            // ids.
            return -mHeaders.get(position).getId();
        }
        return position - mHeaders.size() >= getMovieAdapterCount() ? Long.MIN_VALUE : getAdapterItemId(position);
    }

    /**
     * Sums the ids of the works in the row's slots, stopping at the end of mList. For example, a
     * last grid row holding works with ids 4 and 9 gets id 13. List mode keeps columns at 1, so
     * the id is the single work's id.
     */
    private long getAdapterItemId(int position) {
        int listPos = getListPosition(position);
        int columns = 1;
        switch (mType) {
            case TYPE_MOVIE_GRID:
                columns = MOVIE_NUM_COLUMNS;
                break;
            case TYPE_MOVIE_GRID_2_ROWS:
                columns = MOVIE_NUM_COLUMNS * 2;
                break;

            case TYPE_SHOWS:
                columns = SHOWS_NUM_COLUMNS * 2;
                break;

        }
        long id = 0;
        for (int i=0; i<columns && listPos + i < mList.size(); i++) {
            id += mList.get(listPos + i).getId();
        }
        return id;
    }

    /**
     * Converts an adapter position to the mList offset of the row's first work by removing the
     * headers and multiplying by the number of slots per row. For example, one header and a
     * two-row grid at position 2 give (2-1)*12 = 12. List mode leaves the offset unchanged.
     */
    protected int getListPosition(int position) {
        int listPos = position - mHeaders.size();
        switch (mType) {
            case TYPE_MOVIE_GRID:
                listPos = listPos * MOVIE_NUM_COLUMNS;
                break;
            case TYPE_MOVIE_GRID_2_ROWS:
                listPos = listPos * 2 * MOVIE_NUM_COLUMNS;
                break;
            case TYPE_SHOWS:
                listPos = listPos * 2 * SHOWS_NUM_COLUMNS;
                break;
        }
        return listPos;
    }

    /**
     * Returns the adapter position of the row that holds the work, or -1 if the work is not shown.
     * Example: a work at offset 14 in the one-row grid with one header gives 1 + 14/6 = 3, and
     * getListPosition(3) = 12 covers offsets 12 to 17.
     */
    public int indexOf(CategoryWorksResult work) {
        int listPos = mList.indexOf(work);
        if (listPos < 0) {
            return -1;
        }
        return mHeaders.size() + listPos / getColumnCount();
    }

    /**
     * A null work marks an empty slot. A non-null work gets the banner, the transition name and
     * the poster load, with its tag set so clicks and focus can find it.
     */
    protected void bindMovieItem(LayoutMovieItemBinding binding, CategoryWorksResult work) {
        View  itemView  = binding.getRoot();

        if (work != null) {
            itemView.setVisibility(View.VISIBLE);
            itemView.setTag(work);

            bindMovieItemBanner(binding, work);
            binding.movieItemPoster.setTransitionName("work/" + work.getId());

            mRequestManager.load(work.getPoster())
                    .animate(GlideConfiguration.getDefaultAnim())
                    .diskCacheStrategy(GlideConfiguration.getDiskStrategy())
                    .into(binding.movieItemPoster);

        } else { //empty slot
            itemView.setVisibility(View.INVISIBLE);
            itemView.setTag(null);

            Glide.clear(binding.movieItemPoster);
            binding.movieItemPoster.setTransitionName(null);
        }
    }

    /**
     * The checks run in priority order. A work whose enabled flag is null always gets the request
     * banner. Otherwise, focus details win when they are enabled and the slot has focus, then the
     * original or exclusive banner, then the watched banner. Each branch resets the visibility and
     * colour it depends on, because slots are reused.
     */
    private void bindMovieItemBanner(LayoutMovieItemBinding binding, CategoryWorksResult work) {

        if (work.getEnabled() == null) {
            binding.moviePosterInfoTv.setVisibility(View.GONE);
            binding.moviePosterWatchedTv.setTextColor(mOrangeColor);
            // The orange banner reads "requested" or "request" according to the stored request
            // state of this work id.
            binding.moviePosterWatchedTv.setText(appStorage.isRequested(work.getId()) ? R.string.requested: R.string.request);
            binding.moviePosterWatchedTv.setVisibility(View.VISIBLE);

        } else if (mShowDetailsOnFocus && binding.getRoot().hasFocus()) {
            binding.moviePosterWatchedTv.setVisibility(View.GONE);
            binding.moviePosterInfoTv.setVisibility(View.VISIBLE);

        } else if (work.isExclusive() || "PelmeTor".equalsIgnoreCase(work.getStudio())) {
            binding.moviePosterWatchedTv.setTextColor(mBlueColor);
            binding.moviePosterInfoTv.setVisibility(View.GONE);
            binding.moviePosterWatchedTv.setVisibility(View.VISIBLE);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The placeholder character is replaced on screen by the logo ImageSpan that covers
            // range 0 to 1. The logo's bounds come from the constructor.
            builder.append("a"); //logo
            builder.setSpan(new ImageSpan(mPosterLogo, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ");
            builder.append("PelmeTor".equalsIgnoreCase(work.getStudio()) ?
                    mContext.getString(R.string.original) : mContext.getString(R.string.exclusive));

            binding.moviePosterWatchedTv.setText(builder, TextView.BufferType.SPANNABLE);

        } else  { //watched or not
            binding.moviePosterWatchedTv.setTextColor(mWhiteColor);
            binding.moviePosterWatchedTv.setText(R.string.watched);
            binding.moviePosterInfoTv.setVisibility(View.GONE);

            // The white "watched" text is always set, but it is shown only when storage marks the
            // work as watched.
            binding.moviePosterWatchedTv.setVisibility(appStorage.isWatched(work.getId()) ?
                    View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onViewRecycled(BaseHolder holder) {
        super.onViewRecycled(holder);
        // Clears the holder's image loads and transition names so a reused row shows no stale
        // poster and no two views share one transition name.
        holder.recycle();
    }

    @Override
    public boolean onFailedToRecycleView(BaseHolder holder) {
        Timber.d("onFailedToRecycleView : "+ holder);
        // The same cleanup is done before deferring to RecyclerView's default handling of the
        // failure.
        holder.recycle();
        return super.onFailedToRecycleView(holder);
    }

    /**
     * Re-filters the current list against storage, for example after works were hidden elsewhere.
     * The iterator's remove is used because removing from mList inside a for-each loop would
     * throw. An empty list returns early without notifying.
     */
    public void update() {
        if (mList.size() == 0) {
            return;
        }
        Iterator<CategoryWorksResult> iterator = mList.iterator();
        while (iterator.hasNext()) {
            CategoryWorksResult movie = iterator.next();
            if (appStorage.isHidden(movie.getId())) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts the headers, the data rows and one more position for the footer while
        // mShowLoadFooter is set.
        return mHeaders.size() + getMovieAdapterCount() + (mShowLoadFooter ? 1 : 0); //add footer progress
    }

    /**
     * Rounds up so a partial group still gets a row. Example with 13 works: the one-row grid gives
     * 13/6 + 1 = 3, the two-row grid gives 13/12 + 1 = 2, shows give 13/6 + 1 = 3, and list mode
     * gives 13.
     */
    public int getMovieAdapterCount() {
        int count;
        switch (mType) {
            case TYPE_MOVIE_GRID:
                count = mList.size() / MOVIE_NUM_COLUMNS + (mList.size() % MOVIE_NUM_COLUMNS > 0 ? 1 : 0);
                break;
            case TYPE_MOVIE_GRID_2_ROWS:
                count = mList.size() / (2 * MOVIE_NUM_COLUMNS) + (mList.size() % (2 * MOVIE_NUM_COLUMNS) > 0 ? 1 : 0);
                break;
            case TYPE_SHOWS:
                count = mList.size() / (2 * SHOWS_NUM_COLUMNS) + (mList.size() % (2 * SHOWS_NUM_COLUMNS) > 0 ? 1 : 0);
                break;
            default:
                count = mList.size();
        }
        return count;
    }

    /**
     * Returns the number of works per adapter row, which indexOf uses. Shows share the movie value
     * because a shows row also holds 2 × 3 = 6 works.
     */
    public int getColumnCount() {
        switch (mType) {
            case TYPE_MOVIE_GRID:
            case TYPE_SHOWS:
                return MOVIE_NUM_COLUMNS;

            case TYPE_MOVIE_GRID_2_ROWS:
                return MOVIE_NUM_COLUMNS * 2;
        }
        return 1;
    }

    /**
     * Replaces the whole list, leaving out works whose ids storage marks as hidden. A null list
     * leaves the adapter with no data rows, though headers and the footer remain.
     */
    public void setData(List<CategoryWorksResult> list) {
        mList.clear();
        if (list != null) {
            for (CategoryWorksResult movie : list) {
                if (!appStorage.isHidden(movie.getId())) {
                    mList.add(movie);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The error is stored first so that the footer rebind triggered by showFooter reads the new
     * value.
     */
    public void setFooterError(UserError out, boolean showProgress) {
        mError = out;
        showFooter(showProgress);
    }

    /**
     * The footer sits right after the last data row. Toggling it inserts or removes that position.
     * If it is already shown and stays shown, it is rebound to move between the progress and error
     * states. If it stays hidden, nothing is notified.
     */
    public void showFooter(boolean showFooter) {
        int lastPos = getMovieAdapterCount() + mHeaders.size();

        if (mShowLoadFooter != showFooter) {
            if (showFooter) {
                notifyItemInserted(lastPos);
            } else {
                notifyItemRemoved(lastPos);
            }
        } else if (showFooter) {
            notifyItemChanged(lastPos);
        }
        mShowLoadFooter = showFooter;
    }

    /**
     * One listener is shared by the footer retry button and every item slot. Nothing happens until
     * a MovieGridListener is set.
     */
    protected View.OnClickListener   mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.footer_retry:
                    //show progress, retry request
                    setFooterError(null, true);
                    mListener.onRetryClicked();
                    break;

                default:
                    // The tag is the work set during binding, and it is null for an emptied slot.
                    // The poster view is passed so the receiver can run a shared-element
                    // transition on it. Show cells fall into neither binding check, so they pass a
                    // null view.
                    CategoryWorksResult movie = (CategoryWorksResult) v.getTag();

                    ImageView iv = null;
                    ViewDataBinding binding = DataBindingUtil.getBinding(v);
                    if (binding instanceof LayoutMovieItemBinding) {
                        iv = ((LayoutMovieItemBinding)binding).movieItemPoster;

                    } else if ((binding instanceof LayoutMovieListItemBinding)) {
                        iv = ((LayoutMovieListItemBinding) binding).movieItemPoster;
                    }
                    mListener.onMovieSelected(movie, iv);
                    break;
            }
        }
    };

    /**
     * Used as it is for header views. Its default recycle does nothing, and getData is an
     * unchecked cast of mData to whatever type the caller expects.
     */
    public static class BaseHolder extends RecyclerView.ViewHolder {
        public Object mData;

        public BaseHolder(View itemView) {
            super(itemView);
        }

        public <T> T getData() {
            return (T) mData;
        }

        public void recycle() {

        }
    }

    public static class ViewMoreHolder extends BaseHolder {
        LayoutLoadMoreBinding mBinding;

        public ViewMoreHolder(LayoutLoadMoreBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    /**
     * Holds the six slots of a one-row grid. It is the focus listener of each slot.
     */
    public class MovieRowHolder extends BaseHolder implements View.OnFocusChangeListener{
        LayoutMovieRowSimpleBinding mBinding;

        public MovieRowHolder(LayoutMovieRowSimpleBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        /**
         * Maps a slot index from 0 to 5 to its binding field. Any other index yields null.
         */
        public LayoutMovieItemBinding getAtPos(int pos) {
            switch (pos) {
                case 0:
                    return mBinding.movieGridItem1;
                case 1:
                    return mBinding.movieGridItem2;
                case 2:
                    return mBinding.movieGridItem3;
                case 3:
                    return mBinding.movieGridItem4;
                case 4:
                    return mBinding.movieGridItem5;
                case 5:
                    return mBinding.movieGridItem6;
            }
            return null;
        }

        @Override
        public void recycle() {
            for (int i=0; i<MOVIE_NUM_COLUMNS; i++) {
                LayoutMovieItemBinding item = getAtPos(i);

                Glide.clear(item.movieItemPoster);
                item.movieItemPoster.setTransitionName(null);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (mFocusListener != null) {
                mFocusListener.onFocusChange(v, hasFocus);
            }
            if (mShowDetailsOnFocus) {
                LayoutMovieItemBinding binding = (LayoutMovieItemBinding) DataBindingUtil.getBinding(v);
                bindMovieItemBanner(binding, (CategoryWorksResult) v.getTag());
            }
        }
    }

    public class MovieListHolder extends BaseHolder implements View.OnFocusChangeListener {
        public  LayoutMovieListItemBinding mBinding;
        public  FilterTargets.MovieListTarget mTarget;

        public MovieListHolder(LayoutMovieListItemBinding binding) {
            super(binding.getRoot());
            mBinding     = binding;
            // The target is created with this holder at construction and exposed publicly for
            // external image loads.
            mTarget      = new FilterTargets.MovieListTarget(this);
        }

        @Override
        public void recycle() {
            Glide.clear(mBinding.movieItemPoster);
            mBinding.movieItemPoster.setTransitionName(null);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (mFocusListener != null) {
                mFocusListener.onFocusChange(v, hasFocus);
            }
        }
    }

    public class MovieRow2Holder extends BaseHolder implements View.OnFocusChangeListener {
        LayoutMovieRowBinding mBinding;

        public MovieRow2Holder(LayoutMovieRowBinding binding) {
            super(binding.getRoot());
            mBinding   = binding;
        }

        /**
         * Maps a slot index from 0 to 11 to its binding field. Indices 0 to 5 are the top row, and
         * any index outside 0 to 11 yields null.
         */
        public LayoutMovieItemBinding getAtPos(int pos) {
            switch (pos) {
                case 0:
                    return mBinding.movieGridItem1;
                case 1:
                    return mBinding.movieGridItem2;
                case 2:
                    return mBinding.movieGridItem3;
                case 3:
                    return mBinding.movieGridItem4;
                case 4:
                    return mBinding.movieGridItem5;
                case 5:
                    return mBinding.movieGridItem6;
                case 6:
                    return mBinding.movieGridItem7;
                case 7:
                    return mBinding.movieGridItem8;
                case 8:
                    return mBinding.movieGridItem9;
                case 9:
                    return mBinding.movieGridItem10;
                case 10:
                    return mBinding.movieGridItem11;
                case 11:
                    return mBinding.movieGridItem12;
            }
            return null;
        }

        @Override
        public void recycle() {
            for (int i=0; i<MOVIE_NUM_COLUMNS*2; i++) {
                LayoutMovieItemBinding item = getAtPos(i);

                Glide.clear(item.movieItemPoster);
                item.movieItemPoster.setTransitionName(null);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (mShowDetailsOnFocus) {
                LayoutMovieItemBinding binding = (LayoutMovieItemBinding) DataBindingUtil.getBinding(v);
                bindMovieItemBanner(binding, (CategoryWorksResult) v.getTag());
            }

            if (mFocusListener != null) {
                mFocusListener.onFocusChange(v, hasFocus);
            }
        }
    }

    public class ShowsRowHolder extends BaseHolder implements View.OnFocusChangeListener {
        LayoutShowRowBinding mBinding;

        public ShowsRowHolder(LayoutShowRowBinding binding) {
            super(binding.getRoot());
            mBinding   = binding;
        }

        /**
         * Maps a cell index from 0 to 5 to its binding field. Cells 0 to 2 form the top row, and
         * any other index yields null.
         */
        public LayoutShowItemBinding getAtPos(int pos) {
            switch (pos) {
                case 0:
                    return mBinding.showGridItem1;
                case 1:
                    return mBinding.showGridItem2;
                case 2:
                    return mBinding.showGridItem3;
                case 3:
                    return mBinding.showGridItem4;
                case 4:
                    return mBinding.showGridItem5;
                case 5:
                    return mBinding.showGridItem6;
            }
            return null;
        }

        @Override
        public void recycle() {
            for (int i=0; i<SHOWS_NUM_COLUMNS * 2; i++) {
                LayoutShowItemBinding item = getAtPos(i);

                Glide.clear(item.showItemPoster);
                item.showItemPoster.setTransitionName(null);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            // The show name label is visible only on the focused cell. Its text is set during the
            // bind.
            LayoutShowItemBinding binding = (LayoutShowItemBinding) DataBindingUtil.getBinding(v);
            binding.showName.setVisibility(hasFocus ? View.VISIBLE : View.GONE);

            if (mFocusListener != null) {
                mFocusListener.onFocusChange(v, hasFocus);
            }
        }
    }


}
