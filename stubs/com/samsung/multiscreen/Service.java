// Stands in for the Samsung multiscreen SDK's Service (a TV). The TVs are the ones the system
// property samsung.tvs names, as "Name@uri,Name@uri" (none by default).
package com.samsung.multiscreen;

import android.content.Context;
import android.net.Uri;
import java.util.ArrayList;
import java.util.List;

public class Service {
  private final String name;
  private final Uri uri;

  Service(String name, Uri uri) {
    this.name = name;
    this.uri = uri;
  }

  static List<Service> named() {
    List<Service> services = new ArrayList<>();
    for (String tv : System.getProperty("samsung.tvs", "").split(",")) {
      int at = tv.indexOf('@');
      if (at > 0) services.add(new Service(tv.substring(0, at).trim(), Uri.parse(tv.substring(at + 1).trim())));
    }
    return services;
  }

  public static Search search(Context context) {
    return new Search();
  }

  public static void getByURI(Uri uri, long timeout, Result<Service> result) {
    for (Service service : named()) {
      if (service.uri.equals(uri)) {
        result.onSuccess(service);
        return;
      }
    }
    result.onError(new Error("NOT_FOUND", "No TV at " + uri));
  }

  public String getName() {
    return name;
  }

  public String getId() {
    return uri.toString();
  }

  public Uri getUri() {
    return uri;
  }

  @Override public boolean equals(Object other) {
    return other instanceof Service && ((Service) other).uri.equals(uri);
  }

  @Override public int hashCode() {
    return uri.hashCode();
  }

  public VideoPlayer createVideoPlayer(String appName) {
    return new VideoPlayer(this, appName);
  }
}
