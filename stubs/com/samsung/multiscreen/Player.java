// Stands in for the Samsung multiscreen SDK's Player (the media player app on a TV): keeps the play
// state and position and reports play, pause and play time to its listeners.
package com.samsung.multiscreen;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Player {
  public enum RepeatMode {
    repeatOff,
    repeatSingle,
    repeatAll
  }

  final List<VideoPlayer.OnVideoPlayerListener> listeners = new CopyOnWriteArrayList<>();
  private final Service service;
  private boolean connected = true;
  boolean playing;
  private long positionMs;
  private long playingSince;

  Player(Service service) {
    this.service = service;
  }

  int playTime() {
    return (int) (positionMs + (playing ? System.currentTimeMillis() - playingSince : 0));
  }

  void moveTo(long ms, boolean play) {
    positionMs = ms;
    playingSince = System.currentTimeMillis();
    playing = play && connected;
  }

  public void play() {
    if (!connected) return;
    moveTo(playTime(), true);
    for (VideoPlayer.OnVideoPlayerListener listener : listeners) {
      listener.onPlay();
      listener.onCurrentPlayTime(playTime());
    }
  }

  public void pause() {
    if (!connected) return;
    moveTo(playTime(), false);
    for (VideoPlayer.OnVideoPlayerListener listener : listeners) {
      listener.onPause();
      listener.onCurrentPlayTime(playTime());
    }
  }

  public void disconnect() {
    moveTo(playTime(), false);
    connected = false;
    for (VideoPlayer.OnVideoPlayerListener listener : listeners) listener.onStop();
    listeners.clear();
  }

  boolean isConnected() {
    return connected;
  }

  Service getService() {
    return service;
  }
}
