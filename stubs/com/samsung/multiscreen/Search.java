// Stands in for the Samsung multiscreen SDK's Search: start() finds the TVs the samsung.tvs
// property names (see Service).
package com.samsung.multiscreen;

import java.util.ArrayList;
import java.util.List;

public class Search {
  public interface OnServiceFoundListener {
    void onFound(Service service);
  }

  public interface OnServiceLostListener {
    void onLost(Service service);
  }

  public interface OnStopListener {
    void onStop();
  }

  private final List<Service> services = new ArrayList<>();
  private OnServiceFoundListener foundListener;
  private OnStopListener stopListener;

  public void setOnServiceFoundListener(OnServiceFoundListener listener) {
    foundListener = listener;
  }

  public void setOnServiceLostListener(OnServiceLostListener listener) {
    // a named TV is never lost
  }

  public void setOnStopListener(OnStopListener listener) {
    stopListener = listener;
  }

  public List<Service> getServices() {
    return new ArrayList<>(services);
  }

  public boolean start(boolean showStandbyDevices) {
    for (Service service : Service.named()) {
      if (!services.contains(service)) {
        services.add(service);
        if (foundListener != null) foundListener.onFound(service);
      }
    }
    return true;
  }

  public boolean stop() {
    if (stopListener != null) stopListener.onStop();
    return true;
  }
}
