/*
 * Holds references to the views of the fragment_vertical_grid layout without binding any variable
 * or expression to them. The constructor finds the views through mapBindings, and the dirty flags
 * keep the usual rebind cycle, but executeBindings only clears them. The static inflate and bind
 * methods build an instance from the layout, or from an already inflated view whose root tag
 * matches.
 */
package com.pelmetor.databinding;

import android.view.View;

import com.pelmetor.R;

public class FragmentVerticalGridBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids fill slots 1 to 5; slot 0 is the root gridContainer, which is found by its
        // tag.
        sViewsWithIds.put(R.id.vertical_grid, 1);
        sViewsWithIds.put(R.id.error_container, 2);
        sViewsWithIds.put(R.id.error_tv, 3);
        sViewsWithIds.put(R.id.error_retry, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
    }
    // views
    public final android.widget.LinearLayout errorContainer;
    public final android.widget.Button errorRetry;
    public final android.widget.TextView errorTv;
    public final android.widget.FrameLayout gridContainer;
    public final android.widget.ProgressBar progressBar;
    public final com.pelmetor.widget.VerticalGridView verticalGrid;
    /**
     * -1 marks the binding as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentVerticalGridBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at slot 0 plus the five ids listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.errorContainer = (android.widget.LinearLayout) bindings[2];
        this.errorRetry = (android.widget.Button) bindings[4];
        this.errorTv = (android.widget.TextView) bindings[3];
        this.gridContainer = (android.widget.FrameLayout) bindings[0];
        // Only the root's tag is cleared, because the other views were found by id.
        this.gridContainer.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[5];
        this.verticalGrid = (com.pelmetor.widget.VerticalGridView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, so hasPendingBindings returns true until the next
                // executeBindings.
                mDirtyFlags = 0x1L;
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
        // This layout declares no variables, so every id is rejected.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // There are no views to update, so a pass only resets the pending state that
            // hasPendingBindings reports.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentVerticalGridBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentVerticalGridBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_vertical_grid, null, false), bindingComponent);
    }
    public static FragmentVerticalGridBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentVerticalGridBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentVerticalGridBinding>inflate(inflater, R.layout.fragment_vertical_grid, root, attachToRoot, bindingComponent);
    }
    public static FragmentVerticalGridBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentVerticalGridBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view that is not the root of this layout is rejected with its actual tag.
        if (!"layout/fragment_vertical_grid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVerticalGridBinding(bindingComponent, view);
    }
}
