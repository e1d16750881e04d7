// Stands in for React Native's ReactContext: the host context. JS modules are an event emitter whose
// events go to the listeners the host registers; the host sets the current activity.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {
  public interface EventListener {
    void onEvent(String eventName, Object data);
  }

  private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
  private WeakReference<Activity> currentActivity = new WeakReference<>(null);
  private final DeviceEventManagerModule.RCTDeviceEventEmitter emitter = (eventName, data) -> {
    for (EventListener listener : listeners) listener.onEvent(eventName, data);
  };

  public ReactContext(Context base) {
    super(base);
  }

  public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
    return jsInterface.cast(emitter);
  }

  public void addEventListener(EventListener listener) {
    listeners.add(listener);
  }

  public void onHostResume(Activity activity) {
    currentActivity = new WeakReference<>(activity);
  }

  public Activity getCurrentActivity() {
    return currentActivity.get();
  }
}
