/*
 * Lists the user's purchase transactions in a vertical grid, loading them in pages from
 * PurchaseRepository and keeping them sorted newest first. mData and mOffset live on the fragment
 * instance. The binding, adapter and load-more listener are built in onViewCreated and dropped in
 * onDestroyView, so a rebuilt view shows rows that were already loaded. onStart reloads from
 * offset 0, and scrolling calls loadData with the current offset. Only one subscription runs at a
 * time, and its results reach mListener on the main thread. Row actions come back through
 * TransactionActionListener and open details, tips, or a buy-again flow whose result returns
 * through onActivityResult.
 */
package com.pelmetor.landing.transactions;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelmetor.BaseFragment;
import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.api.ErrorHandler;
import com.pelmetor.common.api.UserError;
import com.pelmetor.common.api.models.CategoryWorksResult;
import com.pelmetor.common.api.models.TransData;
import com.pelmetor.common.api.models.TransactionsResponse;
import com.pelmetor.common.session.PurchaseRepository;
import com.pelmetor.common.utils.UiUtils;
import com.pelmetor.databinding.FragmentVerticalGridBinding;
import com.pelmetor.databinding.LayoutTransactionItemBinding;
import com.pelmetor.landing.LandingFragment;
import com.pelmetor.landing.LandingScreen;
import com.pelmetor.movie_details.MovieDetailsActivity;
import com.pelmetor.playback.TipsActivity;
import com.pelmetor.show_details.ShowDetailsActivity;
import com.pelmetor.util.EndlessGridScrollListener;
import com.pelmetor.util.TabScrollListener;
import com.pelmetor.util.WatchFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ReceiptsFragment extends BaseFragment implements TransactionActionListener, LandingFragment {
  /**
   * Request code handled in onActivityResult together with the saved mSelWork.
   */
  public static final int CODE_BUY_BACK = 100;
  public static final String KEY_SEL_WORK = "selWork";
  public static final String KEY_SHOW_HISTORY = "showHistory";

  TransactionAdapter mAdapter;
  FragmentVerticalGridBinding mBinding;
  TabScrollListener mScrollListener;
  @Inject PurchaseRepository purchaseRepo;

  List<TransData> mData = new ArrayList<>();
  boolean mShowHistory;
  boolean mHasMoreItems = false;
  /**
   * Count of items received so far, used as the start offset for the next page.
   */
  int mOffset = 0;
  public static final int PER_PAGE = 100;
  Subscription mSub;

  /**
   * Work chosen through buy again. It is saved in the instance state so it survives recreation
   * until the result arrives.
   */
  CategoryWorksResult mSelWork;

  public static ReceiptsFragment newInstance(boolean showHistory) {
    Bundle args = new Bundle();
    args.putBoolean(KEY_SHOW_HISTORY, showHistory);
    ReceiptsFragment fragment = new ReceiptsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TvApp.getTvInstance().getComponent().inject(this);
    // Arguments must be present, as newInstance sets them; getArguments() returns null on a
    // fragment built without them, and getBoolean then throws.
    mShowHistory = getArguments().getBoolean(KEY_SHOW_HISTORY, false);
    // The host context is cast to LandingScreen, so any other host throws a ClassCastException
    // here.
    mScrollListener = new TabScrollListener((LandingScreen) getContext());

    if (savedInstanceState != null) {
      mSelWork = (CategoryWorksResult) savedInstanceState.getSerializable(KEY_SEL_WORK);
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_vertical_grid, container, false);
    mBinding.verticalGrid.setItemMargin(UiUtils.dp2Px(10));
    return mBinding.getRoot();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putSerializable(KEY_SEL_WORK, mSelWork);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    mMoreListener = new MyLoadMorelListener();
    mBinding.verticalGrid.addOnChildAttachStateChangeListener(mMoreListener);
    mScrollListener.attach(mBinding.verticalGrid);

    mAdapter = new TransactionAdapter(this, mShowHistory);
    mAdapter.setListener(this);

    mAdapter.setData(mData);
    // The load-more count starts from the rows already in the adapter, because mData can hold rows
    // from before the view was rebuilt.
    mMoreListener.updatePreviousTotal(mAdapter.getItemCount());
    mBinding.verticalGrid.setAdapter(mAdapter);

    // add Header
    if (!mShowHistory)
      loadTableHeader();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case CODE_BUY_BACK:
        // Details open only for RESULT_OK with a remembered work. The work is then cleared so it
        // opens only once.
        if (resultCode == Activity.RESULT_OK && mSelWork != null) {
          MovieDetailsActivity.showMovieDetailsActivity(getContext(), mSelWork);
          mSelWork = null;
        }
        break;
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Every start reloads from the first item. loadData widens this request to cover everything
    // fetched so far.
    loadData(0);
  }

  @Override
  public void onDestroyView() {
    mBinding.verticalGrid.removeOnChildAttachStateChangeListener(mMoreListener);
    mScrollListener.detach();
    mBinding.unbind();
    mBinding = null;

    // The adapter and listener are cleared so that mListener's null check skips UI work when a
    // load finishes after the view is gone.
    mAdapter.setListener(null);
    mAdapter = null;
    mMoreListener = null;
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    // The subscription is cancelled only here, so a load started before onDestroyView still
    // completes into mData.
    if (mSub != null) {
      mSub.unsubscribe();
      mSub = null;
    }
    super.onDestroy();
  }

  @Override
  public void onBuyAgainClicked(TransData data) {
    mSelWork = data.work;
    WatchFragment.attach(getActivity()).watch(false, mSelWork);
  }

  @Override
  public void onMoviePosterClicked(TransData data, ImageView posterView) {
    if (data.work.isEpisode()) {
      ShowDetailsActivity.goToEpisodeDetails(getContext(), data.work);
    } else {
      MovieDetailsActivity.showMovieDetailsActivity(getActivity(), data.work, posterView);
    }
  }

  @Override
  public void onReceiptClicked(TransData data) {
  }

  @Override
  public void onRetryClicked() {
    loadData(mOffset);
  }

  @Override
  public void onTipsClicked(CategoryWorksResult work) {
    Intent intent = new Intent(getContext(), TipsActivity.class);
    intent.putExtra("work", work);
    startActivity(intent);
  }

  private void loadTableHeader() {
    LayoutInflater inflater = LayoutInflater.from(getContext());
    LayoutTransactionItemBinding itemBinding = DataBindingUtil.inflate(inflater, R.layout.layout_transaction_item, mBinding.verticalGrid, false);
    itemBinding.setColor(ContextCompat.getColor(getContext(), R.color.white));
    itemBinding.setSelected(false);
    itemBinding.date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_key_down, 0);
    mAdapter.addHeader(itemBinding.getRoot());
  }

  private void loadData(int offset) {
    // A new request starts only when none is running. Calls made during a load are dropped, not
    // queued.
    if (mSub == null || mSub.isUnsubscribed()) {
      int limit = PER_PAGE;
      // A reload from 0 asks for at least everything already loaded. With mOffset 250 it requests
      // offset 0 and limit 250; with mOffset 30 the limit is 100.
      if (offset == 0) limit = Math.max(mOffset, PER_PAGE);
      mOffset = offset;
      mSub = purchaseRepo.getTransactions(mOffset, limit)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(mListener);
    }
  }

  @Override
  public void updateExpandState(boolean isExpanded) {
    if (mBinding != null && !isExpanded) {
      mBinding.verticalGrid.setSelectedPosition(0);
    }
  }

  /**
   * On failure the footer shows the extracted error; the second argument is true only when an
   * error was extracted.
   */
  BaseObserver<TransactionsResponse> mListener = new BaseObserver<TransactionsResponse>() {
    @Override
    public void onError(Throwable e) {
      if (mAdapter != null) {
        UserError userError = ErrorHandler.extractError(e);
        mAdapter.setFooterError(userError, userError != null);
      }
    }

    @Override
    public void onNext(TransactionsResponse trans) {
      // A result for offset 0 replaces the list. Later pages are appended, and the whole list is
      // sorted again.
      if (mOffset == 0) {
        mData.clear();
      }
      mData.addAll(trans.toTransactionHolders());
      Collections.sort(mData, new TransactionComparator());
      mHasMoreItems = trans.hasMoreItems();
      // mOffset grows by the count the response reports, for example from 0 to 100 after a full
      // first page.
      mOffset += trans.getCount();

      if (mAdapter != null) {
        mAdapter.setFooterError(null, mHasMoreItems);
        mAdapter.setData(mData);

        // With no pages left, the listener total becomes the full item count. Otherwise it is
        // reset to 1 only after a first page, because mOffset equals this page's count only when
        // it was 0 before.
        if (!mHasMoreItems) {
          mMoreListener.updatePreviousTotal(mAdapter.getItemCount());
        } else if (mOffset == trans.getCount()) {
          mMoreListener.updatePreviousTotal(1);
        }

        // mBinding is non-null here because onDestroyView clears it together with mAdapter. An
        // empty list shows the no-purchases message without a retry button.
        if (mAdapter.getItemCount() == 0) {
          mBinding.errorContainer.setVisibility(View.VISIBLE);
          mBinding.errorTv.setText(R.string.no_purchases);
          mBinding.errorRetry.setVisibility(View.GONE);
        } else {
          mBinding.errorContainer.setVisibility(View.GONE);
        }
      }
    }
  };

  /**
   * Orders by purchaseTrans.getCreated(); a null purchaseTrans or creation value throws during
   * sorting.
   */
  private class TransactionComparator implements Comparator<TransData> {
    @Override
    public int compare(TransData o1, TransData o2) {
      // inverted sort
      return o2.purchaseTrans.getCreated().compareTo(o1.purchaseTrans.getCreated());
    }
  }

  MyLoadMorelListener mMoreListener;

  private class MyLoadMorelListener extends EndlessGridScrollListener {
    MyLoadMorelListener() {
      // previousTotal starts at 1, the same value onNext resets it to after a fresh first page.
      previousTotal = 1;
      visibleThreshold = 5;
    }

    @Override
    public void onLoadMore(int page) {
      Timber.d("onLoadMore " + page);
      // Asks for the next page from the current offset. The call is ignored while a load is still
      // running.
      loadData(mOffset);
    }
  }
}
