/*
 * Binds the tips layout: a root relative layout with a video view, footer texts, a grid of tips, a
 * duration text, a progress bar and an error area with a retry button. Only the close text and the
 * retry button are wired by the binding. executeBindings attaches their listeners after a full
 * invalidation, and clicks route through one callback method keyed by source id to the current
 * TipsFragment handler. The other views are exposed as fields for the owning code to drive
 * directly. Instances come from inflate or bind, which check the layout tag on the root.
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
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.pelmetor.R;
import com.pelmetor.playback.TipsFragment;

public class FragmentTipsBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 3 through 11 so mapBindings can find those views by id; slots
     * 0 to 2 (root, close, retry) are found by tag instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 3);
        sViewsWithIds.put(R.id.gradient, 4);
        sViewsWithIds.put(R.id.footer, 5);
        sViewsWithIds.put(R.id.footer_success, 6);
        sViewsWithIds.put(R.id.tips_container, 7);
        sViewsWithIds.put(R.id.tips_duration, 8);
        sViewsWithIds.put(R.id.progress, 9);
        sViewsWithIds.put(R.id.error_container, 10);
        sViewsWithIds.put(R.id.error_tv, 11);
    }

    // views
    public final LinearLayout errorContainer;
    public final Button errorRetry;
    public final TextView errorTv;
    public final TextView footer;
    public final TextView footerSuccess;
    public final View gradient;
    public final ProgressBar progress;
    public final TextView tipsClose;
    public final GridLayout tipsContainer;
    public final TextView tipsDuration;
    public final VideoView videoView;
    // variables
    private TipsFragment mHandler;
    // listeners
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    public FragmentTipsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twelve slots cover the three tagged views plus the nine views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.errorContainer = (LinearLayout) bindings[10];
        this.errorRetry = (Button) bindings[2];
        // Only the tag-located views (retry, close and the root) have their tags cleared; the
        // views found by id are left as they are.
        this.errorRetry.setTag(null);
        this.errorTv = (TextView) bindings[11];
        this.footer = (TextView) bindings[5];
        this.footerSuccess = (TextView) bindings[6];
        this.gradient = (View) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progress = (ProgressBar) bindings[9];
        this.tipsClose = (TextView) bindings[1];
        this.tipsClose.setTag(null);
        this.tipsContainer = (GridLayout) bindings[7];
        this.tipsDuration = (TextView) bindings[8];
        this.videoView = (VideoView) bindings[3];
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidate bit and the only one executeBindings tests.
            mDirtyFlags = 0x2L;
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
            // Id 7 matches the id setHandler passes to notifyPropertyChanged; other ids return
            // false.
            case 7:
                setHandler((TipsFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setHandler(TipsFragment Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // Bit 0x1 requests a pass but no view depends on it, because the handler is read only
            // when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public TipsFragment getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock so bits set by a concurrent setter survive to the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelmetor.playback.TipsFragment handler = mHandler;


        // Example: after construction the flags are 0x2, so both listeners are attached; a later
        // setHandler leaves only 0x1, and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.errorRetry.setOnClickListener(mCallback2);
            this.tipsClose.setOnClickListener(mCallback1);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // handler
                com.pelmetor.playback.TipsFragment handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // A click with no handler set does nothing.
                if (handlerJavaLangObjectNull) {
                    handler.onCloseClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // handler
                com.pelmetor.playback.TipsFragment handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // Retry is forwarded only when a handler is present.
                if (handlerJavaLangObjectNull) {
                    handler.onRetryClicked();
                }
                break;
            }
        }
    }

    public static FragmentTipsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTipsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentTipsBinding) DataBindingUtil.<FragmentTipsBinding>inflate(inflater, R.layout.fragment_tips, root, attachToRoot, bindingComponent);
    }

    public static FragmentTipsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTipsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then bind validates the root tag.
        return bind(inflater.inflate(R.layout.fragment_tips, null, false), bindingComponent);
    }

    public static FragmentTipsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTipsBinding bind(View view, DataBindingComponent bindingComponent) {
        // presumes there's always a tag and only one version compiled
        if (!"layout/fragment_tips_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTipsBinding(bindingComponent, view);
    }

}
