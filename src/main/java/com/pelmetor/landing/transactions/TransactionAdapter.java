/*
 * Feeds a RecyclerView with a user's transactions, shown either as ledger rows or as a history of
 * works with posters, chosen by a constructor flag. Positions run as header views first, then data
 * rows, then an optional footer that shows a loading spinner or an error with a retry button.
 * getItemViewType, getItemId and onBindViewHolder share this layout and subtract the header count
 * to index the data list. Clicks from history rows and the footer retry go through one shared
 * listener, which finds the row's holder from view tags and forwards to the
 * TransactionActionListener given to setListener. Holders release their poster loads when
 * recycled.
 */
package com.pelmetor.landing.transactions;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.pelmetor.R;
import com.pelmetor.common.api.UserError;
import com.pelmetor.common.api.models.TransData;
import com.pelmetor.common.utils.StringUtils;
import com.pelmetor.common.utils.UiUtils;
import com.pelmetor.databinding.LayoutHistoryItemBinding;
import com.pelmetor.databinding.LayoutLoadMoreBinding;
import com.pelmetor.databinding.LayoutTransactionItemBinding;
import com.pelmetor.util.GlideConfiguration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.BaseHolder> {

    public static final int TYPE_TRANSACTION = 1;
    public static final int TYPE_HISTORY = 2;
    public static final int TYPE_VIEW_MORE = 3;
    /**
     * Shared by both holder types for purchase, sellback and ledger dates, formatted
     * month/day/two-digit year in a fixed US locale.
     */
    public static final SimpleDateFormat sDateFormat = new SimpleDateFormat("MM/dd/yy", Locale.US);

    protected LayoutInflater mInflater;
    private List<TransData> mList = new ArrayList<>();
    protected UserError mError;
    /**
     * Starts true, so a new adapter counts a footer row before any data arrives.
     */
    protected boolean mShowLoadFooter = true;
    protected boolean mShowHistory;
    protected Context mContext;
    protected RequestManager requestManager;

    /**
     * Poster sizes in pixels, computed once in the constructor and applied to each history row by
     * work kind.
     */
    private int mMovieWidth;
    private int mMovieHeight;
    private int mShowHeight;
    private int mShowWidth;

    protected List<View> mHeaders = new ArrayList<>();
    private TransactionActionListener mListener;

    public TransactionAdapter(Fragment fragment, boolean showHistory) {
        mContext = fragment.getContext();
        requestManager = Glide.with(fragment);
        mInflater = LayoutInflater.from(mContext);
        // RecyclerView only accepts this before an observer is registered, so it is set here;
        // getItemId supplies the ids.
        setHasStableIds(true);
        mShowHistory = showHistory;
        mMovieHeight = UiUtils.dp2Px(140);
        // Width is height divided by the ratio resource; if dp2Px gave 420 and the ratio were 1.5,
        // the width would be 280.
        mMovieWidth = (int) (mMovieHeight / UiUtils.getFloat(R.dimen.movie_poster_ratio));
        mShowHeight = UiUtils.dp2Px(100);
        mShowWidth = (int) (mShowHeight / UiUtils.getFloat(R.dimen.show_image_ratio));
    }

    public void setListener(TransactionActionListener listener) {
        mListener = listener;
    }

    @Override
    public BaseHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        BaseHolder holder = null;
        switch (viewType) {
            case TYPE_TRANSACTION:
                LayoutTransactionItemBinding transBinding = DataBindingUtil.inflate(mInflater, R.layout.layout_transaction_item, parent, false);
                // Starts unselected; TransactionHolder.onFocusChange toggles the same binding
                // variable later.
                transBinding.setSelected(false);
                holder = new TransactionHolder(transBinding);
                break;
            case TYPE_HISTORY:
                LayoutHistoryItemBinding binding = DataBindingUtil.inflate(mInflater, R.layout.layout_history_item, parent, false);
                holder = new HistoryHolder(binding);
                // All three history controls share mClickListener, which tells them apart by view
                // id and reaches the row through the tag HistoryHolder sets.
                binding.buyAgain.setOnClickListener(mClickListener);
                binding.posterContainer.setOnClickListener(mClickListener);
                binding.tips.setOnClickListener(mClickListener);
                break;
            case TYPE_VIEW_MORE:
                LayoutLoadMoreBinding moreBinding = DataBindingUtil.inflate(mInflater, R.layout.layout_load_more, parent, false);
                moreBinding.footerRetry.setOnClickListener(mClickListener);
                holder = new ViewMoreHolder(moreBinding);
                break;
            default:
                // header views use their view id as the view type
                for (View view : mHeaders) {
                    // Header ids must differ from the three TYPE_ constants, or the switch above
                    // takes that case first. If no header has this id, holder stays null.
                    if (view.getId() == viewType) {
                        holder = new BaseHolder(view);
                        break;
                    }
                }
        }
        return holder;
    }

    @Override
    public void onViewRecycled(BaseHolder holder) {
        super.onViewRecycled(holder);
        // Gives each holder a chance to drop per-row state; only HistoryHolder does anything here.
        holder.recycle();
    }

    @Override
    public void onBindViewHolder(BaseHolder baseHolder, int position) {
        int i;
        switch (baseHolder.getItemViewType()) {
            case TYPE_HISTORY:
                // Converts the adapter position to a list index; with 2 headers, position 5 reads
                // mList.get(3).
                i = position - mHeaders.size();
                HistoryHolder holder = (HistoryHolder) baseHolder;
                holder.setTransaction(mList.get(i));
                ViewGroup.LayoutParams params = holder.binding.poster.getLayoutParams();
                // Episodes get the show-image size and everything else the movie size, so the
                // layout params are set before Glide measures the target.
                if (holder.data.work.isEpisode()) {
                    params.width = mShowWidth;
                    params.height = mShowHeight;
                } else {
                    params.width = mMovieWidth;
                    params.height = mMovieHeight;
                }
                // Unique per work so a shared-element transition can find this poster; recycle
                // clears it so a reused view doesn't keep an old name.
                holder.binding.poster.setTransitionName("work/" + holder.data.work.getId());
                requestManager
                        .load(holder.data.work.getPoster())
                        .animate(GlideConfiguration.getDefaultAnim())
                        .diskCacheStrategy(GlideConfiguration.getDiskStrategy())
                        .into(holder.binding.poster);
                break;
            case TYPE_VIEW_MORE:
                LayoutLoadMoreBinding moreBinding = ((ViewMoreHolder) baseHolder).mBinding;
                // With no error the footer shows only the spinner; with an error it hides the
                // spinner and shows retry, message and image.
                moreBinding.footerProgress.setVisibility(mError == null ? View.VISIBLE : View.GONE);
                int vis = mError != null ? View.VISIBLE : View.GONE;
                moreBinding.footerRetry.setVisibility(vis);
                moreBinding.footerTv.setVisibility(vis);
                moreBinding.footerSadIv.setVisibility(vis);
                if (mError != null)
                    moreBinding.footerTv.setText(mError.message);
                break;
            case TYPE_TRANSACTION:
                i = position - mHeaders.size();
                TransactionHolder transHolder = (TransactionHolder) baseHolder;
                transHolder.setTransData(mList.get(i));
        }
    }

    @Override
    public int getItemCount() {
        // Example: 1 header, 10 rows and a visible footer give 12 positions.
        return mList.size() + mHeaders.size() + (mShowLoadFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer type is chosen for any position past the last data row, which only exists
        // when mShowLoadFooter is true.
        return position < mHeaders.size()
                ? mHeaders.get(position).getId()
                : position - mHeaders.size() >= mList.size()
                ? TYPE_VIEW_MORE
                : mShowHistory
                ? TYPE_HISTORY
                : TYPE_TRANSACTION;
    }

    @Override
    public long getItemId(int position) {
        if (position < mHeaders.size()) {
            // Headers are negated so their ids stay apart from transaction ids, and the footer
            // uses Long.MIN_VALUE.
            return -mHeaders.get(position).getId();
        }
        int i = position - mHeaders.size();
        return i >= mList.size() ? Long.MIN_VALUE : mList.get(i).getId();
    }

    public void addHeader(View view) {
        // The list changes without any notify call, and every data and footer position shifts by
        // one.
        mHeaders.add(view);
    }

    public int getHeaderCount() {
        return mHeaders.size();
    }

    public boolean hasHeader(View vew) {
        return mHeaders.contains(vew);
    }

    public void removeHeader(View view) {
        mHeaders.remove(view);
    }

    /**
     * A non-null error makes the footer show retry, while null returns it to the spinner; either
     * way the footer row is rebound or inserted/removed through showFooter.
     */
    public void setFooterError(UserError error, boolean showLoadFooter) {
        mError = error;
        showFooter(showLoadFooter);
    }

    public void showFooter(boolean showLoadFooter) {
        // The footer sits right after the last data row; with 2 headers and 10 rows it is position
        // 12.
        int position = mList.size() + mHeaders.size();
        // A change of visibility is reported as an insert or removal; if it stays visible, the row
        // is rebound so a new error or its clearing shows up.
        if (mShowLoadFooter != showLoadFooter) {
            if (showLoadFooter)
                notifyItemInserted(position);
            else
                notifyItemRemoved(position);
        } else if (showLoadFooter) {
            notifyItemChanged(position);
        }
        // Stored after the notify calls, which use the position computed before the change.
        mShowLoadFooter = showLoadFooter;
    }

    public void setData(Collection<TransData> list) {
        mList.clear();
        if (mShowHistory) {
            for (TransData data : list) {
                // History rows read sellTrans to show the sellback date unless the work is
                // rentable, so non-rentable entries without a sell transaction are dropped here.
                if (data.sellTrans != null || data.work.isRentable()) {
                    mList.add(data);
                }
            }
        } else {
            mList.addAll(list);
        }
        // A full refresh because both the row count and the footer position may change.
        notifyDataSetChanged();
    }

    static class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View itemView) {
            super(itemView);
        }

        /**
         * No-op hook called from onViewRecycled; subclasses release per-row resources here.
         */
        void recycle() {

        }
    }

    static class ViewMoreHolder extends BaseHolder {

        LayoutLoadMoreBinding mBinding;

        public ViewMoreHolder(LayoutLoadMoreBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    static class HistoryHolder extends BaseHolder implements View.OnFocusChangeListener {
        LayoutHistoryItemBinding binding;
        TransData data;

        public HistoryHolder(LayoutHistoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Tags let the shared click listener recover this holder, and so its current data,
            // from whichever control was clicked.
            binding.buyAgain.setTag(this);
            binding.posterContainer.setTag(this);
            binding.tips.setTag(this);
            // The play icon appears only while the poster container has focus.
            binding.posterContainer.setOnFocusChangeListener(this);
            Drawable drawable = UiUtils.getDrawableTintListRes(R.drawable.ic_dollar_sign, R.color.white_to_blue_selector);
            binding.tips.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            Drawable logo = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_logo_white);
            int size = UiUtils.dp2Px(12);
            logo.setBounds(0, 0, size, size);
            this.binding.exclusive.setCompoundDrawables(logo, null, null, null);
        }

        public void setTransaction(TransData data) {
            this.data = data;
            Context context = binding.getRoot().getContext();

            binding.tips.setVisibility(data.work.hasTips() ? View.VISIBLE : View.GONE);
            // Compares the studio with a fixed name, ignoring case; when it matches, the original
            // label wins even if the work is also exclusive.
            boolean isOriginal = "PelmeTor".equalsIgnoreCase(data.work.getStudio());
            if (isOriginal || data.work.isExclusive()) {
                binding.exclusive.setVisibility(View.VISIBLE);
                binding.exclusive.setText(isOriginal ? R.string.pelmetor_original : R.string.pelmetor_exclusive);
            } else {
                binding.exclusive.setVisibility(View.GONE);
            }

            binding.title.setText(data.getName());
            String purchaseDate = sDateFormat.format(data.purchaseTrans.getCreated());
            // Availability values 2 and 3 switch the button to the watch-now text; any other value
            // picks rent-again or buy-again.
            if (data.work.getAvailability() == 2 || data.work.getAvailability() == 3)
                binding.buyAgain.setText(R.string.details_watch_now);
            else
                binding.buyAgain.setText(
                        data.work.isRentable() ? R.string.rent_again : R.string.buy_again);

            if (data.work.isRentable()) {
                String option = UiUtils.getWorkVersion(data.purchaseTrans.getWorkFormat());
                // Integer division runs before Math.abs, so an amount of -1250 gives -12 then 12,
                // and any cents are dropped.
                String cost = StringUtils.formatPrice(Math.abs(data.purchaseTrans.getAmount().intValue() / 100));
                binding.purchaseDate.setText(context.getString(R.string.format_rental_date, option, purchaseDate));
                binding.daysOwned.setText(context.getString(R.string.rental_cost, cost));
                // Cleared because recycled views may still hold a sellback date from a previous
                // non-rental row.
                binding.sellbackDate.setText("");
            } else {
                binding.purchaseDate.setText(context.getString(R.string.purchase_date, purchaseDate));
                // sellTrans is dereferenced here; setData keeps non-rentable history entries only
                // when sellTrans is set.
                binding.sellbackDate.setText(context.getString(R.string.sellback_date, sDateFormat.format(data.sellTrans.getCreated())));
                // A missing days-owned value is shown as 1.
                int i = data.sellTrans.getDaysOwned() == null ? 1 : data.sellTrans.getDaysOwned().intValue();
                binding.daysOwned.setText(context.getString(R.string.days_owned_nb, i));
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            binding.playIcon.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        void recycle() {
            // Cancels any pending Glide load so a late image isn't drawn into a view now bound to
            // another row.
            Glide.clear(binding.poster);
            binding.poster.setTransitionName(null);
        }
    }

    static class TransactionHolder extends BaseHolder implements View.OnFocusChangeListener {

        LayoutTransactionItemBinding mBinding;
        TransData data;

        public TransactionHolder(LayoutTransactionItemBinding binding) {
            super(binding.getRoot());
            binding.getRoot().setOnFocusChangeListener(this);
            mBinding = binding;
        }

        public void setTransData(TransData data) {
            this.data = data;
            // Balance columns are always reset to a dash before either branch fills the others.
            mBinding.accountBalance.setText(R.string.dash);
            mBinding.balanceAfter.setText(R.string.dash);
            Context context = mBinding.getRoot().getContext();
            // Credit rows are colored blue, show only the credit received and dash the other money
            // columns.
            if (data.isCredit()) {
                mBinding.setColor(getColor(R.color.pelmetor_blue));
                mBinding.workName.setText(data.getName());
                mBinding.creditApplied.setText(R.string.dash);
                mBinding.cardCharge.setText(R.string.dash);
                mBinding.watchPrice.setText(R.string.dash);
                mBinding.creditReceived.setText(StringUtils.formatPrice(data.purchaseTrans.getAmount().intValue() / 100));
            } else {
                if (data.cardTrans == null) {
                    // With no card transaction the card charge reads as a formatted zero, not a
                    // dash.
                    mBinding.cardCharge.setText(StringUtils.formatPrice(0));
                } else {
                    mBinding.cardCharge.setText(StringUtils.formatPrice(data.cardTrans.getAmount().intValue() / 100));
                }
                mBinding.creditApplied.setText(StringUtils.formatPrice(data.purchaseTrans.getAmount().intValue() / 100));
                // Orange marks rows where wasOwnedOverlapped is true; others are white.
                mBinding.setColor(getColor(data.wasOwnedOverlapped() ? R.color.orange : R.color.white));
                String option = UiUtils.getWorkVersion(data.purchaseTrans.getWorkFormat());
                mBinding.workName.setText(
                        context.getString(R.string.work_and_format, option, data.getName()));
                // Watch price and sellback credit are only known once a sell transaction exists;
                // until then both show a dash.
                if (data.sellTrans != null) {
                    mBinding.watchPrice.setText(StringUtils.formatPrice(data.getWatchPrice().intValue() / 100));
                    mBinding.creditReceived.setText(StringUtils.formatPrice(data.getSellbackPrice().intValue() / 100));
                } else {
                    mBinding.watchPrice.setText(R.string.dash);
                    mBinding.creditReceived.setText(R.string.dash);
                }
            }
            mBinding.date.setText(sDateFormat.format(data.purchaseTrans.getCreated()));
        }

        /**
         * Takes a color resource id and resolves it to a color value through the row's own
         * context.
         */
        private int getColor(int color) {
            Context context = mBinding.getRoot().getContext();
            return ContextCompat.getColor(context, color);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Drives the binding's selected variable, which starts false in onCreateViewHolder.
            mBinding.setSelected(hasFocus);
        }
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clicks before setListener is called are ignored.
            if (mListener == null)
                return;
            switch (view.getId()) {
                case R.id.buy_again:
                    HistoryHolder vh = (HistoryHolder) view.getTag();
                    mListener.onBuyAgainClicked(vh.data);
                    break;
                case R.id.poster_container:
                    vh = (HistoryHolder) view.getTag();
                    mListener.onMoviePosterClicked(vh.data, vh.binding.poster);
                    break;
                case R.id.tips:
                    vh = (HistoryHolder) view.getTag();
                    mListener.onTipsClicked(vh.data.work);
                    break;
                case R.id.footer_retry:
                    // The footer returns to the spinner before the listener starts the retry, so
                    // the old error is hidden at once.
                    setFooterError(null, true);
                    mListener.onRetryClicked();
                    break;
            }
        }
    };
}
