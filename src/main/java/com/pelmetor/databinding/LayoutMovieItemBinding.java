package com.pelmetor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetor.R;

/**
 * Binding for layout_movie_item, one poster. It is included twelve times by layout_movie_row and six
 * times by layout_movie_row_simple; the root is the focusable item. No variables.
 */
public class LayoutMovieItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView0;
    public final FrameLayout movieItemContainer;
    public final ImageView movieItemPoster;
    public final TextView moviePosterInfoTv;
    public final TextView moviePosterWatchedTv;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag; the others are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.movie_item_container, 1);
        sViewsWithIds.put(R.id.movie_item_poster, 2);
        sViewsWithIds.put(R.id.movie_poster_watched_tv, 3);
        sViewsWithIds.put(R.id.movie_poster_info_tv, 4);
    }

    public LayoutMovieItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // With the layout tag gone, a later bind() on the same view throws.
        this.mboundView0.setTag(null);
        this.movieItemContainer = (FrameLayout) bindings[1];
        this.movieItemPoster = (ImageView) bindings[2];
        this.moviePosterInfoTv = (TextView) bindings[4];
        this.moviePosterWatchedTv = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static LayoutMovieItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMovieItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutMovieItemBinding) DataBindingUtil.inflate(inflater, R.layout.layout_movie_item, root, attachToRoot, bindingComponent);
    }

    public static LayoutMovieItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMovieItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_movie_item, null, false), bindingComponent);
    }

    public static LayoutMovieItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMovieItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_movie_item_0".equals(view.getTag())) {
            return new LayoutMovieItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
