/*
 * Binds the views of the fragment_work_banner layout to fields and routes clicks on its two
 * buttons to a WorkBannerFragment handler. The constructor builds two OnClickListener callbacks
 * once, with this binding as their listener and source ids 2 and 1. _internalCallbackOnClick
 * switches on that id, reads mHandler at click time and calls the matching handler method only
 * when it is non-null. executeBindings attaches the callbacks only when the full-invalidate bit is
 * dirty. setHandler marks a different bit, so no view work is needed when the handler changes,
 * because the handler is looked up on each click. Every static inflate and bind overload ends in
 * the constructor, and bind first checks the root's layout tag.
 */
package com.pelmetor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetor.R;
import com.pelmetor.landing.banner.WorkBannerFragment;
import com.pelmetor.movie_details.views.MovieTitleDetails;

public class FragmentWorkBannerBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of the details view and the description to slots 3 and 4. Slots 0 to 2 are
        // not listed, and their tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.movie_banner_details, 3);
        sViewsWithIds.put(R.id.movie_banner_desc, 4);
    }
    
    // views
    @NonNull
    public final TextView bannerWorkBtn1;
    @NonNull
    public final TextView bannerWorkBtn2;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView movieBannerDesc;
    @NonNull
    public final MovieTitleDetails movieBannerDetails;
    // variables
    private WorkBannerFragment mHandler;
    // listeners
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Bit value 1 marks a handler change and bit value 2 a full invalidate. The start value of -1
     * sets every bit until invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1L;

    public FragmentWorkBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 is the slot count, so the indexes run from 0 to 4.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.bannerWorkBtn1 = (TextView) bindings[1];
        this.bannerWorkBtn1.setTag(null);
        this.bannerWorkBtn2 = (TextView) bindings[2];
        this.bannerWorkBtn2.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.movieBannerDesc = (TextView) bindings[4];
        this.movieBannerDetails = (MovieTitleDetails) bindings[3];
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 2);
        mCallback6 = new OnClickListener(this, 1);
        // Leaves the flags at 2, so the first executeBindings attaches both callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns only the full-invalidate bit. That bit is the one executeBindings checks.
            mDirtyFlags = 2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 7 :
                setHandler((WorkBannerFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setHandler(@Nullable WorkBannerFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Sets bit 1, which executeBindings does not test. The new handler still takes effect
            // because the callbacks read mHandler when clicked.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public WorkBannerFragment getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change made while binding is marked
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelmetor.landing.banner.WorkBannerFragment handler = mHandler;

        // For example, after the constructor the flags are 2, and 2 & 2 = 2, so the callbacks are
        // attached. After only setHandler the flags are 1, and 1 & 2 = 0, so nothing is
        // reattached.
        if ((dirtyFlags & 2) != 0) {

            this.bannerWorkBtn1.setOnClickListener(mCallback6);
            this.bannerWorkBtn2.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the first button and 2 is the second. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.pelmetor.landing.banner.WorkBannerFragment handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onBtn1Clicked();
                }
            }
            break;
            case 2: {
                // handler
                com.pelmetor.landing.banner.WorkBannerFragment handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                // Same null guard as in case 1, here for the second button.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onBtn2Clicked();
                }
            }
            break;
        }
    }
    @NonNull
    public static FragmentWorkBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWorkBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentWorkBannerBinding)DataBindingUtil.<FragmentWorkBannerBinding>inflate(inflater, com.pelmetor.R.layout.fragment_work_banner, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentWorkBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWorkBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then binds the result.
        return bind(inflater.inflate(com.pelmetor.R.layout.fragment_work_banner, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentWorkBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWorkBannerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A null or different tag throws a
        // RuntimeException.
        if (!"layout/fragment_work_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWorkBannerBinding(bindingComponent, view);
    }
}
