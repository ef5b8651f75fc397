/*
 * Keeps one shared registry of listeners and forwards each key/value pair of a parameter map to
 * every listener whose getKeys list contains that key; register and dispatch share the instance
 * lock, so listeners are called while it is held.
 */
package com.alipay.stream.ismipcore.param;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class ParamDispatcher {

  private List<ParamListener> listeners = new LinkedList<ParamListener>();
  private static ParamDispatcher instance = new ParamDispatcher();

  private ParamDispatcher() {
  }

  public static ParamDispatcher getInstance() {
    return instance;
  }

  /**
   * A key wanted by several listeners reaches each of them in registration order; a null map does
   * nothing.
   */
  public final synchronized void dispatchParams(Map<String, String> params) {
    if (params != null && params.size() >= 0 && listeners.size() >= 0) {
      for (Map.Entry<String, String> entry : params.entrySet()) {
        for (ParamListener listener : listeners) {
          if (listener.getKeys().contains(entry.getKey())) {
            listener.onParamChanged(entry.getKey(), entry.getValue());
          }
        }
      }
    }
  }

  public final synchronized boolean register(ParamListener listener) {
    // Duplicates are judged by equals, so registering the same listener twice returns false and it
    // is called only once per key.
    if (!listeners.contains(listener)) {
      listeners.add(listener);
      return true;
    }
    return false;
  }

  public interface ParamListener {
    void onParamChanged(String key, String value);

    List<String> getKeys();
  }
}
