package com.pelmetor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmetor.R;
import com.pelmetor.movie_details.fragments.MainMovieDetailsFragment;
import com.pelmetor.movie_details.views.MovieTitleDetails;

public class FragmentMainMovieDetailsBinding extends ViewDataBinding implements OnClickListener.Listener  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.main_details_image, 3);
        sViewsWithIds.put(R.id.main_details_play, 4);
        sViewsWithIds.put(R.id.main_details_movie_title, 5);
        sViewsWithIds.put(R.id.main_details_purchase_content_frame, 6);
        sViewsWithIds.put(R.id.details_progress, 7);
        sViewsWithIds.put(R.id.error_container, 8);
        sViewsWithIds.put(R.id.error_tv, 9);
    }
    // views
    public final ProgressBar detailsProgress;
    public final LinearLayout errorContainer;
    public final Button errorRetry;
    public final TextView errorTv;
    public final ImageView mainDetailsImage;
    public final FrameLayout mainDetailsImageBorder;
    public final MovieTitleDetails mainDetailsMovieTitle;
    public final ImageView mainDetailsPlay;
    public final FrameLayout mainDetailsPurchaseContentFrame;
    private final LinearLayout mboundView0;
    // variables
    private MainMovieDetailsFragment mMovieDetailsMain;

    public FragmentMainMovieDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.detailsProgress = (ProgressBar) bindings[7];
        this.errorContainer = (LinearLayout) bindings[8];
        this.errorRetry = (Button) bindings[2];
        this.errorRetry.setTag(null);
        this.errorTv = (TextView) bindings[9];
        this.mainDetailsImage = (ImageView) bindings[3];
        this.mainDetailsImageBorder = (FrameLayout) bindings[1];
        this.mainDetailsImageBorder.setTag(null);
        this.mainDetailsMovieTitle = (MovieTitleDetails) bindings[5];
        this.mainDetailsPlay = (ImageView) bindings[4];
        this.mainDetailsPurchaseContentFrame = (FrameLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 9 :
                setMovieDetailsMain((MainMovieDetailsFragment) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setMovieDetailsMain(MainMovieDetailsFragment MovieDetailsMain) {
        this.mMovieDetailsMain = MovieDetailsMain;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public MainMovieDetailsFragment getMovieDetailsMain() {
        return mMovieDetailsMain;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mainDetailsImageBorder.setOnClickListener(mCallback1);
            this.errorRetry.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        MainMovieDetailsFragment movieDetailsMain = mMovieDetailsMain;
        if (movieDetailsMain == null) {
            return;
        }
        switch(sourceId) {
            case 1:
                movieDetailsMain.onPosterClick();
                break;
            case 2:
                movieDetailsMain.onRetryClick();
                break;
        }
    }
    // callback impls
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): movieDetailsMain
        flag 1 (0x2L): null
    flag mapping end*/
    public static FragmentMainMovieDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMainMovieDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMainMovieDetailsBinding>inflate(inflater, R.layout.fragment_main_movie_details, root, attachToRoot, bindingComponent);
    }
    public static FragmentMainMovieDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMainMovieDetailsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_main_movie_details, null, false), bindingComponent);
    }
    public static FragmentMainMovieDetailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMainMovieDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_main_movie_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainMovieDetailsBinding(bindingComponent, view);
    }
}
