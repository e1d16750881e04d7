// Stands in for leanback v17 (no registry serves it).
package android.support.v17.leanback.widget;

public interface OnActionClickedListener {
    void onActionClicked(Action action);
}
