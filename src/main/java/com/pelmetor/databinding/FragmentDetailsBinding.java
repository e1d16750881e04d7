package com.pelmetor.databinding;

import android.view.View;

import com.pelmetor.R;

public class FragmentDetailsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.details_details_title, 1);
        sViewsWithIds.put(R.id.details_details_description, 2);
        sViewsWithIds.put(R.id.details_categories_title, 3);
        sViewsWithIds.put(R.id.details_details_category_view, 4);
    }
    // views
    public final android.widget.TextView detailsCategoriesTitle;
    public final com.pelmetor.movie_details.views.CategoryView detailsDetailsCategoryView;
    public final android.widget.TextView detailsDetailsDescription;
    public final com.pelmetor.movie_details.views.MovieTitleDetails detailsDetailsTitle;
    private final android.widget.LinearLayout mboundView0;
    // variables
    private com.pelmetor.movie_details.fragments.MovieDetailsFragment mDetailsHandler;
    private long mDirtyFlags = -1L;

    public FragmentDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.detailsCategoriesTitle = (android.widget.TextView) bindings[3];
        this.detailsDetailsCategoryView = (com.pelmetor.movie_details.views.CategoryView) bindings[4];
        this.detailsDetailsDescription = (android.widget.TextView) bindings[2];
        this.detailsDetailsTitle = (com.pelmetor.movie_details.views.MovieTitleDetails) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
            case 6 :
                setDetailsHandler((com.pelmetor.movie_details.fragments.MovieDetailsFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setDetailsHandler(com.pelmetor.movie_details.fragments.MovieDetailsFragment DetailsHandler) {
        this.mDetailsHandler = DetailsHandler;
    }
    public com.pelmetor.movie_details.fragments.MovieDetailsFragment getDetailsHandler() {
        return mDetailsHandler;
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
    public static FragmentDetailsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDetailsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_details, null, false), bindingComponent);
    }
    public static FragmentDetailsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDetailsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentDetailsBinding>inflate(inflater, R.layout.fragment_details, root, attachToRoot, bindingComponent);
    }
    public static FragmentDetailsBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDetailsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDetailsBinding(bindingComponent, view);
    }
}
