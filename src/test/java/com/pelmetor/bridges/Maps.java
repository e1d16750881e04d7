package com.pelmetor.bridges;

import com.facebook.react.bridge.JavaOnlyMap;

/** The maps a React Native host passes to the bridge modules. */
public final class Maps {
    public static JavaOnlyMap map(Object... keysAndValues) {
        JavaOnlyMap map = new JavaOnlyMap();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            if (value instanceof Integer) map.putInt((String) keysAndValues[i], (Integer) value);
            else map.putString((String) keysAndValues[i], (String) value);
        }
        return map;
    }
}
