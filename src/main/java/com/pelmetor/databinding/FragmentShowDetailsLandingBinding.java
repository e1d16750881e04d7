/*
 * Binds the fragment_show_details_landing layout to a ShowLandingFragment handler, routing clicks
 * on four views to it: the watchlist, hide and share labels and the next-episode container. The
 * constructor maps twelve views into typed fields, creates one click listener per target tagged
 * with a source id, and requests a full rebind; executeBindings attaches the listeners on that
 * pass. Each click goes through _internalCallbackOnClick, which reads the handler when the click
 * happens and calls the matching handler method, skipping the call while no handler is set.
 * setHandler records the handler and sets its dirty bit under the binding's lock, but view wiring
 * follows only the full-invalidation bit.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmetor.R;
import com.pelmetor.show_details.ShowLandingFragment;

public class FragmentShowDetailsLandingBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The seven ids registered here fill slots 5 to 11; the four clickable views and the root take
     * slots 0 to 4 through their layout tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.show_details_actions, 5);
        sViewsWithIds.put(R.id.show_next_episode_iv, 6);
        sViewsWithIds.put(R.id.show_episode_action, 7);
        sViewsWithIds.put(R.id.show_watch_label, 8);
        sViewsWithIds.put(R.id.show_details_desc, 9);
        sViewsWithIds.put(R.id.show_details_seasons_no, 10);
        sViewsWithIds.put(R.id.show_details_title, 11);
    }
    // views
    private final RelativeLayout mboundView0;
    public final LinearLayout showDetailsActions;
    public final TextView showDetailsDesc;
    public final TextView showDetailsHideBtn;
    public final TextView showDetailsSeasonsNo;
    public final TextView showDetailsShareBtn;
    public final TextView showDetailsTitle;
    public final TextView showDetailsWatchlistBtn;
    public final TextView showEpisodeAction;
    public final FrameLayout showNextEpisodeContainer;
    public final ImageView showNextEpisodeIv;
    public final TextView showWatchLabel;
    // variables
    private ShowLandingFragment mHandler;

    public FragmentShowDetailsLandingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: root at 0, watchlist 1, hide 2, share 3, next-episode container 4, then
        // the seven id-mapped views at 5 to 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.showDetailsActions = (LinearLayout) bindings[5];
        this.showDetailsDesc = (TextView) bindings[9];
        this.showDetailsHideBtn = (TextView) bindings[2];
        // Clears each tagged view's layout tag once it has been mapped into its slot.
        this.showDetailsHideBtn.setTag(null);
        this.showDetailsSeasonsNo = (TextView) bindings[10];
        this.showDetailsShareBtn = (TextView) bindings[3];
        this.showDetailsShareBtn.setTag(null);
        this.showDetailsTitle = (TextView) bindings[11];
        this.showDetailsWatchlistBtn = (TextView) bindings[1];
        this.showDetailsWatchlistBtn.setTag(null);
        this.showEpisodeAction = (TextView) bindings[7];
        this.showNextEpisodeContainer = (FrameLayout) bindings[4];
        this.showNextEpisodeContainer.setTag(null);
        this.showNextEpisodeIv = (ImageView) bindings[6];
        this.showWatchLabel = (TextView) bindings[8];
        setRootTag(root);
        // listeners
        mCallback39 = new OnClickListener(this, 3);
        mCallback37 = new OnClickListener(this, 1);
        mCallback40 = new OnClickListener(this, 4);
        mCallback38 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is the listener-wiring bit; bit 0 tracks the handler and is set only
                // by setHandler.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            switch (variableId) {
            // Variable id 7 is the handler; other ids return false. The cast throws
            // ClassCastException for a value that is not a ShowLandingFragment.
            case 7 :
                setHandler((com.pelmetor.show_details.ShowLandingFragment) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(ShowLandingFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Sets bit 0, which executeBindings does not test, so a new handler does not reattach
            // listeners; it is still used because clicks read mHandler when fired.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 7, then schedules a rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public ShowLandingFragment getHandler() {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The local copy goes unused: no view takes a value from the handler.
        com.pelmetor.show_details.ShowLandingFragment handler = mHandler;

        // Only a pass that sees bit 1 attaches the four listeners. Example: the starting mask of
        // all ones gives all ones & 0x2 = 0x2, so the first pass wires them; a later mask of 0x1
        // from setHandler gives 0 and changes no view.
        if ((dirtyFlags & 0x2L) != 0) {

            this.showDetailsHideBtn.setOnClickListener(mCallback38);
            this.showDetailsShareBtn.setOnClickListener(mCallback39);
            // The pairing here must match the source ids above: watchlist gets the id-1 listener,
            // hide id 2, share id 3 and the container id 4; swapping fields would route clicks to
            // the wrong handler method.
            this.showDetailsWatchlistBtn.setOnClickListener(mCallback37);
            this.showNextEpisodeContainer.setOnClickListener(mCallback40);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener was built with; an id outside 1 to 4 does
        // nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                com.pelmetor.show_details.ShowLandingFragment handler = mHandler;
                boolean handlerJavaLangObjectNotNull = false;
                handlerJavaLangObjectNotNull = (handler) != (null);
                // Share click (id 3) reaches the handler only when one is set.
                if (handlerJavaLangObjectNotNull) {
                    handler.onShareClicked();
                }
                break;
            }
            // Id 1 comes from the watchlist label.
            case 1: {
                // localize variables for thread safety
                com.pelmetor.show_details.ShowLandingFragment handler = mHandler;
                boolean handlerJavaLangObjectNotNull = false;
                handlerJavaLangObjectNotNull = (handler) != (null);
                if (handlerJavaLangObjectNotNull) {
                    handler.onWatchlistClicked();
                }
                break;
            }
            // Id 4 comes from the next-episode container, the FrameLayout in slot 4.
            case 4: {
                // localize variables for thread safety
                com.pelmetor.show_details.ShowLandingFragment handler = mHandler;
                boolean handlerJavaLangObjectNotNull = false;
                handlerJavaLangObjectNotNull = (handler) != (null);
                if (handlerJavaLangObjectNotNull) {
                    handler.onNextEpisodeClicked();
                }
                break;
            }
            // Id 2 comes from the hide label.
            case 2: {
                // localize variables for thread safety
                com.pelmetor.show_details.ShowLandingFragment handler = mHandler;
                boolean handlerJavaLangObjectNotNull = false;
                handlerJavaLangObjectNotNull = (handler) != (null);
                if (handlerJavaLangObjectNotNull) {
                    handler.onHideClicked();
                }
                break;
            }
        }
    }
    // callback impls
    private final View.OnClickListener mCallback39;
    private final View.OnClickListener mCallback37;
    private final View.OnClickListener mCallback40;
    private final View.OnClickListener mCallback38;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
    public static FragmentShowDetailsLandingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentShowDetailsLandingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding created for it.
        return (FragmentShowDetailsLandingBinding)DataBindingUtil.<FragmentShowDetailsLandingBinding>inflate(inflater, R.layout.fragment_show_details_landing, root, attachToRoot, bindingComponent);
    }
    public static FragmentShowDetailsLandingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentShowDetailsLandingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then hands the new root to bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_show_details_landing, null, false), bindingComponent);
    }
    public static FragmentShowDetailsLandingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentShowDetailsLandingBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, is rejected here before any slot is
        // cast.
        if (!"layout/fragment_show_details_landing_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShowDetailsLandingBinding(bindingComponent, view);
    }
    /* Binding order
     * 0: fragment_show_details_landing
     */
}
