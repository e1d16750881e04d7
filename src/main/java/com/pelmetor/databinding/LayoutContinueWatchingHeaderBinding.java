/*
 * Connects the continue-watching header layout to a ContinueWatchingFragment handler through six
 * fixed click callbacks. The constructor maps 10 views and builds callbacks with ids 1 to 6. Each
 * callback routes through _internalCallbackOnClick to a no-argument handler method, reading
 * mHandler only when the click happens. Because of that, listeners are attached only when bit 0x2
 * is set by invalidateAll. setHandler sets bit 0x1 and requests a rebind, but executeBindings has
 * no work tied to that bit alone. The static inflate and bind methods build instances after
 * checking the root's layout tag.
 */
package com.pelmetor.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.R;

public class LayoutContinueWatchingHeaderBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views are located by id rather than by a tag and fill slots 7 to 9 of the
        // bindings array.
        sViewsWithIds.put(R.id.work_item_poster, 7);
        sViewsWithIds.put(R.id.movie_item_header, 8);
        sViewsWithIds.put(R.id.movie_item_progress, 9);
    }
    // views
    public final android.widget.TextView changeFiltersBtn;
    public final android.widget.TextView moreInfoBtn;
    public final android.widget.LinearLayout movieItemContainer;
    public final com.pelmetor.movie_details.views.MovieTitleDetails movieItemHeader;
    public final com.pelmetor.landing.views.WorkListProgress movieItemProgress;
    public final android.widget.TextView restartBtn;
    public final android.widget.TextView sellbackBtn;
    public final android.widget.TextView shareBtn;
    public final android.widget.FrameLayout workItemImageContainer;
    public final android.widget.ImageView workItemPoster;
    // variables
    private com.pelmetor.landing.ContinueWatchingFragment mHandler;
    // listeners
    private final android.view.View.OnClickListener mMoreInfoCallback;
    private final android.view.View.OnClickListener mSellbackCallback;
    private final android.view.View.OnClickListener mRestartCallback;
    private final android.view.View.OnClickListener mPosterCallback;
    private final android.view.View.OnClickListener mChangeFiltersCallback;
    private final android.view.View.OnClickListener mShareCallback;
    // Dirty flag
    private long mDirtyFlags = -1;

    public LayoutContinueWatchingHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 9 hold the 10 views; slots 0 to 6 are the tagged views whose tags are cleared
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.changeFiltersBtn = (android.widget.TextView) bindings[5];
        this.changeFiltersBtn.setTag(null);
        this.moreInfoBtn = (android.widget.TextView) bindings[3];
        this.moreInfoBtn.setTag(null);
        this.movieItemContainer = (android.widget.LinearLayout) bindings[0];
        this.movieItemContainer.setTag(null);
        // The views found by id are not retagged here, unlike the tagged ones.
        this.movieItemHeader = (com.pelmetor.movie_details.views.MovieTitleDetails) bindings[8];
        this.movieItemProgress = (com.pelmetor.landing.views.WorkListProgress) bindings[9];
        this.restartBtn = (android.widget.TextView) bindings[4];
        this.restartBtn.setTag(null);
        this.sellbackBtn = (android.widget.TextView) bindings[2];
        this.sellbackBtn.setTag(null);
        this.shareBtn = (android.widget.TextView) bindings[6];
        this.shareBtn.setTag(null);
        this.workItemImageContainer = (android.widget.FrameLayout) bindings[1];
        this.workItemImageContainer.setTag(null);
        this.workItemPoster = (android.widget.ImageView) bindings[7];
        setRootTag(root);
        // listeners
        mMoreInfoCallback = new android.databinding.generated.callback.OnClickListener(this, 3);
        mSellbackCallback = new android.databinding.generated.callback.OnClickListener(this, 2);
        mRestartCallback = new android.databinding.generated.callback.OnClickListener(this, 4);
        mPosterCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        mChangeFiltersCallback = new android.databinding.generated.callback.OnClickListener(this, 5);
        mShareCallback = new android.databinding.generated.callback.OnClickListener(this, 6);
        // Sets bit 0x2 and schedules the first executeBindings, which attaches all six callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than OR-ed, replacing any pending 0x1 bit; this is
                // harmless, since only 0x2 drives work in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 7 is the id of the handler variable
            if (7 == variableId) {
                setHandler((com.pelmetor.landing.ContinueWatchingFragment) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Setting only bit 0x1 makes the rebind a no-op, because the callbacks are fixed and pick up
     * the new handler on the next click. Setting null makes later clicks do nothing.
     */
    public void setHandler(com.pelmetor.landing.ContinueWatchingFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public com.pelmetor.landing.ContinueWatchingFragment getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a concurrent change sets a fresh
            // bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelmetor.landing.ContinueWatchingFragment handler = mHandler;
        // Listeners are reattached only on a full invalidation; a handler change alone leaves the
        // views as they are.
        if ((dirtyFlags & 0x2L) != 0) {

            this.changeFiltersBtn.setOnClickListener(mChangeFiltersCallback);
            this.moreInfoBtn.setOnClickListener(mMoreInfoCallback);
            this.restartBtn.setOnClickListener(mRestartCallback);
            this.sellbackBtn.setOnClickListener(mSellbackCallback);
            this.shareBtn.setOnClickListener(mShareCallback);
            // The poster callback is attached to the image container, so a click anywhere in that
            // frame reaches onPosterClicked.
            this.workItemImageContainer.setOnClickListener(mPosterCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.pelmetor.landing.ContinueWatchingFragment handler = mHandler;

        // The handler is read once into a local, so a single click sees one consistent value; if
        // it is null, every case does nothing, and unknown ids fall through silently.
        switch(sourceId) {
            case 1: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onPosterClicked();
                }
                break;
            }
            case 2: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onSellbackClicked();
                }
                break;
            }
            case 3: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onMoreInfoClicked();
                }
                break;
            }
            case 4: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onRestartClicked();
                }
                break;
            }
            case 5: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onChangeFiltersClicked();
                }
                break;
            }
            case 6: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onShareClicked();
                }
                break;
            }
        }
    }
    // Inflate
    public static LayoutContinueWatchingHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutContinueWatchingHeaderBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind to check the root
        // tag.
        return bind(inflater.inflate(R.layout.layout_continue_watching_header, null, false), bindingComponent);
    }
    public static LayoutContinueWatchingHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutContinueWatchingHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent and creates this binding for the result.
        return android.databinding.DataBindingUtil.<LayoutContinueWatchingHeaderBinding>inflate(inflater, com.pelmetor.R.layout.layout_continue_watching_header, root, attachToRoot, bindingComponent);
    }
    public static LayoutContinueWatchingHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutContinueWatchingHeaderBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/layout_continue_watching_header_0"; any other tag,
        // including null, throws a RuntimeException that names the actual tag.
        if (!"layout/layout_continue_watching_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutContinueWatchingHeaderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
