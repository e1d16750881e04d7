/*
 * Binds the landing screen layout to a LandingMainActivity handler, sending focus changes from six
 * tab text views to the handler's onTabFocusChange. Instances come from the static bind and
 * inflate methods, and the constructor fills sixteen view slots and marks the binding dirty.
 * setHandler stores the handler and sets a dirty bit. executeBindings takes and clears the bits
 * under the lock, then gives all six tabs one shared focus listener, or none when no handler is
 * set.
 */
package com.pelmetor.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.pelmetor.R;

public class ActivityLandingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 7 to 15 are views found by id; slots 0 to 6 are the tagged views, which are the
     * content root and the six tabs.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 7);
        sViewsWithIds.put(R.id.banner, 8);
        sViewsWithIds.put(R.id.banner_progress, 9);
        sViewsWithIds.put(R.id.banner_error_container, 10);
        sViewsWithIds.put(R.id.banner_error_tv, 11);
        sViewsWithIds.put(R.id.tab_frame, 12);
        sViewsWithIds.put(R.id.tab_content, 13);
        sViewsWithIds.put(R.id.tab_container, 14);
        sViewsWithIds.put(R.id.extra_container, 15);
    }
    // views
    public final com.pelmetor.widget.BrowseFrameLayout banner;
    public final android.widget.LinearLayout bannerErrorContainer;
    public final android.widget.TextView bannerErrorTv;
    public final android.widget.ProgressBar bannerProgress;
    public final com.pelmetor.landing.views.LandingContainerView content;
    public final com.pelmetor.widget.BrowseFrameLayout extraContainer;
    public final com.pelmetor.widget.SelectableTextView tabCategories;
    public final android.widget.LinearLayout tabContainer;
    public final android.widget.FrameLayout tabContent;
    public final com.pelmetor.widget.SelectableTextView tabContinueWatching;
    public final com.pelmetor.widget.BrowseFrameLayout tabFrame;
    public final com.pelmetor.widget.SelectableTextView tabMovies;
    public final com.pelmetor.widget.SelectableTextView tabPurchaseHistory;
    public final com.pelmetor.widget.SelectableTextView tabShows;
    public final com.pelmetor.widget.SelectableTextView tabWatchlist;
    public final com.pelmetor.widget.BrowseFrameLayout topBar;
    // variables
    private com.pelmetor.landing.LandingMainActivity mHandler;
    // listeners
    private OnFocusChangeListenerImpl mHandlerOnTabFocusChangeAndroidViewViewOnFocusChangeListener;
    /**
     * Bit 0x1 means the handler changed and 0x2 a full invalidation; -1 sets every bit until
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityLandingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 16 slots: tag indexes 0 to 6 plus the id'd views at 7 to 15 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.banner = (com.pelmetor.widget.BrowseFrameLayout) bindings[8];
        this.bannerErrorContainer = (android.widget.LinearLayout) bindings[10];
        this.bannerErrorTv = (android.widget.TextView) bindings[11];
        this.bannerProgress = (android.widget.ProgressBar) bindings[9];
        this.content = (com.pelmetor.landing.views.LandingContainerView) bindings[0];
        // Only the tagged views have their tags cleared; views located by id keep theirs, and the
        // root gets the binding tag from setRootTag.
        this.content.setTag(null);
        this.extraContainer = (com.pelmetor.widget.BrowseFrameLayout) bindings[15];
        this.tabCategories = (com.pelmetor.widget.SelectableTextView) bindings[3];
        this.tabCategories.setTag(null);
        this.tabContainer = (android.widget.LinearLayout) bindings[14];
        this.tabContent = (android.widget.FrameLayout) bindings[13];
        this.tabContinueWatching = (com.pelmetor.widget.SelectableTextView) bindings[5];
        this.tabContinueWatching.setTag(null);
        this.tabFrame = (com.pelmetor.widget.BrowseFrameLayout) bindings[12];
        this.tabMovies = (com.pelmetor.widget.SelectableTextView) bindings[1];
        this.tabMovies.setTag(null);
        this.tabPurchaseHistory = (com.pelmetor.widget.SelectableTextView) bindings[6];
        this.tabPurchaseHistory.setTag(null);
        this.tabShows = (com.pelmetor.widget.SelectableTextView) bindings[2];
        this.tabShows.setTag(null);
        this.tabWatchlist = (com.pelmetor.widget.SelectableTextView) bindings[4];
        this.tabWatchlist.setTag(null);
        this.topBar = (com.pelmetor.widget.BrowseFrameLayout) bindings[7];
        setRootTag(root);
        // The first pass attaches the focus listener to the tabs, or clears it to null when no
        // handler has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, so a pending 0x1 is replaced; the rebind still
                // happens because executeBindings checks the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the initial -1.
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
            // The handler's variable id; any other id returns false with nothing changed.
            case 7 :
                setHandler((com.pelmetor.landing.LandingMainActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setHandler(com.pelmetor.landing.LandingMainActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property-change callbacks that the handler changed, then schedules a
        // pass.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public com.pelmetor.landing.LandingMainActivity getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, matching the zero count given to the superclass constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock, so a setHandler during the pass sets 0x1
            // again and causes another pass. For example, setHandler followed by invalidateAll
            // before the pass leaves 0x2, and 0x2 & 0x3 = 0x2 still rebinds.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnFocusChangeListener handlerOnTabFocusChangeAndroidViewViewOnFocusChangeListener = null;
        com.pelmetor.landing.LandingMainActivity handler = mHandler;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null handler leaves the local null, so all six tabs lose their focus listener
                // below.
                if (handler != null) {
                    // read Handler::onTabFocusChange
                    handlerOnTabFocusChangeAndroidViewViewOnFocusChangeListener = (((mHandlerOnTabFocusChangeAndroidViewViewOnFocusChangeListener == null) ? (mHandlerOnTabFocusChangeAndroidViewViewOnFocusChangeListener = new OnFocusChangeListenerImpl()) : mHandlerOnTabFocusChangeAndroidViewViewOnFocusChangeListener).setValue(handler));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Every tab gets the same instance, so the view passed to onTabFocusChange is what
            // distinguishes the tabs.
            this.tabCategories.setOnFocusChangeListener(handlerOnTabFocusChangeAndroidViewViewOnFocusChangeListener);
            this.tabContinueWatching.setOnFocusChangeListener(handlerOnTabFocusChangeAndroidViewViewOnFocusChangeListener);
            this.tabMovies.setOnFocusChangeListener(handlerOnTabFocusChangeAndroidViewViewOnFocusChangeListener);
            this.tabPurchaseHistory.setOnFocusChangeListener(handlerOnTabFocusChangeAndroidViewViewOnFocusChangeListener);
            this.tabShows.setOnFocusChangeListener(handlerOnTabFocusChangeAndroidViewViewOnFocusChangeListener);
            this.tabWatchlist.setOnFocusChangeListener(handlerOnTabFocusChangeAndroidViewViewOnFocusChangeListener);
        }
    }
    // Listener Stub Implementations
    public static class OnFocusChangeListenerImpl implements android.view.View.OnFocusChangeListener{
        private com.pelmetor.landing.LandingMainActivity value;
        public OnFocusChangeListenerImpl setValue(com.pelmetor.landing.LandingMainActivity value) {
            this.value = value;
            // Returns null for a null handler so the tabs get no listener; otherwise returns this
            // for direct use.
            return value == null ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View arg0, boolean arg1) {
            // Passes the focused view and whether it gained or lost focus to the handler stored by
            // the last setValue.
            this.value.onTabFocusChange(arg0, arg1); 
        }
    }

    public static ActivityLandingBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLandingBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, creates the matching binding and attaches it to
        // root when attachToRoot is true.
        return (ActivityLandingBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.pelmetor.R.layout.activity_landing, root, attachToRoot, bindingComponent);
    }
    public static ActivityLandingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLandingBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates and binds the view.
        return bind(inflater.inflate(com.pelmetor.R.layout.activity_landing, null, false), bindingComponent);
    }
    public static ActivityLandingBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLandingBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than this layout's, including none, raises a RuntimeException that names
        // the tag found.
        if (!"layout/activity_landing_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLandingBinding(bindingComponent, view);
    }
}
