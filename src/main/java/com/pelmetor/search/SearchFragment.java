/*
 * Runs a search screen whose results sit in a vertical grid, with a search bar as the grid's
 * header. Each query from the bar goes through doSearch. doSearch cancels any running request,
 * clears the grid and zips a wait-list fetch with the search call. The response is stored in
 * mResp, and setData flattens its shows, works and tmdb entries into one list. mResp is written to
 * the saved state and redrawn in onStart, so results survive recreation. Voice input needs the
 * RECORD_AUDIO permission and a resumed fragment; a request made too early is held in
 * mPendingRecogningion and carried out in onResume.
 */
package com.pelmetor.search;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.support.annotation.Nullable;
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
import com.pelmetor.common.api.models.PagedObject;
import com.pelmetor.common.api.models.SearchResponse;
import com.pelmetor.common.api.models.WaitListedWork;
import com.pelmetor.common.session.UserRepository;
import com.pelmetor.common.session.VideoRepository;
import com.pelmetor.common.utils.DeviceUtils;
import com.pelmetor.common.utils.StringUtils;
import com.pelmetor.common.utils.UiUtils;
import com.pelmetor.databinding.FragmentVerticalGridBinding;
import com.pelmetor.landing.MovieAdapter;
import com.pelmetor.landing.MovieGridListener;
import com.pelmetor.movie_details.MovieDetailsActivity;
import com.pelmetor.show_details.ShowDetailsActivity;
import com.pelmetor.util.MovieRowFocusListener;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SearchFragment extends BaseFragment
        implements MovieGridListener, SearchBar.SearchBarListener, SearchBar.SearchBarPermissionListener {

    public static final int REQUEST_CODE = 100;
    /**
     * Bundle key for mResp; putSerializable and getSerializable need SearchResponse to be
     * Serializable.
     */
    public static final String TAG_RESPONSE = "tagResponse";

    @Inject
    VideoRepository videoRepo;
    @Inject
    UserRepository userRepo;


    FragmentVerticalGridBinding mBinding;
    MovieAdapter mAdapter;
    Subscription mSub;
    SearchBar mSearchBar;
    /**
     * Starts empty, so a first empty query from the bar matches it and is ignored by doSearch.
     */
    String mQuery = "";
    SearchResponse mResp;

    /**
     * Evaluated once, when the class loads; when false the bar's voice search is disabled and the
     * native keyboard is opened instead of recognition.
     */
    public static final boolean SUPPORTS_VOICE = !DeviceUtils.isFireTV();

    /**
     * One observer is shared by every search subscription; observeOn delivers both callbacks on
     * the main thread.
     */
    BaseObserver<SearchResponse> mListener = new BaseObserver<SearchResponse>() {

        @Override
        public void onError(Throwable e) {
            // mAdapter is null after onDestroyView, so an error that arrives after the view is
            // gone is dropped.
            if (mAdapter != null) {
                UserError error = ErrorHandler.extractError(e);
                mAdapter.setFooterError(error, (error != null));
            }
        }

        @Override
        public void onNext(SearchResponse response) {
            mResp = response;
            setData();
        }
    };

    /**
     * Request code checked in onRequestPermissionsResult to route the RECORD_AUDIO answer.
     */
    public static final int PERM_SPEECH = 11;

    private SpeechRecognizer mSpeechRecognizer;
    /**
     * True only on a fresh create, so the first onResume opens voice or keyboard input at once; a
     * restored fragment does not.
     */
    boolean mPendingRecogningion = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TvApp.getTvInstance().getComponent().inject(this);
        mPendingRecogningion = (savedInstanceState == null);
        if (savedInstanceState != null) {
            // Restored response is drawn later by onStart, once the adapter exists.
            mResp = (SearchResponse) savedInstanceState.getSerializable(TAG_RESPONSE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_vertical_grid, container, false);
        int overscan = getResources().getDimensionPixelSize(R.dimen.overscan_vertical);
        mBinding.verticalGrid.setPadding(0, overscan, 0, overscan);
        mBinding.errorContainer.setPadding(0, UiUtils.dp2Px(50), 0, 0);
        // Must run after mBinding is set, because the bar is inflated against
        // mBinding.verticalGrid.
        initSearch(inflater);
        mSearchBar.getCountHeader().setText(getString(R.string.match_found_count, 0));
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.verticalGrid.setOnFocusSearchListener(new MovieRowFocusListener());
        mBinding.verticalGrid.setClipChildren(false);
        // Built here rather than in onCreateView; initSearch has already made mSearchBar, which
        // becomes the grid header at position 0.
        mAdapter = new MovieAdapter(this);
        mAdapter.setMovieGridListener(this);
        mAdapter.setFooterError(null, false);
        mAdapter.setDisplayType(1);
        mAdapter.addHeader(mSearchBar);
        mBinding.verticalGrid.setAdapter(mAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // mResp is set after a restore or an earlier response; by now onViewCreated has created
        // the adapter that setData fills.
        if (mResp != null) {
            setData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mAdapter != null) {
            // Redraws every grid item after any activity result.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(TAG_RESPONSE, mResp);
    }

    @Override
    public void onDestroyView() {
        // View-bound references are cleared; mListener checks mAdapter for null in onError.
        mSearchBar = null;
        mBinding.unbind();
        mBinding = null;
        mAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The subscription outlives the view and is cancelled only here or by the next doSearch.
        if (mSub != null) {
            mSub.unsubscribe();
            mSub = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBindHolder(MovieAdapter.BaseHolder holder) {
    }

    @Override
    public void onMovieSelected(CategoryWorksResult movie, ImageView poster) {
        // The screen is picked by which list of mResp holds the item: shows open show details,
        // tmdb entries open the request screen, and anything else opens movie details.
        if (mResp.getTvShows().contains(movie)) {
            ShowDetailsActivity.goToShowDetails(getContext(), movie);
        } else if (mResp.getTmdb().contains(movie)) {
            RequestWorkActivity.launch(getActivity(), movie, poster);
        } else
            MovieDetailsActivity.showMovieDetailsActivity(getActivity(), movie, poster);
    }

    @Override
    public void onRetryClicked() {
        // Clearing mQuery first defeats the same-query check in doSearch, so the same text is
        // searched again.
        String query = mQuery;
        mQuery = "";
        doSearch(query);
    }


    private void doSearch(String query) {
        // A repeated query is ignored; typing "cat" and then submitting "cat" sends only one
        // request.
        if (mQuery.equals(query)) {
            return;
        }
        // Cancels the previous request so a slow earlier response cannot replace newer results.
        if (mSub != null) {
            mSub.unsubscribe();
            mSub = null;
        }
        Timber.d("doSearch : " + query);
        mQuery = query;
        mAdapter.setData(null);
        mSearchBar.getCountHeader().setText(getString(R.string.match_found_count, 0));
        // An empty query only empties the grid and clears the footer; no request is made.
        if (StringUtils.isEmpty(mQuery)) {
            mAdapter.setFooterError(null, false);
            return;
        }
        mAdapter.setFooterError(null, true);
        mBinding.errorContainer.setVisibility(View.GONE);
        // The wait list is loaded alongside the search; only the search response is used
        mSub = Observable.zip(userRepo.getWaitListWorks(), videoRepo.search(mQuery),
                new Func2<PagedObject<WaitListedWork>, SearchResponse, SearchResponse>() {
                    // zip emits only once both calls emit, so a failure in either one goes to
                    // mListener.onError and no result is shown.
                    @Override
                    public SearchResponse call(PagedObject<WaitListedWork> resp, SearchResponse response) {
                        return response;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mListener);
    }

    /**
     * List order is shows, then works, then tmdb; onMovieSelected later finds an item's type by
     * list membership, not by position.
     */
    private void setData() {
        ArrayList<CategoryWorksResult> list = new ArrayList<>();
        if (mResp.hasShows()) {
            list.addAll(mResp.getTvShows());
        }
        if (mResp.hasWorks()) {
            list.addAll(mResp.getWorks());
        }
        if (mResp.hasTmdb()) {
            list.addAll(mResp.getTmdb());
        }
        mAdapter.setFooterError(null, false);
        mAdapter.setData(list);
        // With no results, the error container shows the no-results text without a retry button,
        // and D-pad down from the bar leads nowhere; otherwise down moves to the first grid item.
        if (mAdapter.getMovieAdapterCount() == 0) {
            mBinding.errorContainer.setVisibility(View.VISIBLE);
            mBinding.errorTv.setText(R.string.no_search_results);
            mBinding.errorRetry.setVisibility(View.GONE);
            mSearchBar.setNextFocusDownId(View.NO_ID);
        } else {
            mBinding.errorContainer.setVisibility(View.GONE);
            mSearchBar.setNextFocusDownId(R.id.movie_grid_item1);
        }
        // The header shows mResp.getCount() rather than the size of the list just built.
        mSearchBar.getCountHeader().setText(getString(R.string.match_found_count, mResp.getCount()));
    }


    @Override
    public void requestAudioPermission() {
        String permission = Manifest.permission.RECORD_AUDIO;
        // The answer comes back in onRequestPermissionsResult under PERM_SPEECH.
        requestPermissions(new String[]{permission}, PERM_SPEECH);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first permission is checked; a denial does nothing.
        if (requestCode == PERM_SPEECH && permissions.length > 0 && permissions[0].equals(Manifest.permission.RECORD_AUDIO)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                startRecognition();
        }
    }

    private void initSearch(LayoutInflater inflater) {
        // The grid is passed only for layout parameters and the view is not attached; the adapter
        // adds it as its header.
        mSearchBar = (SearchBar) inflater.inflate(R.layout.layout_search_top_header, mBinding.verticalGrid, false);
        mSearchBar.setSearchBarListener(this);
        mSearchBar.setPermissionListener(this);
        if (!SUPPORTS_VOICE) {
            mSearchBar.disableVoiceSearch();
        }
    }

    /**
     * If the fragment is not resumed or has no bar, the request is kept in mPendingRecogningion
     * and replayed by onResume.
     */
    public void startRecognition() {
        if (isResume() && mSearchBar != null) {
            mPendingRecogningion = false;
            if (SUPPORTS_VOICE)
                mSearchBar.startRecognition();
            else
                mSearchBar.showNativeKeyboard();
        } else {
            mPendingRecogningion = true;
        }
    }

    /**
     * Called from onPause; onResume creates a new recognizer each time.
     */
    private void releaseRecognizer() {
        if (mSpeechRecognizer != null) {
            mSearchBar.setSpeechRecognizer(null);
            mSpeechRecognizer.destroy();
            mSpeechRecognizer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SUPPORTS_VOICE) {
            // A new recognizer is made on every resume and handed to the bar; releaseRecognizer
            // destroys it on pause.
            mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
            mSearchBar.setSpeechRecognizer(mSpeechRecognizer);
        }
        if (mPendingRecogningion) {
            mPendingRecogningion = false;
            if (SUPPORTS_VOICE)
                mSearchBar.startRecognition();
            else
                mSearchBar.showNativeKeyboard();
        }
    }

    @Override
    public void onPause() {
        releaseRecognizer();
        super.onPause();
    }

    @Override
    public void onSearchQueryChange(String query) {
        doSearch(query);
    }

    @Override
    public void onSearchQuerySubmit(String query) {
        // Position 1 is the first result, because the search bar header occupies position 0.
        doSearch(query);
        if (mAdapter.getMovieAdapterCount() > 0)
            mBinding.verticalGrid.setSelectedPosition(1);
    }

    @Override
    public void onKeyboardDismiss(String query) {
        doSearch(query);
        if (mAdapter.getMovieAdapterCount() > 0)
            mBinding.verticalGrid.setSelectedPosition(1);

    }

}
