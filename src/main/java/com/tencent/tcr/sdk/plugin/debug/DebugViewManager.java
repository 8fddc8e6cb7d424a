/*
 * Keeps at most one DebugView in a static weak reference, so holding it here does not keep the
 * view alive. attachView uses two system properties to choose the view's display mode and
 * visibility, then records the view. The log methods forward event text only when the view is
 * still reachable, visible and checked.
 */
package com.tencent.tcr.sdk.plugin.debug;

import android.view.View;

import app.util.PropertyUtils;

import java.lang.ref.WeakReference;

public abstract class DebugViewManager {
  /** 当前附加的 DebugView */
  public static volatile WeakReference viewRef = null;

  public static void logLocalEvent(String event) {
    DebugView debugView = getDebugView();
    // An event that arrives while the view is hidden or unchecked is dropped, not queued.
    if (debugView != null
        && debugView.getVisibility() == View.VISIBLE
        && debugView.toggleBox != null
        && debugView.toggleBox.isChecked()) {
      // 本地事件，比如 按键, 鼠标, 麦克风 等等
      DebugView.postLocalEventMsg(debugView, event);
    }
  }

  private static DebugView getDebugView() {
    return viewRef == null ? null : (DebugView) viewRef.get();
  }

  public static void logSentEvent(String event) {
    DebugView debugView = getDebugView();
    if (debugView != null
        && debugView.getVisibility() == View.VISIBLE
        && debugView.toggleBox != null
        && debugView.toggleBox.isChecked()) {
      DebugView.postSentEventText(debugView, event);
    }
  }

  /** 根据系统属性设置 DebugView 的显示模式和可见性，并记录该 DebugView */
  public static void attachView(DebugView view) {
    String debugViewMode = PropertyUtils.getProperty("log.tag.tcr.debug-view-mode", "");
    // Matching is case-insensitive. Any other value, including the default "", leaves the view's
    // current mode in place.
    if ("verbose".equalsIgnoreCase(debugViewMode)) {
      DebugView.postDisplayMode(view, DisplayMode.VERBOSE);
    } else if ("delay".equalsIgnoreCase(debugViewMode)) {
      DebugView.postDisplayMode(view, DisplayMode.DELAY);
    }

    // Only "true", in any case, shows the view. A missing property hides it.
    boolean isShowDebugBtn = "true".equalsIgnoreCase(PropertyUtils.getProperty("log.tag.tcr.enable-debug-view", ""));
    view.setVisibility(isShowDebugBtn ? View.VISIBLE : View.GONE);
    // Replaces any earlier view, so only the most recently attached one receives events.
    viewRef = new WeakReference(view);
  }
}
