/*
 * Gives typed access to the six referenced views of a movie list item plus its root LinearLayout.
 * Views are found in one pass by mapBindings, using the id-to-slot table built in the static
 * block. The static inflate and bind entry points create the binding. Nothing is bound from data,
 * so the dirty flag only records whether a rebind request is outstanding.
 */
package com.pelmetor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetor.R;

public class LayoutMovieListItemBinding extends ViewDataBinding {
    /**
     * Null since no bound layouts are included here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView exclusive;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    public final TextView movieItemDuration;
    public final TextView movieItemFilters;
    public final ImageView movieItemPoster;
    public final TextView movieItemRating;
    public final TextView movieItemTitle;

    static {
        sIncludes = null;
        // Each value is the array index where mapBindings places that view. Six ids plus the root
        // at index 0 give the array size 7 used below; for example R.id.exclusive maps to 2, so
        // bindings[2] is cast to TextView for exclusive.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.movie_item_poster, 1);
        sViewsWithIds.put(R.id.exclusive, 2);
        sViewsWithIds.put(R.id.movie_item_title, 3);
        sViewsWithIds.put(R.id.movie_item_rating, 4);
        sViewsWithIds.put(R.id.movie_item_filters, 5);
        sViewsWithIds.put(R.id.movie_item_duration, 6);
    }

    public LayoutMovieListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Replaced by 1 when invalidateAll runs at the end of this constructor.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.exclusive = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout marker tag from the root, which makes a second bind on the same view
        // fail the tag check.
        this.mboundView0.setTag(null);
        this.movieItemDuration = (TextView) bindings[6];
        this.movieItemFilters = (TextView) bindings[5];
        this.movieItemPoster = (ImageView) bindings[1];
        this.movieItemRating = (TextView) bindings[4];
        this.movieItemTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single all-stale bit and asks for a rebind.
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
        // No variables exist in this layout, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change is ever acted on.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the lock is all a rebind does here.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static LayoutMovieListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMovieListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutMovieListItemBinding) DataBindingUtil.inflate(inflater, R.layout.layout_movie_list_item, root, attachToRoot, bindingComponent);
    }

    public static LayoutMovieListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMovieListItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and then validates the root tag through bind.
        return bind(inflater.inflate(R.layout.layout_movie_list_item, null, false), bindingComponent);
    }

    public static LayoutMovieListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMovieListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one whose tag was already cleared by a
        // constructor, fails this check and throws with the tag it found.
        if ("layout/layout_movie_list_item_0".equals(view.getTag())) {
            return new LayoutMovieListItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
