/*
 * Binds the views of the fragment_video_info_banner layout to fields and forwards clicks on the
 * two buttons and the video container to a VideoInfoBannerFragment handler. The constructor maps
 * the inflated view tree into an indexed array, using sViewsWithIds and the layout's tags, and
 * casts each slot to its field. It then calls invalidateAll so that a first rebind is scheduled.
 * setHandler stores the handler, marks it dirty and requests a rebind. executeBindings later takes
 * and clears the dirty flags under the lock and attaches listeners that call the handler's
 * methods. Every static inflate and bind overload ends in the constructor, and bind first checks
 * the root's layout tag.
 */
package com.pelmetor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sprylab.android.widget.TextureVideoView;
import com.pelmetor.R;
import com.pelmetor.landing.banner.VideoInfoBannerFragment;

public class FragmentVideoInfoBannerBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot indexes in the bindings array. Slots 0 to 3 are not listed here, and
     * the constructor clears the tags of those views after mapping.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detail_container, 4);
        sViewsWithIds.put(R.id.banner_info_title, 5);
        sViewsWithIds.put(R.id.banner_info_message, 6);
        sViewsWithIds.put(R.id.banner_video_view, 7);
        sViewsWithIds.put(R.id.error_container, 8);
        sViewsWithIds.put(R.id.error_tv, 9);
        sViewsWithIds.put(R.id.banner_video_play, 10);
    }
    
    // views
    @NonNull
    public final TextView bannerInfoBtn1;
    @NonNull
    public final TextView bannerInfoBtn2;
    @NonNull
    public final TextView bannerInfoMessage;
    @NonNull
    public final TextView bannerInfoTitle;
    @NonNull
    public final FrameLayout bannerVideoContainer;
    @NonNull
    public final ImageView bannerVideoPlay;
    @NonNull
    public final TextureVideoView bannerVideoView;
    @NonNull
    public final RelativeLayout detailContainer;
    @NonNull
    public final LinearLayout errorContainer;
    @NonNull
    public final TextView errorTv;
    /**
     * The root LinearLayout, taken from slot 0.
     */
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    private VideoInfoBannerFragment mHandler;
    // listeners
    private OnClickListenerImpl mHandlerOnBtn1ClickedAndroidViewViewOnClickListener;
    /**
     * Each listener object is created on first use and then kept, so a later rebind only changes
     * the handler it forwards to.
     */
    private OnClickListenerImpl1 mHandlerOnPlayerClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHandlerOnBtn2ClickedAndroidViewViewOnClickListener;
    /**
     * Bit value 1 means the handler changed and bit value 2 means a full invalidate. The start
     * value of -1 sets every bit until the constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1L;

    public FragmentVideoInfoBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 is the number of slots, so the indexes run from 0 to 10.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.bannerInfoBtn1 = (TextView) bindings[1];
        this.bannerInfoBtn1.setTag(null);
        this.bannerInfoBtn2 = (TextView) bindings[2];
        this.bannerInfoBtn2.setTag(null);
        this.bannerInfoMessage = (TextView) bindings[6];
        this.bannerInfoTitle = (TextView) bindings[5];
        this.bannerVideoContainer = (FrameLayout) bindings[3];
        this.bannerVideoContainer.setTag(null);
        this.bannerVideoPlay = (ImageView) bindings[10];
        this.bannerVideoView = (TextureVideoView) bindings[7];
        this.detailContainer = (RelativeLayout) bindings[4];
        this.errorContainer = (LinearLayout) bindings[8];
        this.errorTv = (TextView) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings. With no handler set yet, the three views get null
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Dropping a pending bit 1 here changes nothing, because
            // executeBindings tests both bits together.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet taken the pending changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than 7, so the caller can tell that this binding has no such
     * variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 7 :
                setHandler((VideoInfoBannerFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setHandler(@Nullable VideoInfoBannerFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // ORs the bit so that a pending full invalidate (bit 2) is kept.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public VideoInfoBannerFragment getHandler() {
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
            // Copies and clears the flags under the same lock the setters use, so a change made
            // during binding is marked for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener handlerOnBtn1ClickedAndroidViewViewOnClickListener = null;
        com.pelmetor.landing.banner.VideoInfoBannerFragment handler = mHandler;
        android.view.View.OnClickListener handlerOnPlayerClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerOnBtn2ClickedAndroidViewViewOnClickListener = null;

        // Mask 3 covers both bit 1 and bit 2. For example, after the constructor the flags are 2
        // and 2 & 3 = 2, so the listeners are rebuilt. After only setHandler they are 1, and 1 & 3
        // = 1.
        if ((dirtyFlags & 3) != 0) {



                // With a null handler all three locals stay null, so the views below get null
                // listeners.
                if (handler != null) {
                    // read handler::onBtn1Clicked
                    handlerOnBtn1ClickedAndroidViewViewOnClickListener = ((mHandlerOnBtn1ClickedAndroidViewViewOnClickListener == null) ? (mHandlerOnBtn1ClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnBtn1ClickedAndroidViewViewOnClickListener).setValue(handler);
                    // read handler::onPlayerClicked
                    handlerOnPlayerClickedAndroidViewViewOnClickListener = ((mHandlerOnPlayerClickedAndroidViewViewOnClickListener == null) ? (mHandlerOnPlayerClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerOnPlayerClickedAndroidViewViewOnClickListener).setValue(handler);
                    // read handler::onBtn2Clicked
                    handlerOnBtn2ClickedAndroidViewViewOnClickListener = ((mHandlerOnBtn2ClickedAndroidViewViewOnClickListener == null) ? (mHandlerOnBtn2ClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHandlerOnBtn2ClickedAndroidViewViewOnClickListener).setValue(handler);
                }
        }
        if ((dirtyFlags & 3) != 0) {

            this.bannerInfoBtn1.setOnClickListener(handlerOnBtn1ClickedAndroidViewViewOnClickListener);
            this.bannerInfoBtn2.setOnClickListener(handlerOnBtn2ClickedAndroidViewViewOnClickListener);
            // The player listener goes on the whole video container, not on the play icon.
            this.bannerVideoContainer.setOnClickListener(handlerOnPlayerClickedAndroidViewViewOnClickListener);
        }
    }
    @NonNull
    public static FragmentVideoInfoBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoInfoBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentVideoInfoBannerBinding)DataBindingUtil.<FragmentVideoInfoBannerBinding>inflate(inflater, com.pelmetor.R.layout.fragment_video_info_banner, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentVideoInfoBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoInfoBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then binds the result.
        return bind(inflater.inflate(com.pelmetor.R.layout.fragment_video_info_banner, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentVideoInfoBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoInfoBannerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A null or different tag throws a
        // RuntimeException.
        if (!"layout/fragment_video_info_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVideoInfoBannerBinding(bindingComponent, view);
    }
    /**
     * Holds the handler that onClick calls. setValue returns null for a null handler, so
     * executeBindings installs it only when a handler is present, and onClick calls the handler
     * without a null check.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private VideoInfoBannerFragment value;
        public OnClickListenerImpl setValue(VideoInfoBannerFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBtn1Clicked(arg0); 
        }
    }
    /**
     * Works the same way as OnClickListenerImpl, but calls onPlayerClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private VideoInfoBannerFragment value;
        public OnClickListenerImpl1 setValue(VideoInfoBannerFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPlayerClicked(arg0); 
        }
    }
    /**
     * Works the same way as OnClickListenerImpl, but calls onBtn2Clicked.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private VideoInfoBannerFragment value;
        public OnClickListenerImpl2 setValue(VideoInfoBannerFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBtn2Clicked(arg0); 
        }
    }
}
