/*
 * Connects the onboarding layout's three buttons to an OnBoardingFragment through three small
 * listener classes that each call one fragment method. When either dirty bit is set,
 * executeBindings creates each listener lazily once, points it at the current handler and sets it
 * on its button. If the handler is null, the listeners stay null, so the buttons get null click
 * listeners. Because each listener holds the handler it was given, a new handler reaches the
 * buttons only after setClickHandler triggers another binding pass. The static inflate and bind
 * methods create instances after checking the root's layout tag.
 */
package com.pelmetor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.pelmetor.R;

public class FragmentOnBoardingBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because every view used here is located through a tag, not through an id alone.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.Button onBoardingCreateAccount;
    public final android.widget.Button onBoardingHelp;
    public final android.widget.Button onBoardingSignIn;
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private com.pelmetor.auth.OnBoardingFragment mClickHandler;
    // listeners
    private OnClickListenerImpl mClickHandlerOnSignInAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickHandlerOnShowHelpVideoAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickHandlerOnCreateNewAccountAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentOnBoardingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root RelativeLayout at 0 and the three buttons at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.onBoardingCreateAccount = (android.widget.Button) bindings[1];
        this.onBoardingCreateAccount.setTag(null);
        this.onBoardingHelp = (android.widget.Button) bindings[3];
        this.onBoardingHelp.setTag(null);
        this.onBoardingSignIn = (android.widget.Button) bindings[2];
        this.onBoardingSignIn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2. That is enough, because executeBindings tests the
                // combined mask 0x3.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        switch(variableId) {
            // Variable id 2 is the only one this binding accepts. Other ids return false.
            case 2 :
                setClickHandler((com.pelmetor.auth.OnBoardingFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1 so the next pass redirects the cached listeners, or clears them. Without that
     * pass the buttons would keep calling the previous handler.
     */
    public void setClickHandler(com.pelmetor.auth.OnBoardingFragment ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public com.pelmetor.auth.OnBoardingFragment getClickHandler() {
        return mClickHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flags under the lock, so changes made during the pass schedule
            // a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl2 clickHandlerOnCreateNewAccountAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 clickHandlerOnShowHelpVideoAndroidViewViewOnClickListener = null;
        com.pelmetor.auth.OnBoardingFragment clickHandler = mClickHandler;
        OnClickListenerImpl clickHandlerOnSignInAndroidViewViewOnClickListener = null;

        // Either bit, 0x1 or 0x2, starts the listener setup.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler this block is skipped and all three locals stay null. For
                // example, setClickHandler(null) leads to null listeners on every button.
                if (clickHandler != null) {
                    // read clickHandler::onSignIn
                    clickHandlerOnSignInAndroidViewViewOnClickListener = (mClickHandlerOnSignInAndroidViewViewOnClickListener == null) ? (mClickHandlerOnSignInAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickHandlerOnSignInAndroidViewViewOnClickListener;
                    // setValue returns this listener when its value is non-null, so the cached
                    // object becomes the one applied below.
                    clickHandlerOnSignInAndroidViewViewOnClickListener.setValue(clickHandler);
                    // read clickHandler::onShowHelpVideo
                    clickHandlerOnShowHelpVideoAndroidViewViewOnClickListener = (mClickHandlerOnShowHelpVideoAndroidViewViewOnClickListener == null) ? (mClickHandlerOnShowHelpVideoAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickHandlerOnShowHelpVideoAndroidViewViewOnClickListener;
                    clickHandlerOnShowHelpVideoAndroidViewViewOnClickListener.setValue(clickHandler);
                    // read clickHandler::onCreateNewAccount
                    clickHandlerOnCreateNewAccountAndroidViewViewOnClickListener = (mClickHandlerOnCreateNewAccountAndroidViewViewOnClickListener == null) ? (mClickHandlerOnCreateNewAccountAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickHandlerOnCreateNewAccountAndroidViewViewOnClickListener;
                    clickHandlerOnCreateNewAccountAndroidViewViewOnClickListener.setValue(clickHandler);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Applies the three locals together, which can be non-null listeners or null.
            this.onBoardingCreateAccount.setOnClickListener(clickHandlerOnCreateNewAccountAndroidViewViewOnClickListener);
            this.onBoardingHelp.setOnClickListener(clickHandlerOnShowHelpVideoAndroidViewViewOnClickListener);
            this.onBoardingSignIn.setOnClickListener(clickHandlerOnSignInAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.pelmetor.auth.OnBoardingFragment value;
        public OnClickListenerImpl setValue(com.pelmetor.auth.OnBoardingFragment value) {
            this.value = value;
            // Returns null for a null value, so a caller using the result would apply no listener
            // at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSignIn(arg0); 
        }
    }
    /**
     * Forwards clicks to onShowHelpVideo on the stored fragment. It is attached to onBoardingHelp.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.pelmetor.auth.OnBoardingFragment value;
        public OnClickListenerImpl1 setValue(com.pelmetor.auth.OnBoardingFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShowHelpVideo(arg0); 
        }
    }
    /**
     * Forwards clicks to onCreateNewAccount on the stored fragment. It is attached to
     * onBoardingCreateAccount.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.pelmetor.auth.OnBoardingFragment value;
        public OnClickListenerImpl2 setValue(com.pelmetor.auth.OnBoardingFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCreateNewAccount(arg0); 
        }
    }

    public static FragmentOnBoardingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentOnBoardingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which builds this binding for the fragment_on_boarding
        // layout. The cast relies on that layout mapping to this class.
        return (FragmentOnBoardingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_on_boarding, root, attachToRoot, bindingComponent);
    }
    public static FragmentOnBoardingBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentOnBoardingBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root's tag in bind.
        return bind(inflater.inflate(R.layout.fragment_on_boarding, null, false), bindingComponent);
    }
    public static FragmentOnBoardingBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentOnBoardingBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Any view that is not the root of this layout, judged by its tag, throws a
        // RuntimeException showing the tag found.
        if (!"layout/fragment_on_boarding_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOnBoardingBinding(bindingComponent, view);
    }
}
