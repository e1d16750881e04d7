/*
 * Caches the fourteen id-mapped views of the create-account layout, plus its root FrameLayout, as
 * typed public fields. It has no data variables and no listeners of its own, so all wiring of
 * these views is left to whoever holds the binding. setVariable refuses every id, and
 * executeBindings only clears the dirty flags. The constructor maps the view tree once. The static
 * inflate and bind methods are the ways in, and bind checks the root's layout tag before
 * constructing.
 */
package com.pelmetor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.R;

public class FragmentCreateAccountBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 14 each come from one layout id. Slot 0 is the root FrameLayout, which is not
     * listed and is filled as the tree's root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.create_account_container, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.google_account, 3);
        sViewsWithIds.put(R.id.email_account, 4);
        sViewsWithIds.put(R.id.create_account_with_email_container, 5);
        sViewsWithIds.put(R.id.title_sign_up_with_email, 6);
        sViewsWithIds.put(R.id.enter_email_field, 7);
        sViewsWithIds.put(R.id.enter_password_field, 8);
        sViewsWithIds.put(R.id.confirm_password_field, 9);
        sViewsWithIds.put(R.id.terms_checkbox, 10);
        sViewsWithIds.put(R.id.terms_btn, 11);
        sViewsWithIds.put(R.id.error_tv, 12);
        sViewsWithIds.put(R.id.submit, 13);
        sViewsWithIds.put(R.id.sign_in_btn, 14);
    }
    // views
    public final android.widget.EditText confirmPasswordField;
    public final android.widget.RelativeLayout createAccountContainer;
    public final android.widget.FrameLayout createAccountContent;
    public final android.widget.ScrollView createAccountWithEmailContainer;
    public final android.widget.Button emailAccount;
    public final android.widget.EditText enterEmailField;
    public final android.widget.EditText enterPasswordField;
    public final android.widget.TextView errorTv;
    public final android.widget.Button googleAccount;
    public final android.widget.TextView signInBtn;
    public final android.widget.Button submit;
    public final android.widget.TextView termsBtn;
    public final android.widget.CheckBox termsCheckbox;
    public final android.widget.TextView title;
    public final android.widget.TextView titleSignUpWithEmail;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCreateAccountBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 15 slots, indices 0 to 14. A widget whose type does not match its cast below
        // throws ClassCastException during construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.confirmPasswordField = (android.widget.EditText) bindings[9];
        this.createAccountContainer = (android.widget.RelativeLayout) bindings[1];
        this.createAccountContent = (android.widget.FrameLayout) bindings[0];
        // Only the root has its tag cleared, because every other view here is found by id.
        this.createAccountContent.setTag(null);
        this.createAccountWithEmailContainer = (android.widget.ScrollView) bindings[5];
        this.emailAccount = (android.widget.Button) bindings[4];
        this.enterEmailField = (android.widget.EditText) bindings[7];
        this.enterPasswordField = (android.widget.EditText) bindings[8];
        this.errorTv = (android.widget.TextView) bindings[12];
        this.googleAccount = (android.widget.Button) bindings[3];
        this.signInBtn = (android.widget.TextView) bindings[14];
        this.submit = (android.widget.Button) bindings[13];
        this.termsBtn = (android.widget.TextView) bindings[11];
        this.termsCheckbox = (android.widget.CheckBox) bindings[10];
        this.title = (android.widget.TextView) bindings[2];
        this.titleSignUpWithEmail = (android.widget.TextView) bindings[6];
        // Stores this binding on the root view so the library can look it up from that view.
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind. Since nothing is bound, that pass only
        // resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough, because there are no variables to track one by one.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared, so every id is refused and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so there is nothing to mark dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flag reset is the whole pass, and it is what turns hasPendingBindings false after
        // the first rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentCreateAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCreateAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates R.layout.fragment_create_account through DataBindingUtil and adds it to root
        // when attachToRoot is true.
        return (FragmentCreateAccountBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_create_account, root, attachToRoot, bindingComponent);
    }
    public static FragmentCreateAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCreateAccountBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then binds, so the returned root has no parent.
        return bind(inflater.inflate(R.layout.fragment_create_account, null, false), bindingComponent);
    }
    public static FragmentCreateAccountBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCreateAccountBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view throws RuntimeException before the
        // constructor's casts run.
        if (!"layout/fragment_create_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCreateAccountBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
