/*
 * Wraps the inflated fragment_settings_devices layout and exposes its header, progress bar, grid,
 * footer and error views as typed fields, found once at construction so callers need no lookups.
 * It declares no bindable variables, so setVariable refuses every id and executeBindings only
 * clears the dirty mask without touching any view. Instances come from the static inflate and bind
 * factories, which either inflate the layout or check that an already inflated root carries the
 * expected layout tag before the constructor maps its views.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmetor.R;
import com.pelmetor.widget.VerticalGridView;

public class FragmentSettingsDevicesBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array read by the constructor; slot 0 is the
     * root, which has no entry here and is found through its layout tag instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.device_header, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.vertical_grid, 3);
        sViewsWithIds.put(R.id.device_footer, 4);
        sViewsWithIds.put(R.id.error_container, 5);
        sViewsWithIds.put(R.id.error_tv, 6);
        sViewsWithIds.put(R.id.error_retry, 7);
    }
    // views
    public final TextView deviceFooter;
    public final TextView deviceHeader;
    public final LinearLayout errorContainer;
    public final Button errorRetry;
    public final TextView errorTv;
    private final FrameLayout mboundView0;
    public final ProgressBar progressBar;
    public final VerticalGridView verticalGrid;

    public FragmentSettingsDevicesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0 plus the seven ids registered above at 1 to 7; each cast
        // below relies on its slot holding the view type declared for that id in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.deviceFooter = (TextView) bindings[4];
        this.deviceHeader = (TextView) bindings[1];
        this.errorContainer = (LinearLayout) bindings[5];
        this.errorRetry = (Button) bindings[7];
        this.errorTv = (TextView) bindings[6];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Drops the root's layout tag now that mapping is done; setRootTag then links this binding
        // to the root.
        this.mboundView0.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.verticalGrid = (VerticalGridView) bindings[3];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag exists, so full invalidation sets just bit 0, replacing whatever
                // mask was there.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed; executeBindings resets the mask to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // This layout declares no variables, so every id is refused with false.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the mask under the same lock invalidateAll uses, so a flag set
            // concurrently is either seen by this pass or kept for the next. The local copy goes
            // unused because no view depends on a flag.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public static FragmentSettingsDevicesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSettingsDevicesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding created for it.
        return (FragmentSettingsDevicesBinding)DataBindingUtil.<FragmentSettingsDevicesBinding>inflate(inflater, R.layout.fragment_settings_devices, root, attachToRoot, bindingComponent);
    }
    public static FragmentSettingsDevicesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSettingsDevicesBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then hands the new root to bind, which checks its tag.
        return bind(inflater.inflate(R.layout.fragment_settings_devices, null, false), bindingComponent);
    }
    public static FragmentSettingsDevicesBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSettingsDevicesBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, fails here, because equals on the
        // expected string returns false for null or any other tag.
        if (!"layout/fragment_settings_devices_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingsDevicesBinding(bindingComponent, view);
    }
    /* Binding order
     * 0: fragment_settings_devices
     */
}
