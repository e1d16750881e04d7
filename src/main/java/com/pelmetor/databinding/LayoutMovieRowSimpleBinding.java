/*
 * Wraps an inflated movie row whose root LinearLayout holds six included movie item layouts, and
 * exposes each one as a LayoutMovieItemBinding so callers can fill the cells. The constructor maps
 * the view tree into a seven-slot array, with the root at index 0 and the six cells at 1 to 6. It
 * then nests each cell binding under this one and invalidates everything. The row has no variables
 * of its own, so its dirty bits only record that a cell reported a change or that a full refresh
 * was requested. executeBindings clears those bits and has each cell run its pending bindings in
 * order, and the static inflate and bind methods are the entry points.
 */
package com.pelmetor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelmetor.R;

public class LayoutMovieRowSimpleBinding extends ViewDataBinding {

    /**
     * Declares that the root (index 0) includes layout_movie_item six times, with the included
     * bindings stored at indexes 1 to 6 of the mapped array; the 7 here matches the array size
     * passed to mapBindings.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"layout_movie_item", "layout_movie_item", "layout_movie_item", "layout_movie_item", "layout_movie_item", "layout_movie_item"},
            new int[] {1, 2, 3, 4, 5, 6},
            new int[] {R.layout.layout_movie_item, R.layout.layout_movie_item, R.layout.layout_movie_item, R.layout.layout_movie_item, R.layout.layout_movie_item, R.layout.layout_movie_item});
        // No plain views with ids are collected; only the root and the six includes are mapped.
        sViewsWithIds = null;
    }
    /**
     * Cell bindings filled from array slots 1 to 6; invalidateAll, hasPendingBindings and
     * executeBindings use them without null checks.
     */
    public final LayoutMovieItemBinding movieGridItem1;
    public final LayoutMovieItemBinding movieGridItem2;
    public final LayoutMovieItemBinding movieGridItem3;
    public final LayoutMovieItemBinding movieGridItem4;
    public final LayoutMovieItemBinding movieGridItem5;
    public final LayoutMovieItemBinding movieGridItem6;
    /**
     * Root LinearLayout from slot 0, kept only so its binding tag can be cleared.
     */
    private final LinearLayout mboundView0;
    /**
     * Bits 0 to 5 each mark a change reported by one cell, following the local field ids in
     * onFieldChange rather than the cell numbers, and bit 6 (0x40) marks a full invalidation; the
     * initial all-ones value is replaced by 0x40 as soon as the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;


    /**
     * The 6 passed to super reserves one observed local field per cell, matching ids 0 to 5 in
     * onFieldChange; bind checks the root's tag before this runs.
     */
    public LayoutMovieRowSimpleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, before setRootTag stores this binding
        // on it.
        this.mboundView0.setTag(null);
        this.movieGridItem1 = (LayoutMovieItemBinding) bindings[1];
        // Marks the cell as contained in this row, so its rebind requests go through the row and
        // it is refreshed from the row's executeBindings.
        setContainedBinding(this.movieGridItem1);
        this.movieGridItem2 = (LayoutMovieItemBinding) bindings[2];
        setContainedBinding(this.movieGridItem2);
        this.movieGridItem3 = (LayoutMovieItemBinding) bindings[3];
        setContainedBinding(this.movieGridItem3);
        this.movieGridItem4 = (LayoutMovieItemBinding) bindings[4];
        setContainedBinding(this.movieGridItem4);
        this.movieGridItem5 = (LayoutMovieItemBinding) bindings[5];
        setContainedBinding(this.movieGridItem5);
        this.movieGridItem6 = (LayoutMovieItemBinding) bindings[6];
        setContainedBinding(this.movieGridItem6);
        setRootTag(root);
        // Starts with everything dirty so the first rebind refreshes all six cells.
        invalidateAll();
    }

    /**
     * Resets the flags to just the full-refresh bit, dropping any per-cell bits, then invalidates
     * all six cells before scheduling one rebind of the row.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        movieGridItem1.invalidateAll();
        movieGridItem2.invalidateAll();
        movieGridItem3.invalidateAll();
        movieGridItem4.invalidateAll();
        movieGridItem5.invalidateAll();
        movieGridItem6.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when the row's own flags are non-zero or any cell has pending bindings,
     * checking cells 1 to 6 in order and stopping at the first true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (movieGridItem1.hasPendingBindings()) {
            return true;
        }
        if (movieGridItem2.hasPendingBindings()) {
            return true;
        }
        if (movieGridItem3.hasPendingBindings()) {
            return true;
        }
        if (movieGridItem4.hasPendingBindings()) {
            return true;
        }
        if (movieGridItem5.hasPendingBindings()) {
            return true;
        }
        if (movieGridItem6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The row declares no variables, so every id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Routes a change from observed local field 0 to 5 to its cell handler; the ids do not follow
     * the cell numbers, so id 0 is cell 5 and id 4 is cell 1, and any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMovieGridItem5((LayoutMovieItemBinding) object, fieldId);
            case 1 :
                return onChangeMovieGridItem6((LayoutMovieItemBinding) object, fieldId);
            case 2 :
                return onChangeMovieGridItem3((LayoutMovieItemBinding) object, fieldId);
            case 3 :
                return onChangeMovieGridItem4((LayoutMovieItemBinding) object, fieldId);
            case 4 :
                return onChangeMovieGridItem1((LayoutMovieItemBinding) object, fieldId);
            case 5 :
                return onChangeMovieGridItem2((LayoutMovieItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts as a change: it sets this cell's bit and returns true, so with flags
     * at 0x40 a change from cell 5 leaves them at 0x41. Other field ids return false and leave the
     * flags alone.
     */
    private boolean onChangeMovieGridItem5(LayoutMovieItemBinding MovieGridItem5, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeMovieGridItem6(LayoutMovieItemBinding MovieGridItem6, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeMovieGridItem3(LayoutMovieItemBinding MovieGridItem3, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeMovieGridItem4(LayoutMovieItemBinding MovieGridItem4, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeMovieGridItem1(LayoutMovieItemBinding MovieGridItem1, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeMovieGridItem2(LayoutMovieItemBinding MovieGridItem2, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    /**
     * Takes and zeroes the flags under the lock, so changes arriving afterwards set fresh bits for
     * the next pass, then asks each cell in order 1 to 6 to run its pending bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(movieGridItem1);
        executeBindingsOn(movieGridItem2);
        executeBindingsOn(movieGridItem3);
        executeBindingsOn(movieGridItem4);
        executeBindingsOn(movieGridItem5);
        executeBindingsOn(movieGridItem6);
    }


    /**
     * Inflates layout_movie_row_simple into the optional parent using the default binding
     * component.
     */
    public static LayoutMovieRowSimpleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout id and builds this binding type for it.
     */
    public static LayoutMovieRowSimpleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return (LayoutMovieRowSimpleBinding)DataBindingUtil.<LayoutMovieRowSimpleBinding>inflate(inflater, R.layout.layout_movie_row_simple, root, attachToRoot, bindingComponent);
    }
    public static LayoutMovieRowSimpleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and binds the detached root directly, so the tag check in bind
     * applies.
     */
    public static LayoutMovieRowSimpleBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_movie_row_simple, null, false), bindingComponent);
    }
    public static LayoutMovieRowSimpleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a root whose tag is this layout's binding tag; any other view, including one
     * with no tag, fails with a RuntimeException that names the tag found.
     */
    public static LayoutMovieRowSimpleBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_movie_row_simple_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMovieRowSimpleBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): movie_grid_item5
        flag 1 (0x2L): movie_grid_item6
        flag 2 (0x4L): movie_grid_item3
        flag 3 (0x8L): movie_grid_item4
        flag 4 (0x10L): movie_grid_item1
        flag 5 (0x20L): movie_grid_item2
        flag 6 (0x40L): null
    flag mapping end*/
}
