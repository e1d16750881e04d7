package com.pelmetor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.pelmetor.R;

/**
 * Binding for layout_shows_season_picker: the row that ShowsSeasonsFragment fills with season numbers.
 * No variables.
 */
public class LayoutShowsSeasonPickerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final HorizontalScrollView showsSeasonPicker;
    public final LinearLayout showsSeasonPickerContainer;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag; the others are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shows_season_picker_container, 1);
    }

    public LayoutShowsSeasonPickerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.showsSeasonPicker = (HorizontalScrollView) bindings[0];
        // With the layout tag gone, a later bind() on the same view throws.
        this.showsSeasonPicker.setTag(null);
        this.showsSeasonPickerContainer = (LinearLayout) bindings[1];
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

    public static LayoutShowsSeasonPickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutShowsSeasonPickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutShowsSeasonPickerBinding) DataBindingUtil.inflate(inflater, R.layout.layout_shows_season_picker, root, attachToRoot, bindingComponent);
    }

    public static LayoutShowsSeasonPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutShowsSeasonPickerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_shows_season_picker, null, false), bindingComponent);
    }

    public static LayoutShowsSeasonPickerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutShowsSeasonPickerBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_shows_season_picker_0".equals(view.getTag())) {
            return new LayoutShowsSeasonPickerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
