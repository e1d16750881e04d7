/*
 * Binds the history item layout's views to typed fields. A static map assigns each referenced view
 * id an array slot, and the constructor pulls those views out of one walk of the view tree. The
 * static inflate and bind helpers create the binding. The layout has no variables or observed
 * fields, so the invalidateAll, hasPendingBindings and executeBindings cycle only tracks whether a
 * rebind is pending and never writes to a view.
 */
package com.pelmetor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetor.R;

public class LayoutHistoryItemBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other bound layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button buyAgain;
    public final TextView daysOwned;
    public final TextView exclusive;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    public final ImageView playIcon;
    public final ImageView poster;
    public final FrameLayout posterContainer;
    public final TextView purchaseDate;
    public final TextView sellbackDate;
    public final TextView tips;
    public final TextView title;

    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings returns. Slot 0 is the root, so
        // these ten slots plus the root make the 11 passed in the constructor; for example
        // R.id.title maps to 5, and bindings[5] becomes the title field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.poster_container, 1);
        sViewsWithIds.put(R.id.poster, 2);
        sViewsWithIds.put(R.id.play_icon, 3);
        sViewsWithIds.put(R.id.exclusive, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.purchase_date, 6);
        sViewsWithIds.put(R.id.days_owned, 7);
        sViewsWithIds.put(R.id.sellback_date, 8);
        sViewsWithIds.put(R.id.buy_again, 9);
        sViewsWithIds.put(R.id.tips, 10);
    }

    public LayoutHistoryItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Overwritten straight away by invalidateAll at the end of the constructor, which sets it
        // to 1.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.buyAgain = (Button) bindings[9];
        this.daysOwned = (TextView) bindings[7];
        this.exclusive = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag once mapping is done, so a later bind on this same view sees
        // a null tag and throws. setRootTag keeps the binding reachable from the root instead.
        this.mboundView0.setTag(null);
        this.playIcon = (ImageView) bindings[3];
        this.poster = (ImageView) bindings[2];
        this.posterContainer = (FrameLayout) bindings[1];
        this.purchaseDate = (TextView) bindings[6];
        this.sellbackDate = (TextView) bindings[8];
        this.tips = (TextView) bindings[10];
        this.title = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this class uses. requestRebind then schedules
            // executeBindings, which clears it.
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
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags so that hasPendingBindings turns false; no view is updated.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static LayoutHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutHistoryItemBinding) DataBindingUtil.inflate(inflater, R.layout.layout_history_item, root, attachToRoot, bindingComponent);
    }

    public static LayoutHistoryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutHistoryItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the root tag check applies.
        return bind(inflater.inflate(R.layout.layout_history_item, null, false), bindingComponent);
    }

    public static LayoutHistoryItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutHistoryItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag is this layout's root marker string. Any other view throws
        // a RuntimeException, and so does a root that has already been bound, because its tag is
        // now null.
        if ("layout/layout_history_item_0".equals(view.getTag())) {
            return new LayoutHistoryItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
