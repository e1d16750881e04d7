// Stands in for leanback v17 (no registry serves it).
package android.support.v17.leanback.widget;

public class GuidedAction extends Action {
    public static class Builder {
        private long mId;
        private CharSequence mTitle;

        public Builder() {
        }

        public Builder id(long id) {
            mId = id;
            return this;
        }

        public Builder title(CharSequence title) {
            mTitle = title;
            return this;
        }

        public GuidedAction build() {
            return new GuidedAction(mId, mTitle);
        }
    }

    GuidedAction(long id, CharSequence title) {
        super(id, title);
    }

    public CharSequence getTitle() {
        return getLabel();
    }
}
