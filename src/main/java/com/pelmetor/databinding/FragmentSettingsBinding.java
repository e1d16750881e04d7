/*
 * Binds the settings layout. The constructor looks up twelve views: the root through its binding
 * tag, plus eleven headers, options and a container by id. All but the root are exposed as public
 * fields. There are no variables or listeners, so executeBindings only clears mDirtyFlags, and the
 * views are driven entirely by whoever holds the fields. invalidateAll and hasPendingBindings work
 * as in the other bindings, using a single bit that marks a pass as due.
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
import com.pelmetor.widget.BrowseFrameLayout;
import com.pelmetor.widget.SelectableTextView;

public class FragmentSettingsBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Slots 1 to 11 of the bindings array are found by these ids; only slot 0, the root, comes
     * from a binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.settings_header, 1);
        sViewsWithIds.put(R.id.account_settings, 2);
        sViewsWithIds.put(R.id.default_filters, 3);
        sViewsWithIds.put(R.id.share_pelmetor, 4);
        sViewsWithIds.put(R.id.settings_subheader, 5);
        sViewsWithIds.put(R.id.your_account, 6);
        sViewsWithIds.put(R.id.purchase_pin, 7);
        sViewsWithIds.put(R.id.manage_devices, 8);
        sViewsWithIds.put(R.id.cash_out_credit, 9);
        sViewsWithIds.put(R.id.notifications, 10);
        sViewsWithIds.put(R.id.settings_container, 11);
    }
    public final SelectableTextView accountSettings;
    public final SelectableTextView cashOutCredit;
    public final SelectableTextView defaultFilters;
    public final SelectableTextView manageDevices;
    private final LinearLayout mboundView0;
    public final SelectableTextView notifications;
    public final SelectableTextView purchasePin;
    public final BrowseFrameLayout settingsContainer;
    public final LinearLayout settingsHeader;
    public final LinearLayout settingsSubheader;
    public final SelectableTextView sharePelmetor;
    public final SelectableTextView yourAccount;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first pass, even
     * though that pass changes no view.
     */
    private long mDirtyFlags = -1L;

    public FragmentSettingsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Length 12 covers slots 0 to 11. Only the root at slot 0 has its tag cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.accountSettings = (SelectableTextView) bindings[2];
        this.cashOutCredit = (SelectableTextView) bindings[9];
        this.defaultFilters = (SelectableTextView) bindings[3];
        this.manageDevices = (SelectableTextView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notifications = (SelectableTextView) bindings[10];
        this.purchasePin = (SelectableTextView) bindings[7];
        this.settingsContainer = (BrowseFrameLayout) bindings[11];
        this.settingsHeader = (LinearLayout) bindings[1];
        this.settingsSubheader = (LinearLayout) bindings[5];
        this.sharePelmetor = (SelectableTextView) bindings[4];
        this.yourAccount = (SelectableTextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough here because there is nothing else to track.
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

    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected and the argument is ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags makes hasPendingBindings return false. No view is touched because
        // nothing is bound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentSettingsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pelmetor.R.layout.fragment_settings, root, attachToRoot, bindingComponent);
    }
    public static FragmentSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSettingsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the root's tag through bind.
        return bind(inflater.inflate(com.pelmetor.R.layout.fragment_settings, null, false), bindingComponent);
    }
    public static FragmentSettingsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A root lacking this layout's tag string throws a RuntimeException, so a mismatched view
     * never reaches the casts in the constructor.
     */
    public static FragmentSettingsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingsBinding(bindingComponent, view);
    }
}
