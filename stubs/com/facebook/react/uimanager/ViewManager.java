// Stands in for React Native's ViewManager: the host creates views through it and sets their
// @ReactProp props by name.
package com.facebook.react.uimanager;

import android.view.View;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.annotations.ReactProp;
import java.lang.reflect.Method;

public abstract class ViewManager<T extends View> {
  public abstract String getName();

  protected abstract T createViewInstance(ThemedReactContext reactContext);

  public final T createView(ThemedReactContext reactContext) {
    return createViewInstance(reactContext);
  }

  public void updateProperties(T view, JavaOnlyMap props) throws ReflectiveOperationException {
    for (Method method : getClass().getMethods()) {
      ReactProp prop = method.getAnnotation(ReactProp.class);
      if (prop != null && props.get(prop.name()) != null) {
        method.invoke(this, view, props.get(prop.name()));
      }
    }
  }
}
