package com.pelmetor.databinding;

import android.view.View;

import com.pelmetor.R;

public class FragmentDetailsTrailerBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.details_trailer_video_focus, 1);
    }
    // views
    public final android.view.View detailsTrailerVideoFocus;
    private final android.widget.FrameLayout mboundView0;
    // variables
    private com.pelmetor.movie_details.fragments.MovieDetailsTrailerFragment mHandler;
    private long mDirtyFlags = -1L;

    public FragmentDetailsTrailerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.detailsTrailerVideoFocus = (android.view.View) bindings[1];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 7 :
                setHandler((com.pelmetor.movie_details.fragments.MovieDetailsTrailerFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setHandler(com.pelmetor.movie_details.fragments.MovieDetailsTrailerFragment Handler) {
        this.mHandler = Handler;
    }
    public com.pelmetor.movie_details.fragments.MovieDetailsTrailerFragment getHandler() {
        return mHandler;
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
    }
    public static FragmentDetailsTrailerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDetailsTrailerBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_details_trailer, null, false), bindingComponent);
    }
    public static FragmentDetailsTrailerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDetailsTrailerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentDetailsTrailerBinding>inflate(inflater, R.layout.fragment_details_trailer, root, attachToRoot, bindingComponent);
    }
    public static FragmentDetailsTrailerBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDetailsTrailerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_details_trailer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDetailsTrailerBinding(bindingComponent, view);
    }
}
