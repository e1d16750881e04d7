// Stands in for the Samsung multiscreen SDK's VideoPlayer: plays content on the TV (see Player) and
// reports seeks as play time.
package com.samsung.multiscreen;

import android.net.Uri;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONObject;

public class VideoPlayer extends Player {
  public interface OnVideoPlayerListener {
    void onBufferingStart();
    void onBufferingComplete();
    void onBufferingProgress(int progress);
    void onCurrentPlayTime(int progress);
    void onStreamingStarted(int duration);
    void onStreamCompleted();
    void onPlay();
    void onPause();
    void onStop();
    void onForward();
    void onRewind();
    void onMute();
    void onUnMute();
    void onNext();
    void onPrevious();
    void onControlStatus(int volLevel, Boolean muteStatus, Player.RepeatMode repeatStatus);
    void onVolumeChange(int level);
    void onAddToList(JSONObject enqueuedItem);
    void onRemoveFromList(JSONObject dequeuedItem);
    void onClearList();
    void onGetList(JSONArray queueList);
    void onRepeat(Player.RepeatMode mode);
    void onCurrentPlaying(JSONObject currentItem, String playerType);
    void onApplicationResume();
    void onApplicationSuspend();
    void onPlayerInitialized();
    void onPlayerChange(String playerType);
    void onError(Error error);
  }

  private final String appName;
  private Uri content;

  VideoPlayer(Service service, String appName) {
    super(service);
    this.appName = appName;
  }

  public void playContent(Uri contentUri, String title, Uri thumbnailUri, Result<Boolean> result) {
    if (!isConnected()) {
      result.onError(new Error("NOT_CONNECTED", appName + " is not connected to " + getService().getName()));
      return;
    }
    content = contentUri;
    moveTo(0, true);
    result.onSuccess(true);
  }

  public void seekTo(int time, TimeUnit unit) {
    if (!isConnected() || content == null) return;
    moveTo(unit.toMillis(time), playing);
    for (OnVideoPlayerListener listener : listeners) listener.onCurrentPlayTime(playTime());
  }

  public void addOnMessageListener(OnVideoPlayerListener listener) {
    listeners.add(listener);
  }
}
