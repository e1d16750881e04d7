package com.pelmetor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetor.R;
import com.pelmetor.widget.VerticalGridView;

/**
 * Binding for fragment_watchlist: the grid and the empty-state views. No variables.
 */
public class FragmentWatchlistBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView0;
    public final VerticalGridView moviesGrid;
    public final TextView watchlistEmptyHowBtn;
    public final TextView watchlistEmptyLabel;
    public final LinearLayout watchlistEmptyView;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag; the others are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.movies_grid, 1);
        sViewsWithIds.put(R.id.watchlist_empty_view, 2);
        sViewsWithIds.put(R.id.watchlist_empty_label, 3);
        sViewsWithIds.put(R.id.watchlist_empty_how_btn, 4);
    }

    public FragmentWatchlistBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // With the layout tag gone, a later bind() on the same view throws.
        this.mboundView0.setTag(null);
        this.moviesGrid = (VerticalGridView) bindings[1];
        this.watchlistEmptyHowBtn = (TextView) bindings[4];
        this.watchlistEmptyLabel = (TextView) bindings[3];
        this.watchlistEmptyView = (LinearLayout) bindings[2];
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

    public static FragmentWatchlistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWatchlistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentWatchlistBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_watchlist, root, attachToRoot, bindingComponent);
    }

    public static FragmentWatchlistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWatchlistBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_watchlist, null, false), bindingComponent);
    }

    public static FragmentWatchlistBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWatchlistBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_watchlist_0".equals(view.getTag())) {
            return new FragmentWatchlistBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
