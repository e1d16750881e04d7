// Stands in for leanback v17 (no registry serves it).
package android.support.v17.leanback.widget;

import android.content.Context;

public class PlaybackControlsRow extends Row {
    interface Listener {
        void onTimesChanged(PlaybackControlsRow row);
    }

    public static class MultiAction extends Action {
        private final CharSequence[] mLabels;
        private int mIndex;

        public MultiAction(long id, CharSequence... labels) {
            super(id, labels[0]);
            mLabels = labels;
        }

        public int getIndex() {
            return mIndex;
        }

        public void setIndex(int index) {
            mIndex = index;
            setLabel(mLabels[index]);
        }

        public void nextIndex() {
            setIndex((mIndex + 1) % mLabels.length);
        }
    }

    public static class PlayPauseAction extends MultiAction {
        public static final int PLAY = 0;
        public static final int PAUSE = 1;

        public PlayPauseAction(long id) {
            super(id, "Play", "Pause");
        }
    }

    public static class FastForwardAction extends Action {
        public FastForwardAction(long id) {
            super(id, "Fast forward");
        }
    }

    public static class RewindAction extends Action {
        public RewindAction(long id) {
            super(id, "Rewind");
        }
    }

    public static class PictureInPictureAction extends Action {
        public PictureInPictureAction(Context context) {
            super(0x100000L, "Picture in picture");
        }
    }

    private final Object mItem;
    private ObjectAdapter mPrimaryActionsAdapter;
    private int mCurrentTime;
    private int mTotalTime;
    private int mBufferedProgress;
    private Listener mListener;

    public PlaybackControlsRow(Object item) {
        mItem = item;
    }

    Object getItem() {
        return mItem;
    }

    public ObjectAdapter getPrimaryActionsAdapter() {
        return mPrimaryActionsAdapter;
    }

    public void setPrimaryActionsAdapter(ObjectAdapter adapter) {
        mPrimaryActionsAdapter = adapter;
    }

    int getCurrentTime() {
        return mCurrentTime;
    }

    public void setCurrentTime(int ms) {
        mCurrentTime = ms;
        changed();
    }

    int getTotalTime() {
        return mTotalTime;
    }

    public void setTotalTime(int ms) {
        mTotalTime = ms;
        changed();
    }

    int getBufferedProgress() {
        return mBufferedProgress;
    }

    public void setBufferedProgress(int ms) {
        mBufferedProgress = ms;
        changed();
    }

    void setListener(Listener listener) {
        mListener = listener;
    }

    private void changed() {
        if (mListener != null) {
            mListener.onTimesChanged(this);
        }
    }
}
