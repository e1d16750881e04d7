/*
 * Binds the announcement player layout to an AnnouncementPlayerActivity handler. It wires clicks
 * on a frame and three text buttons to the handler's onVideoClick and onPlayerBtn1Click through
 * onPlayerBtn3Click. The static bind and inflate methods build an instance, and its constructor
 * looks up the views by slot, clears their layout tags and marks everything dirty. setHandler
 * stores the handler and sets a dirty bit, and executeBindings later takes and clears those bits
 * under the lock and pushes click listeners to the views. The four listener objects are cached
 * across passes and re-pointed at the current handler each time.
 */
package com.pelmetor.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.pelmetor.R;

public class ActivityAnnouncementPlayerBinding extends ViewDataBinding {

    /**
     * The layout has no included sub-layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array: slots 5 to 9 hold views found by
        // id, while slots 0 to 4 hold the tagged views read in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player_video_view, 5);
        sViewsWithIds.put(R.id.player_time, 6);
        sViewsWithIds.put(R.id.error_container, 7);
        sViewsWithIds.put(R.id.error_tv, 8);
        sViewsWithIds.put(R.id.video_play_iv, 9);
    }
    // views
    public final android.widget.LinearLayout errorContainer;
    public final android.widget.TextView errorTv;
    /**
     * Slot 0 is the layout root and slot 1 is the frame whose click goes to onVideoClick; neither
     * is exposed outside this class.
     */
    private final android.widget.LinearLayout boundView0;
    private final android.widget.FrameLayout boundView1;
    public final android.widget.TextView playerBtn1;
    public final android.widget.TextView playerBtn2;
    public final android.widget.TextView playerBtn3;
    public final android.widget.TextView playerTime;
    public final com.sprylab.android.widget.TextureVideoView playerVideoView;
    public final android.widget.ImageView videoPlayIv;
    // variables
    private com.pelmetor.landing.banner.AnnouncementPlayerActivity mHandler;
    // listeners
    private OnClickListenerImpl mHandlerOnVideoClickAndroidViewViewOnClickListener;
    /**
     * One cached instance per listener type is created on the first pass that sees a non-null
     * handler and reused on later passes, so binding a new handler re-points it instead of
     * allocating again.
     */
    private OnClickListenerImpl1 mHandlerOnPlayerBtn1ClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHandlerOnPlayerBtn2ClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mHandlerOnPlayerBtn3ClickAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 marks a handler change and bit 0x2 a full invalidation; starting at -1 sets every
     * bit until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityAnnouncementPlayerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree into a 10-slot array, placing tagged views by their tag index and
        // id'd views by the slot given in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.errorContainer = (android.widget.LinearLayout) bindings[7];
        this.errorTv = (android.widget.TextView) bindings[8];
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the views located by tag have their tag cleared once read; the root then receives
        // the binding's own tag through setRootTag.
        this.boundView0.setTag(null);
        this.boundView1 = (android.widget.FrameLayout) bindings[1];
        this.boundView1.setTag(null);
        this.playerBtn1 = (android.widget.TextView) bindings[2];
        this.playerBtn1.setTag(null);
        this.playerBtn2 = (android.widget.TextView) bindings[3];
        this.playerBtn2.setTag(null);
        this.playerBtn3 = (android.widget.TextView) bindings[4];
        this.playerBtn3.setTag(null);
        this.playerTime = (android.widget.TextView) bindings[6];
        this.playerVideoView = (com.sprylab.android.widget.TextureVideoView) bindings[5];
        this.videoPlayIv = (android.widget.ImageView) bindings[9];
        setRootTag(root);
        // The first pass after this call attaches the click listeners, or leaves them null if no
        // handler has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is replaced; executeBindings
                // tests both bits with the same 0x3 mask, so the rebind still happens.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, which includes the initial -1 before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the handler's variable id is accepted; any other id changes nothing and returns
        // false.
        boolean variableSet = true;
        switch (variableId) {
            case 7 :
                setHandler((com.pelmetor.landing.banner.AnnouncementPlayerActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setHandler(com.pelmetor.landing.banner.AnnouncementPlayerActivity Handler) {
        // The field is written before the lock is taken; only the dirty-flag update is
        // synchronized.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered on this binding under the handler's id,
        // then schedules a pass of executeBindings.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public com.pelmetor.landing.banner.AnnouncementPlayerActivity getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, matching the zero field count passed to the superclass, so
        // every field change is reported as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and reset in one locked step, so a setHandler during the pass sets a
            // fresh bit and causes another pass. For example, the snapshot is 0x2 after the
            // constructor and 0x1 after a later setHandler, and both pass the 0x3 test.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener handlerOnVideoClickAndroidViewViewOnClickListener = null;
        com.pelmetor.landing.banner.AnnouncementPlayerActivity handler = mHandler;
        android.view.View.OnClickListener handlerOnPlayerBtn1ClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerOnPlayerBtn2ClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerOnPlayerBtn3ClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null handler the four locals stay null, so the block below removes any
                // click listeners attached on an earlier pass.
                if (handler != null) {
                    // read Handler::onVideoClick
                    handlerOnVideoClickAndroidViewViewOnClickListener = (((mHandlerOnVideoClickAndroidViewViewOnClickListener == null) ? (mHandlerOnVideoClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnVideoClickAndroidViewViewOnClickListener).setValue(handler));
                    // read Handler::onPlayerBtn1Click
                    handlerOnPlayerBtn1ClickAndroidViewViewOnClickListener = (((mHandlerOnPlayerBtn1ClickAndroidViewViewOnClickListener == null) ? (mHandlerOnPlayerBtn1ClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerOnPlayerBtn1ClickAndroidViewViewOnClickListener).setValue(handler));
                    // read Handler::onPlayerBtn2Click
                    handlerOnPlayerBtn2ClickAndroidViewViewOnClickListener = (((mHandlerOnPlayerBtn2ClickAndroidViewViewOnClickListener == null) ? (mHandlerOnPlayerBtn2ClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHandlerOnPlayerBtn2ClickAndroidViewViewOnClickListener).setValue(handler));
                    // read Handler::onPlayerBtn3Click
                    handlerOnPlayerBtn3ClickAndroidViewViewOnClickListener = (((mHandlerOnPlayerBtn3ClickAndroidViewViewOnClickListener == null) ? (mHandlerOnPlayerBtn3ClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mHandlerOnPlayerBtn3ClickAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        // Both blocks share one condition, so listeners are pushed to the views only on passes
        // where a handler change or full invalidation was recorded.
        if ((dirtyFlags & 0x3L) != 0) {

            this.boundView1.setOnClickListener(handlerOnVideoClickAndroidViewViewOnClickListener);
            this.playerBtn1.setOnClickListener(handlerOnPlayerBtn1ClickAndroidViewViewOnClickListener);
            this.playerBtn2.setOnClickListener(handlerOnPlayerBtn2ClickAndroidViewViewOnClickListener);
            this.playerBtn3.setOnClickListener(handlerOnPlayerBtn3ClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.pelmetor.landing.banner.AnnouncementPlayerActivity value;
        public OnClickListenerImpl setValue(com.pelmetor.landing.banner.AnnouncementPlayerActivity value) {
            this.value = value;
            // Returns null for a null handler so the view gets no listener; otherwise returns
            // this, so the cached instance goes straight to setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the handler stored by the most recent setValue.
            this.value.onVideoClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.pelmetor.landing.banner.AnnouncementPlayerActivity value;
        public OnClickListenerImpl1 setValue(com.pelmetor.landing.banner.AnnouncementPlayerActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPlayerBtn1Click(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.pelmetor.landing.banner.AnnouncementPlayerActivity value;
        public OnClickListenerImpl2 setValue(com.pelmetor.landing.banner.AnnouncementPlayerActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPlayerBtn2Click(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.pelmetor.landing.banner.AnnouncementPlayerActivity value;
        public OnClickListenerImpl3 setValue(com.pelmetor.landing.banner.AnnouncementPlayerActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPlayerBtn3Click(arg0); 
        }
    }

    public static ActivityAnnouncementPlayerBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAnnouncementPlayerBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, creates the matching binding and attaches the view
        // to root when attachToRoot is true.
        return (ActivityAnnouncementPlayerBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pelmetor.R.layout.activity_announcement_player, root, attachToRoot, bindingComponent);
    }
    public static ActivityAnnouncementPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAnnouncementPlayerBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates and binds the resulting
        // view.
        return bind(inflater.inflate(com.pelmetor.R.layout.activity_announcement_player, null, false), bindingComponent);
    }
    public static ActivityAnnouncementPlayerBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAnnouncementPlayerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag; any other tag, including none, ends in a
        // RuntimeException that names the tag found.
        if (!"layout/activity_announcement_player_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAnnouncementPlayerBinding(bindingComponent, view);
    }
}
