// Stands in for leanback v17 (no registry serves it).
package android.support.v17.leanback.app;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class BackgroundManager {
    private static final Map<Activity, BackgroundManager> sManagers = new WeakHashMap<>();

    private final Activity mActivity;
    private Window mWindow;
    private int mColor = android.graphics.Color.BLACK;
    private Drawable mDrawable;
    private Drawable mDimLayer;

    private BackgroundManager(Activity activity) {
        mActivity = activity;
    }

    public static BackgroundManager getInstance(Activity activity) {
        BackgroundManager manager = sManagers.get(activity);
        if (manager == null) {
            manager = new BackgroundManager(activity);
            sManagers.put(activity, manager);
        }
        return manager;
    }

    public void attach(Window window) {
        mWindow = window;
        update();
    }

    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
        update();
    }

    public void setColor(int color) {
        mColor = color;
        mDrawable = null;
        update();
    }

    public void setDimLayer(Drawable drawable) {
        mDimLayer = drawable;
        update();
    }

    public void release() {
        sManagers.remove(mActivity);
        mWindow = null;
        mDrawable = null;
        mDimLayer = null;
    }

    private void update() {
        if (mWindow == null) {
            return;
        }
        List<Drawable> layers = new ArrayList<>();
        layers.add(new ColorDrawable(mColor));
        if (mDrawable != null) {
            layers.add(mDrawable);
        }
        if (mDimLayer != null) {
            layers.add(mDimLayer);
        }
        mWindow.setBackgroundDrawable(new LayerDrawable(layers.toArray(new Drawable[0])));
    }
}
