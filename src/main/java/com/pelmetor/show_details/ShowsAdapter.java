/*
 * A RecyclerView adapter that shows a run of caller-supplied header views followed by one row per
 * show, with every show row sized to the same poster box. Positions 0 to header count minus one
 * are headers, in the order they were added, and the rest index into the show list. AppStorage
 * decides four things: which shows are listed (hidden ones are dropped), how each row is laid out
 * (owned or not), the watched banner and the playback progress. Clicks and binds are passed to an
 * optional ShowListener. The action it receives depends on whether the show is owned at the moment
 * of the click.
 */
package com.pelmetor.show_details;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.pelmetor.R;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.utils.StringUtils;
import com.pelmetor.common.utils.UiUtils;
import com.pelmetor.databinding.LayoutShowEpisodeItemBinding;
import com.pelmetor.util.FilterTargets;
import com.pelmetor.util.GlideConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShowsAdapter extends RecyclerView.Adapter<ShowsAdapter.BaseHolder> {
    /**
     * View type for show rows; header rows use their own view id as their view type instead.
     */
    public static final int TYPE_SHOW = 1;

    private Context mContext;
    private LayoutInflater mInflater;
    private List<View> mHeaders = new ArrayList<>();
    private List<CategoryWorksResult> mList = new ArrayList<>();
    private AppStorage mStorage;
    private RequestManager mRequestManager;
    private ShowListener mListener;
    private Drawable mPlayDrawable;
    /**
     * -1 leaves focus movement to the framework. Only the first show row receives this id.
     */
    private int mNextFocusUp = -1;

    /**
     * Poster size in pixels. It stays zero until the first onCreateViewHolder works it out from
     * the parent's measured width.
     */
    private int mPosterWidth;
    private int mPosterHeight;

    /**
     * workAction receives one of the ACTION_ constants. onBindHolder runs after a show row is
     * fully bound, so the listener can change the bound views.
     */
    public interface ShowListener {
        int ACTION_FILTER = 0;
        int ACTION_WATCH = 1;
        int ACTION_RESTART = 2;
        int ACTION_DETAILS = 3;
        int ACTION_SELLBACK = 4;
        int ACTION_PURCHASE = 5;

        void workAction(int action, CategoryWorksResult work);

        public void onBindHolder(ShowRowHolder holder);
    }

    public class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder(View itemView) {
            super(itemView);
        }
    }

    public ShowsAdapter(Fragment fragment, AppStorage storage) {
        // The Glide request manager is tied to the fragment's lifecycle, so poster loads follow
        // the fragment.
        mRequestManager = Glide.with(fragment);
        mStorage = storage;
        init(fragment.getContext());
    }

    private void init(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Stable ids come from getItemId below.
        setHasStableIds(true);
        mPlayDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_play_outline_white);
        // The play icon gets explicit 40dp square bounds because ShowRowHolder attaches it with
        // setCompoundDrawables, which draws nothing without bounds.
        int size = UiUtils.dp2Px(40);
        mPlayDrawable.setBounds(0, 0, size, size);
    }

    /**
     * Nothing here calls notify, so the caller must refresh the adapter after changing headers.
     */
    public void addHeader(View view) {
        mHeaders.add(view);
    }

    public int getHeaderCount() {
        return mHeaders.size();
    }

    public boolean hasHeader(View view) {
        return mHeaders.contains(view);
    }

    public void removeHeader(View view) {
        mHeaders.remove(view);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Recomputed while the parent is still unmeasured (width 0). For example, a 1000 px parent
        // with a container ratio of 0.3 gives a width of 300, and an image ratio of 1.5 then gives
        // a height of 450.
        if (mPosterWidth <= 0 || mPosterHeight <= 0) {
            float imageRatio = UiUtils.getFloat(R.dimen.show_image_ratio);
            float containerRatio = UiUtils.getFloat(R.dimen.show_container_ratio);
            mPosterWidth = (int) (parent.getMeasuredWidth() * containerRatio);
            mPosterHeight = (int) (mPosterWidth * imageRatio);
        }

        BaseHolder holder = null;
        switch (viewType) {
            case TYPE_SHOW:
                LayoutShowEpisodeItemBinding binding = DataBindingUtil.inflate(mInflater, R.layout.layout_show_episode_item, parent, false);
                // The layout params are changed in place before the holder is built, so every show
                // row gets the same poster box.
                ViewGroup.LayoutParams params = binding.showImageContainer.getLayoutParams();
                params.width = mPosterWidth;
                params.height = mPosterHeight;
                holder = new ShowRowHolder(binding);
                return holder;
            default:
                // Any other view type is a header id from getItemViewType, so the matching header
                // view itself becomes the item view.
                for (View header : mHeaders) {
                    if (header.getId() == viewType) {
                        holder = new BaseHolder(header);
                        break;
                    }
                }
                return holder;
        }
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // Only show rows need binding; header views are shown as they are.
        switch (holder.getItemViewType()) {
            case TYPE_SHOW: {
                // Removes the header offset. With 2 headers, position 5 maps to show index 3.
                int pos = position - mHeaders.size();
                CategoryWorksResult show = mList.get(pos);

                ShowRowHolder showHolder = (ShowRowHolder) holder;
                showHolder.work = show;

                mRequestManager.load(show.getPoster())
                        .centerCrop()
                        .animate(GlideConfiguration.getDefaultAnim())
                        .diskCacheStrategy(GlideConfiguration.getDiskStrategy())
                        .into(showHolder.mBinding.showEpisodeImage);

                // Recycled rows carry old focus links, so rows other than the first are reset to
                // -1. This must run after work is set, because setFocusUp reads it.
                showHolder.setFocusUp(pos == 0 ? mNextFocusUp : -1);

                showHolder.mBinding.showWatchedBanner.setVisibility(mStorage.isWatched(show.getId()) ? View.VISIBLE : View.GONE);
                showHolder.mBinding.showEpisodeTitle.setText(show.getName());
                String rating = StringUtils.isEmpty(show.getMpaaRating()) ? "-" : show.getMpaaRating();
                showHolder.mBinding.showEpisodeRate.setText(mContext.getString(R.string.details_rated_pg, rating));
                // getDuration() is unboxed here, so a show without a duration would fail at this
                // point.
                showHolder.mBinding.showEpisodeDuration.setText(StringUtils.getDuration(show.getDuration().intValue()));

                // Owned shows get a centred "continue" action, a hidden description, visible
                // sellback and more-info buttons, restart and change-filter buttons, and progress.
                // Unowned shows get "buy now" at the top start, a description, and change-filter
                // and more-info buttons.
                boolean isOwned = mStorage.isOwned(show.getSlug());
                FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) showHolder.mBinding.showEpisodeAction.getLayoutParams();
                showHolder.mBinding.showEpisodeAction.setText(isOwned ? R.string.continue_watching : R.string.details_buy_now);
                params2.gravity = isOwned ? Gravity.CENTER : Gravity.START | Gravity.TOP;
                showHolder.mBinding.showEpisodeDesc.setVisibility(isOwned ? View.GONE : View.VISIBLE);
                showHolder.mBinding.showEpisodeDesc.setText(show.getDescription());

                showHolder.mBinding.showSellback.setVisibility(isOwned ? View.VISIBLE : View.GONE);
                showHolder.mBinding.showMoreInfo.setVisibility(isOwned ? View.VISIBLE : View.GONE);

                setLeftDrawable(showHolder.mBinding.showActionBtn1, isOwned ? R.drawable.ic_replay2 : R.drawable.ic_filter_change);
                showHolder.mBinding.showActionBtn1.setText(isOwned ? R.string.restart : R.string.change_filters);
                setLeftDrawable(showHolder.mBinding.showActionBtn2, isOwned ? R.drawable.ic_filter_change : R.drawable.ic_info);
                showHolder.mBinding.showActionBtn2.setText(isOwned ? R.string.change_filters : R.string.more_info);
                showHolder.mBinding.showProgress.setVisibility(isOwned ? View.VISIBLE : View.GONE);
                // Progress comes from the stored playback location measured against the show's
                // duration.
                showHolder.mBinding.showProgress.setDuration(mStorage.getLocation(show.getId()), show.getDuration());
                RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) showHolder.mBinding.showOptions.getLayoutParams();
                // The description is gone for owned shows, so the options row is anchored below
                // sellback instead.
                params3.addRule(RelativeLayout.BELOW, isOwned ? R.id.show_sellback : R.id.show_episode_desc);

                // Called last so that anything the listener changes is not overwritten by the
                // binding above.
                if (mListener != null)
                    mListener.onBindHolder(showHolder);
                break;
            }
        }
    }

    @Override
    public void onViewRecycled(BaseHolder holder) {
        if (holder instanceof ShowRowHolder) {
            ShowRowHolder showHolder = (ShowRowHolder) holder;
            // Clears the pending Glide load so that a poster arriving late cannot land in a reused
            // row.
            Glide.clear(showHolder.mBinding.showEpisodeImage);
        }
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < mHeaders.size() ? mHeaders.get(position).getId() : TYPE_SHOW;
    }

    @Override
    public long getItemId(int position) {
        // Headers give their negated view id and shows give their id as an int. For example,
        // header id 5 gives -5 while show id 5 stays 5, so positive ids of both kinds never clash.
        long id;
        if (position < mHeaders.size()) {
            id = -mHeaders.get(position).getId();
        } else {
            int pos = position - mHeaders.size();
            id = mList.get(pos).getId().intValue();
        }
        return id;
    }

    /**
     * Replaces the whole list and keeps only shows that storage does not mark hidden. A null list
     * leaves the adapter with headers only.
     */
    public void setShows(List<CategoryWorksResult> shows) {
        mList.clear();

        if (shows != null) {
            for (CategoryWorksResult movie : shows) {
                if (!mStorage.isHidden(movie.getId())) {
                    mList.add(movie);
                }
            }
        }

        notifyDataSetChanged();
    }

    public void setShowListener(ShowListener listener) {
        this.mListener = listener;
    }

    public void setNextFocusUpId(int viewId) {
        this.mNextFocusUp = viewId;
    }

    /**
     * Linear search by show id. It returns the adapter position, including the header offset, or
     * -1 when the id is not found.
     */
    public int getAdapterPosition(long id) {
        int position = -1;
        for (int i=0; i<mList.size(); i++) {
            if (mList.get(i).getId().intValue() == id) {
                position = i;
                break;
            }
        }
        if(position != -1) position += mHeaders.size();
        return position;
    }

    public int getShowCount() {
        return mList.size();
    }

    private static void setLeftDrawable(TextView tv, @DrawableRes int resId) {
        // Uses a white-to-blue state tint so the icon follows the button's focus and press state.
        // Intrinsic bounds are used, so no explicit sizing is needed.
        Drawable d = UiUtils.getDrawableTintListRes(resId, R.color.white_to_blue_selector);
        tv.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
    }

    /**
     * Drops shows that have become hidden since setShows. An empty list returns early and skips
     * the refresh.
     */
    public void update() {
        if (mList.size() == 0) return;

        Iterator<CategoryWorksResult> iterator = mList.iterator();
        while (iterator.hasNext()) {
            CategoryWorksResult movie = iterator.next();
            if (mStorage.isHidden(movie.getId())) {
                iterator.remove();
            }
        }

        notifyDataSetChanged();
    }
    /**
     * Matching relies on CategoryWorksResult equality. A found index is shifted past the headers,
     * and -1 is returned unchanged.
     */
    public int indexOf(CategoryWorksResult mWork) {
        int index = mList.indexOf(mWork);
        return index == -1 ? -1 : mHeaders.size() + index;
    }

    /**
     * Listeners are attached once, at creation. The work field is replaced on every bind, so the
     * handlers always act on the show currently in the row.
     */
    public class ShowRowHolder extends BaseHolder implements View.OnFocusChangeListener, View.OnClickListener {
        public CategoryWorksResult work;
        public LayoutShowEpisodeItemBinding mBinding;
        public FilterTargets.ShowTarget target;

        public ShowRowHolder(LayoutShowEpisodeItemBinding binding) {
            super(binding.getRoot());

            mBinding = binding;
            target = new FilterTargets.ShowTarget(this);
            // Relies on the bounds given to mPlayDrawable in init.
            mBinding.showEpisodeAction.setCompoundDrawables(null, mPlayDrawable, null, null);
            // Focus on the poster box reveals the play action and overlay, and losing focus hides
            // them again.
            mBinding.showImageContainer.setOnFocusChangeListener(this);
            mBinding.showShare.setCompoundDrawablesWithIntrinsicBounds(UiUtils.getDrawableTintListRes(R.drawable.ic_share, R.color.white_to_blue_selector), null, null, null);
            mBinding.showShare.setOnClickListener(this);

            mBinding.showActionBtn1.setOnClickListener(this);
            mBinding.showActionBtn2.setOnClickListener(this);
            mBinding.showSellback.setOnClickListener(this);
            mBinding.showMoreInfo.setOnClickListener(this);
            mBinding.showImageContainer.setOnClickListener(this);
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            mBinding.showEpisodeAction.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            mBinding.showEpisodeOverlay.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View view) {
            // Ownership is checked again at click time, so a purchase made after binding already
            // turns the poster click into a watch action. Without a listener, clicks do nothing.
            if (mListener != null) {
                switch (view.getId()) {
                    case R.id.show_image_container:
                        boolean isOwned = mStorage.isOwned(work.getSlug());
                        // The poster box plays an owned show and starts a purchase for an unowned
                        // one.
                        mListener.workAction(isOwned ? ShowListener.ACTION_WATCH : ShowListener.ACTION_PURCHASE, work);
                        break;
                    case R.id.show_action_btn1:
                        isOwned = mStorage.isOwned(work.getSlug());
                        // Button 1 shows "restart" when owned and "change filters" otherwise,
                        // matching the labels set in onBindViewHolder.
                        mListener.workAction(isOwned ? ShowListener.ACTION_RESTART : ShowListener.ACTION_FILTER, work);
                        break;
                    case R.id.show_action_btn2:
                        isOwned = mStorage.isOwned(work.getSlug());
                        mListener.workAction(isOwned ? ShowListener.ACTION_FILTER : ShowListener.ACTION_DETAILS, work);
                        break;
                    case R.id.show_sellback:
                        mListener.workAction(ShowListener.ACTION_SELLBACK, work);
                        break;
                    case R.id.show_more_info:
                        mListener.workAction(ShowListener.ACTION_DETAILS, work);
                        break;
                }
            }
        }

        /**
         * Links the up direction of the row's buttons to the given view id.
         */
        void setFocusUp(int focusUp) {
            mBinding.showImageContainer.setNextFocusUpId(focusUp);
            mBinding.showSellback.setNextFocusUpId(focusUp);
            mBinding.showMoreInfo.setNextFocusUpId(focusUp);
            mBinding.showShare.setNextFocusUpId(focusUp);
            // On owned rows the two action buttons always get -1, so up navigation from them is
            // left to the framework.
            if (!mStorage.isOwned(work.getSlug())) {
                mBinding.showActionBtn1.setNextFocusUpId(focusUp);
                mBinding.showActionBtn2.setNextFocusUpId(focusUp);
            } else {
                mBinding.showActionBtn1.setNextFocusUpId(-1);
                mBinding.showActionBtn2.setNextFocusUpId(-1);
            }
        }
    }
}
