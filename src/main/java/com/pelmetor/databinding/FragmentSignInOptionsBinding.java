/*
 * Binds the sign-in options layout: a root linear layout holding three buttons for Google, email
 * and account-link sign-in. The setters store a click handler and a Fire TV flag, set bits in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits, then
 * applies the button listeners and the Google button's visibility. Every button click runs through
 * one shared callback method keyed by a source id, which forwards to the current handler when one
 * is set. Instances come from the static inflate or bind methods, which require the root view to
 * carry this layout's tag.
 */
package com.pelmetor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelmetor.R;
import com.pelmetor.auth.signin.SignInOptionsFragment;

public class FragmentSignInOptionsBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means no view is found by id; all four views are located through their tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final Button emailAccountLogin;
    public final Button googleAccountLogin;
    public final Button linkAccountLogin;
    // variables
    private SignInOptionsFragment mClickHandler;
    private boolean mIsFireTv;
    // listeners
    private final View.OnClickListener mCallback23;
    private final View.OnClickListener mCallback24;
    private final View.OnClickListener mCallback22;
    /**
     * Starts with every bit set so a binding is pending from the start; the constructor's
     * invalidateAll then replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public FragmentSignInOptionsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills four slots from tagged views: 0 is the root, 1 the Google button, 2 the email
        // button, 3 the link button.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emailAccountLogin = (Button) bindings[2];
        // Clears the tag once the view has been mapped into its slot.
        this.emailAccountLogin.setTag(null);
        this.googleAccountLogin = (Button) bindings[1];
        this.googleAccountLogin.setTag(null);
        this.linkAccountLogin = (Button) bindings[3];
        this.linkAccountLogin.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new OnClickListener(this, 2);
        mCallback24 = new OnClickListener(this, 3);
        mCallback22 = new OnClickListener(this, 1);
        // Sets the full-invalidate bit so the first executeBindings attaches the listeners and the
        // initial visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x4 alone is enough because the listener block tests 0x4
            // and the visibility block's 0x6 mask also includes it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 3:
                setClickHandler((SignInOptionsFragment) variable);
                break;
            case 8:
                // Casts to Boolean and unboxes, so a null value throws NullPointerException here.
                setIsFireTv((java.lang.Boolean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setClickHandler(SignInOptionsFragment ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            // Bit 0x1 is never tested in executeBindings; listeners read mClickHandler at click
            // time, so a new handler takes effect without touching any view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public SignInOptionsFragment getClickHandler() {
        return mClickHandler;
    }

    public void setIsFireTv(boolean isFireTv) {
        this.mIsFireTv = isFireTv;
        synchronized (this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass reapplies the Google button's
            // visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public boolean getIsFireTv() {
        return mIsFireTv;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed field by field, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the flags and clears them under the lock, so a setter called during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int fieldAndroidGoneGoneAndroidVisibleVisible = 0;
        com.pelmetor.auth.signin.SignInOptionsFragment clickHandler = mClickHandler;
        boolean fieldAndroidGoneGoneAndroidVisibleVisibleIsFireTv = mIsFireTv;

        // The 0x6 mask means the Fire TV flag changed or everything was invalidated. Example:
        // setIsFireTv(true) leaves 0x2, and 0x2 & 0x6 = 0x2, so GONE is computed; setClickHandler
        // alone leaves 0x1, and this block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            // the Google sign-in button is hidden on Fire TV
            fieldAndroidGoneGoneAndroidVisibleVisible = ((fieldAndroidGoneGoneAndroidVisibleVisibleIsFireTv) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            if ((dirtyFlags & 0x6L) != 0) {
                if (fieldAndroidGoneGoneAndroidVisibleVisibleIsFireTv) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        // Runs only on full invalidation, so the listeners are attached once at construction and
        // again only after another invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.emailAccountLogin.setOnClickListener(mCallback23);
            this.googleAccountLogin.setOnClickListener(mCallback22);
            this.linkAccountLogin.setOnClickListener(mCallback24);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.googleAccountLogin.setVisibility(fieldAndroidGoneGoneAndroidVisibleVisible);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickHandler
                com.pelmetor.auth.signin.SignInOptionsFragment clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                // With no handler set, the click is silently ignored.
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onGoogleSignIn();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickHandler
                com.pelmetor.auth.signin.SignInOptionsFragment clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onSignInEmail();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // clickHandler
                com.pelmetor.auth.signin.SignInOptionsFragment clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onAccountLink();
                }
                break;
            }
        }
    }

    /**
     * Uses the default binding component.
     */
    public static FragmentSignInOptionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSignInOptionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentSignInOptionsBinding) DataBindingUtil.<FragmentSignInOptionsBinding>inflate(inflater, R.layout.fragment_sign_in_options, root, attachToRoot, bindingComponent);
    }

    public static FragmentSignInOptionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSignInOptionsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent; bind then checks the root tag before building the binding.
        return bind(inflater.inflate(R.layout.fragment_sign_in_options, null, false), bindingComponent);
    }

    public static FragmentSignInOptionsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSignInOptionsBinding bind(View view, DataBindingComponent bindingComponent) {
        // presumes there's always a tag and only one version compiled
        if (!"layout/fragment_sign_in_options_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSignInOptionsBinding(bindingComponent, view);
    }

}
