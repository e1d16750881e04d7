/*
 * Wraps a show row whose root GridLayout holds six included show item layouts, and exposes both
 * the grid and each cell as a LayoutShowItemBinding. Construction maps a seven-slot array, with
 * the grid at 0 and the cells at 1 to 6, then nests each cell binding under the row and
 * invalidates everything. The row has no variables, so its dirty bits record only a cell change or
 * a full refresh. executeBindings clears them and has each cell run its pending bindings in order.
 * Static inflate and bind methods build instances, and bind checks the root's tag first.
 */
package com.pelmetor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.pelmetor.R;

public class LayoutShowRowBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares that the grid (index 0) includes layout_show_item six times, with the included
        // bindings at indexes 1 to 6; the 7 matches the array size given to mapBindings.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"layout_show_item", "layout_show_item", "layout_show_item", "layout_show_item", "layout_show_item", "layout_show_item"},
            new int[] {1, 2, 3, 4, 5, 6},
            new int[] {R.layout.layout_show_item, R.layout.layout_show_item, R.layout.layout_show_item, R.layout.layout_show_item, R.layout.layout_show_item, R.layout.layout_show_item});
        // No plain views with ids are mapped beyond the grid and its six includes.
        sViewsWithIds = null;
    }
    /**
     * Cell bindings from slots 1 to 6; invalidateAll, hasPendingBindings and executeBindings use
     * them without null checks.
     */
    public final LayoutShowItemBinding showGridItem1;
    public final LayoutShowItemBinding showGridItem2;
    public final LayoutShowItemBinding showGridItem3;
    public final LayoutShowItemBinding showGridItem4;
    public final LayoutShowItemBinding showGridItem5;
    public final LayoutShowItemBinding showGridItem6;
    /**
     * Root GridLayout from slot 0, public so callers can reach the grid itself.
     */
    public final GridLayout showGrid;
    /**
     * Bits 0 to 5 mark a reported change from one cell in the order of the local field ids, and
     * bit 6 (0x40) marks a full invalidation; the constructor's invalidateAll replaces the initial
     * all-ones value with 0x40.
     */
    private long mDirtyFlags = -1L;


    /**
     * The 6 passed to super reserves one observed local field per cell, matching ids 0 to 5 in
     * onFieldChange.
     */
    public LayoutShowRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.showGrid = (GridLayout) bindings[0];
        // Clears the tag mapBindings used to locate the grid, before setRootTag stores this
        // binding on the root.
        this.showGrid.setTag(null);
        this.showGridItem1 = (LayoutShowItemBinding) bindings[1];
        // Marks the cell as contained in this row, so its rebind requests go through the row and
        // it is refreshed from the row's executeBindings.
        setContainedBinding(this.showGridItem1);
        this.showGridItem2 = (LayoutShowItemBinding) bindings[2];
        setContainedBinding(this.showGridItem2);
        this.showGridItem3 = (LayoutShowItemBinding) bindings[3];
        setContainedBinding(this.showGridItem3);
        this.showGridItem4 = (LayoutShowItemBinding) bindings[4];
        setContainedBinding(this.showGridItem4);
        this.showGridItem5 = (LayoutShowItemBinding) bindings[5];
        setContainedBinding(this.showGridItem5);
        this.showGridItem6 = (LayoutShowItemBinding) bindings[6];
        setContainedBinding(this.showGridItem6);
        setRootTag(root);
        // Starts fully dirty so the first rebind refreshes every cell.
        invalidateAll();
    }

    /**
     * Replaces the flags with the full-refresh bit alone, discarding per-cell bits, then
     * invalidates the six cells and schedules a single rebind of the row.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        showGridItem1.invalidateAll();
        showGridItem2.invalidateAll();
        showGridItem3.invalidateAll();
        showGridItem4.invalidateAll();
        showGridItem5.invalidateAll();
        showGridItem6.invalidateAll();
        requestRebind();
    }

    /**
     * True when the row's flags are non-zero or any cell has pending bindings; cells are checked 1
     * to 6 and the first true ends the search.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (showGridItem1.hasPendingBindings()) {
            return true;
        }
        if (showGridItem2.hasPendingBindings()) {
            return true;
        }
        if (showGridItem3.hasPendingBindings()) {
            return true;
        }
        if (showGridItem4.hasPendingBindings()) {
            return true;
        }
        if (showGridItem5.hasPendingBindings()) {
            return true;
        }
        if (showGridItem6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The row declares no variables, so every id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Dispatches local field ids 0 to 5 to the cell handlers in the order 1, 6, 4, 5, 2, 3, so id
     * 2 reaches cell 4; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShowGridItem1((LayoutShowItemBinding) object, fieldId);
            case 1 :
                return onChangeShowGridItem6((LayoutShowItemBinding) object, fieldId);
            case 2 :
                return onChangeShowGridItem4((LayoutShowItemBinding) object, fieldId);
            case 3 :
                return onChangeShowGridItem5((LayoutShowItemBinding) object, fieldId);
            case 4 :
                return onChangeShowGridItem2((LayoutShowItemBinding) object, fieldId);
            case 5 :
                return onChangeShowGridItem3((LayoutShowItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowGridItem1(LayoutShowItemBinding ShowGridItem1, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeShowGridItem6(LayoutShowItemBinding ShowGridItem6, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * Field id 0 is the only change recognized: it sets bit 0x4 and returns true, so with flags at
     * 0x40 a change from cell 4 leaves them at 0x44. Other field ids return false.
     */
    private boolean onChangeShowGridItem4(LayoutShowItemBinding ShowGridItem4, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeShowGridItem5(LayoutShowItemBinding ShowGridItem5, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeShowGridItem2(LayoutShowItemBinding ShowGridItem2, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeShowGridItem3(LayoutShowItemBinding ShowGridItem3, int fieldId) {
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
     * Snapshots and zeroes the flags under the lock, so later changes land in the next pass, then
     * asks each cell in order 1 to 6 to run its pending bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(showGridItem1);
        executeBindingsOn(showGridItem2);
        executeBindingsOn(showGridItem3);
        executeBindingsOn(showGridItem4);
        executeBindingsOn(showGridItem5);
        executeBindingsOn(showGridItem6);
    }


    /**
     * Inflates layout_show_row into the optional parent using the default binding component.
     */
    public static LayoutShowRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout id and builds this binding type for it.
     */
    public static LayoutShowRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return (LayoutShowRowBinding)DataBindingUtil.<LayoutShowRowBinding>inflate(inflater, R.layout.layout_show_row, root, attachToRoot, bindingComponent);
    }
    public static LayoutShowRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and binds the detached root directly, so the tag check in bind
     * applies.
     */
    public static LayoutShowRowBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_show_row, null, false), bindingComponent);
    }
    public static LayoutShowRowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a root tagged with this layout's binding tag is accepted; any other tag, or none,
     * throws a RuntimeException that reports the tag found.
     */
    public static LayoutShowRowBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_show_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutShowRowBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): show_grid_item1
        flag 1 (0x2L): show_grid_item6
        flag 2 (0x4L): show_grid_item4
        flag 3 (0x8L): show_grid_item5
        flag 4 (0x10L): show_grid_item2
        flag 5 (0x20L): show_grid_item3
        flag 6 (0x40L): null
    flag mapping end*/
}
