/*
 * Binds the purchased-movie layout's views to fields and routes taps on five of them to a
 * PurchasedMovieDetailsFragment handler. The constructor looks up the views, creates five callback
 * objects that each carry a source id, and calls invalidateAll so the first executeBindings
 * attaches those callbacks. Each tap reaches _internalCallbackOnClick, which reads
 * mPurchaseHandler at that moment and dispatches by source id. mDirtyFlags is shared under the
 * instance lock and records what changed: bit 0x2 for a full rebind and bit 0x1 for a new handler.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmetor.R;
import com.pelmetor.movie_details.fragments.PurchasedMovieDetailsFragment;

public class FragmentPurchasedMovieBinding extends ViewDataBinding implements OnClickListener.Listener {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps view ids to slots 6 to 9 of the bindings array, for views found by id; slots 0 to 5
     * come from the layout's tagged views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.rental_format_title, 6);
        sViewsWithIds.put(R.id.rental_expires, 7);
        sViewsWithIds.put(R.id.details_purchased_duration, 8);
        sViewsWithIds.put(R.id.details_purchased_progress_duration, 9);
    }
    public final TextView detailsMoreInfo;
    public final TextView detailsPurchasedDuration;
    public final ProgressBar detailsPurchasedProgressDuration;
    public final TextView detailsRestart;
    public final Button detailsSellBack;
    public final TextView detailsShare;
    public final TextView detailsTips;
    private PurchasedMovieDetailsFragment mPurchaseHandler;
    private final RelativeLayout mboundView0;
    private final View.OnClickListener mCallback27;
    private final View.OnClickListener mCallback28;
    private final View.OnClickListener mCallback25;
    private final View.OnClickListener mCallback26;
    private final View.OnClickListener mCallback29;
    public final TextView rentalExpires;
    public final TextView rentalFormatTitle;

    /**
     * Bit 0x1 marks a new handler and bit 0x2 a full rebind. Starting at -1L sets every bit, so
     * the binding reports pending work until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentPurchasedMovieBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Length 10 covers every slot read below. The views at slots 0 to 5 have their tags
        // cleared after lookup, while those at 6 to 9 are only referenced.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.detailsMoreInfo = (TextView) bindings[4];
        this.detailsMoreInfo.setTag(null);
        this.detailsPurchasedDuration = (TextView) bindings[8];
        this.detailsPurchasedProgressDuration = (ProgressBar) bindings[9];
        this.detailsRestart = (TextView) bindings[2];
        this.detailsRestart.setTag(null);
        this.detailsSellBack = (Button) bindings[1];
        this.detailsSellBack.setTag(null);
        this.detailsShare = (TextView) bindings[5];
        this.detailsShare.setTag(null);
        this.detailsTips = (TextView) bindings[3];
        this.detailsTips.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rentalExpires = (TextView) bindings[7];
        this.rentalFormatTitle = (TextView) bindings[6];
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 3);
        // Each callback carries the source id that _internalCallbackOnClick switches on: 1 sell
        // back, 2 restart, 3 tips, 4 more info, 5 share. The field numbers do not match those ids,
        // so pair callbacks to actions by the id argument.
        mCallback28 = new OnClickListener(this, 4);
        mCallback25 = new OnClickListener(this, 1);
        mCallback26 = new OnClickListener(this, 2);
        mCallback29 = new OnClickListener(this, 5);
        // Sets the 0x2 bit so the first pass in executeBindings attaches all five listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 bit is dropped. That loses nothing,
            // because the 0x2 branch is the only view work executeBindings does.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains, including the initial -1L before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 12 is the purchaseHandler variable, the only one this binding accepts; any other
            // id leaves state unchanged and returns false.
            case 12 :
                setPurchaseHandler((PurchasedMovieDetailsFragment) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the handler before flagging and notifying, so anyone notified of property 12 and the
     * requested rebind both see the new value. A null handler is accepted and makes every tap do
     * nothing.
     */
    public void setPurchaseHandler(PurchasedMovieDetailsFragment PurchaseHandler) {
        this.mPurchaseHandler = PurchaseHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public PurchasedMovieDetailsFragment getPurchaseHandler() {
        return mPurchaseHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a change that lands after this point
        // sets new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read here but not applied to any view, because the callbacks fetch the handler
        // themselves on each tap.
        PurchasedMovieDetailsFragment purchaseHandler = mPurchaseHandler;
    
        // Only a full rebind touches the views. After setPurchaseHandler alone the flags are 0x1,
        // 0x1 & 0x2 is 0, and nothing is reattached, yet taps still reach the new handler because
        // the callbacks read the field at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.detailsMoreInfo.setOnClickListener(mCallback28);
            this.detailsRestart.setOnClickListener(mCallback26);
            this.detailsSellBack.setOnClickListener(mCallback25);
            this.detailsShare.setOnClickListener(mCallback29);
            this.detailsTips.setOnClickListener(mCallback27);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        PurchasedMovieDetailsFragment purchaseHandler = mPurchaseHandler;
        // purchaseHandler != null
        boolean purchaseHandlerJavaLangObjectNull = false;



        // sourceId comes from the callback that fired. Each case calls the matching handler method
        // only when a handler is set, and an unknown id is ignored.
        switch(sourceId) {
            case 1: {

                purchaseHandlerJavaLangObjectNull = (purchaseHandler) != (null);
                if (purchaseHandlerJavaLangObjectNull) {


                    purchaseHandler.onSellBackClick();
                }
                break;
            }
            case 2: {

                purchaseHandlerJavaLangObjectNull = (purchaseHandler) != (null);
                if (purchaseHandlerJavaLangObjectNull) {


                    purchaseHandler.onRestartClick();
                }
                break;
            }
            case 3: {

                purchaseHandlerJavaLangObjectNull = (purchaseHandler) != (null);
                if (purchaseHandlerJavaLangObjectNull) {


                    purchaseHandler.onTipsClick();
                }
                break;
            }
            case 4: {

                purchaseHandlerJavaLangObjectNull = (purchaseHandler) != (null);
                if (purchaseHandlerJavaLangObjectNull) {


                    purchaseHandler.onMoreInfoClick();
                }
                break;
            }
            case 5: {

                purchaseHandlerJavaLangObjectNull = (purchaseHandler) != (null);
                if (purchaseHandlerJavaLangObjectNull) {


                    purchaseHandler.onShareClick();
                }
                break;
            }
        }
    }

    /**
     * Inflates through DataBindingUtil with the default component; with attachToRoot false, root
     * only supplies layout parameters.
     */
    public static FragmentPurchasedMovieBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPurchasedMovieBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentPurchasedMovieBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pelmetor.R.layout.fragment_purchased_movie, root, attachToRoot, bindingComponent);
    }
    public static FragmentPurchasedMovieBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so no container's layout parameters apply, and then binds the
     * result.
     */
    public static FragmentPurchasedMovieBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.pelmetor.R.layout.fragment_purchased_movie, null, false), bindingComponent);
    }
    public static FragmentPurchasedMovieBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root must carry this layout's tag string. Any other tag, including none, throws a
     * RuntimeException before the constructor casts any views.
     */
    public static FragmentPurchasedMovieBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_purchased_movie_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPurchasedMovieBinding(bindingComponent, view);
    }
}
