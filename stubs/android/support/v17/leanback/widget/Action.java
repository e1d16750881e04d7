// Stands in for leanback v17 (no registry serves it).
package android.support.v17.leanback.widget;

public class Action {
    private final long mId;
    private CharSequence mLabel;

    public Action(long id, CharSequence label) {
        mId = id;
        mLabel = label;
    }

    public long getId() {
        return mId;
    }

    CharSequence getLabel() {
        return mLabel;
    }

    void setLabel(CharSequence label) {
        mLabel = label;
    }
}
