package com.pelmetor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetor.R;

/**
 * Binding for fragment_sign_in: five id'd views and no variables. SignInEmailFragment sets its own
 * listeners on them.
 */
public class FragmentSignInBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final EditText emailEt;
    public final TextView errorTv;
    private final LinearLayout mboundView0;
    public final EditText passwordEt;
    public final Button signInBtn;
    public final TextView signUpBtn;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag; the others are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.email_et, 1);
        sViewsWithIds.put(R.id.password_et, 2);
        sViewsWithIds.put(R.id.error_tv, 3);
        sViewsWithIds.put(R.id.sign_in_btn, 4);
        sViewsWithIds.put(R.id.sign_up_btn, 5);
    }

    public FragmentSignInBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.emailEt = (EditText) bindings[1];
        this.errorTv = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // With the layout tag gone, a later bind() on the same view throws.
        this.mboundView0.setTag(null);
        this.passwordEt = (EditText) bindings[2];
        this.signInBtn = (Button) bindings[4];
        this.signUpBtn = (TextView) bindings[5];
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

    public static FragmentSignInBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSignInBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentSignInBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_sign_in, root, attachToRoot, bindingComponent);
    }

    public static FragmentSignInBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSignInBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_sign_in, null, false), bindingComponent);
    }

    public static FragmentSignInBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSignInBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_sign_in_0".equals(view.getTag())) {
            return new FragmentSignInBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
