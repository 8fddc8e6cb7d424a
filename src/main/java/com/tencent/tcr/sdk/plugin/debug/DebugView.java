/*
 * Builds an overlay with a checkbox above four DebugTextView panes: local events, sent events,
 * delay stats and verbose stats. While the checkbox is unchecked all four panes are hidden. When
 * it is checked, visibility follows displayMode: DELAY shows only the delay pane, and any other
 * mode shows all four. The static post helpers and postStats hand their work to
 * ThreadUtils2.runOnMainThread before any view is touched. updateSdkText formats a PerfValue and a
 * ServerSession into pane text according to the current mode.
 */
package com.tencent.tcr.sdk.plugin.debug;

import app.util.Logger;
import app.util.ThreadUtils2;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.tencent.tcr.sdk.plugin.bean.ServerSession;
import com.tencent.tcr.sdk.plugin.constant.PerfValue;

import java.text.DecimalFormat;
import java.util.Locale;

public final class DebugView extends LinearLayout {

  public DebugTextView verboseStatsText;
  public DebugTextView localEventText;
  public DebugTextView delayStatsText;
  public DebugTextView sentEventText;
  public CheckBox toggleBox;
  /**
   * Starts as DELAY. It is volatile so that a mode stored by changeDisplayMode is seen by
   * whichever thread next runs updateSdkText or refreshVisibility.
   */
  public volatile DisplayMode displayMode = DisplayMode.DELAY;
  /**
   * "#.###" keeps at most three decimals and drops trailing zeros: 1.23456 becomes "1.235" and 2.0
   * becomes "2".
   */
  public final DecimalFormat decimalFormat = new DecimalFormat("#.###");

  public DebugView(Context context) {
    super(context, null, 0);
    initViews();
  }

  /**
   * The three static helpers forward to private setters, and each setter wraps the view update in
   * ThreadUtils2.runOnMainThread.
   */
  public static void postDisplayMode(DebugView view, DisplayMode mode) {
    view.setDisplayMode(mode);
  }

  public static void postLocalEventMsg(DebugView view, String text) {
    view.setLocalEventMsg(text);
  }

  public static void postSentEventText(DebugView view, String text) {
    view.setSentEventText(text);
  }

  private void setDisplayMode(DisplayMode mode) {
    ThreadUtils2.runOnMainThread(() -> changeDisplayMode(mode));
  }

  private void setLocalEventMsg(String text) {
    ThreadUtils2.runOnMainThread(() -> setLocalEventLabel(text));
  }

  private void setSentEventText(String text) {
    ThreadUtils2.runOnMainThread(() -> setSentEventLabel(text));
  }

  public void initViews() {
    setGravity(Gravity.TOP | Gravity.START);
    setOrientation(LinearLayout.VERTICAL);

    toggleBox = new CheckBox(getContext());
    // The listener is attached before setChecked(false). The box starts unchecked, so that call
    // changes nothing and the listener does not fire. The four panes are still null at this point.
    toggleBox.setOnCheckedChangeListener(this::onToggleChanged);
    toggleBox.setChecked(false);
    LinearLayout.LayoutParams toggleLayoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    toggleLayoutParams.setMargins(10, 10, 0, 0);
    toggleBox.setLayoutParams(toggleLayoutParams);
    this.addView(toggleBox);

    localEventText = new DebugTextView(getContext());
    sentEventText = new DebugTextView(getContext());
    verboseStatsText = new DebugTextView(getContext());
    delayStatsText = new DebugTextView(getContext());
    // Called directly because the listener did not fire above. This hides the four new panes, so
    // they start GONE until the box is checked.
    onToggleChanged(toggleBox, false);

    // Orientation is read once, at construction. Rotating the device later does not rebuild this
    // layout.
    if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      // 在横屏模式下更改显示顺序
      LinearLayout rootLayout = new LinearLayout(getContext());
      LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      rootLayout.setLayoutParams(rootLayoutParams);
      rootLayout.setOrientation(LinearLayout.HORIZONTAL);

      // 显示事件
      LinearLayout horizontalLayout1 = new LinearLayout(getContext());
      horizontalLayout1.setOrientation(LinearLayout.VERTICAL);
      horizontalLayout1.addView(localEventText);
      horizontalLayout1.addView(sentEventText);
      LinearLayout.LayoutParams layout1Params = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      layout1Params.gravity = Gravity.TOP | Gravity.RIGHT;
      horizontalLayout1.setLayoutParams(layout1Params);
      rootLayout.addView(horizontalLayout1);
      this.addView(rootLayout);

      // 显示详细状态
      LinearLayout horizontalLayout2 = new LinearLayout(getContext());
      LinearLayout.LayoutParams layout2Params = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      horizontalLayout2.setLayoutParams(layout2Params);
      horizontalLayout2.setOrientation(LinearLayout.VERTICAL);
      // Both stats panes share the wrap_content rootLayoutParams.
      delayStatsText.setLayoutParams(rootLayoutParams);
      horizontalLayout2.addView(delayStatsText);
      verboseStatsText.setLayoutParams(rootLayoutParams);
      horizontalLayout2.addView(verboseStatsText);
      this.addView(horizontalLayout2);
    } else {
      // 在竖屏模式下保持默认的显示顺序
      LinearLayout.LayoutParams childLayoutParams = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      LinearLayout verticalLayout = new LinearLayout(getContext());
      verticalLayout.setOrientation(LinearLayout.VERTICAL);
      sentEventText.setLayoutParams(childLayoutParams);
      localEventText.setLayoutParams(childLayoutParams);
      delayStatsText.setLayoutParams(childLayoutParams);
      verboseStatsText.setLayoutParams(childLayoutParams);
      verticalLayout.setLayoutParams(childLayoutParams);
      verticalLayout.addView(sentEventText);
      verticalLayout.addView(localEventText);
      verticalLayout.addView(delayStatsText);
      verticalLayout.addView(verboseStatsText);
      this.addView(verticalLayout);
    }
  }

  /**
   * Touches the view directly, so it must run on the main thread. setSentEventText posts it there.
   */
  public void setSentEventLabel(String text) {
    sentEventText.setText(text);
  }

  /**
   * Callback function triggered when the switch is toggled
   */
  public void onToggleChanged(CompoundButton unused_buttonView, boolean isChecked) {
    if (isChecked) {
      refreshVisibility();
    } else {
      if (localEventText != null) {
        localEventText.setVisibility(View.GONE);
      }
      if (sentEventText != null) {
        sentEventText.setVisibility(View.GONE);
      }
      if (verboseStatsText != null) {
        verboseStatsText.setVisibility(View.GONE);
      }
      if (delayStatsText != null) {
        delayStatsText.setVisibility(View.GONE);
      }
    }
  }

  /**
   * If the box is unchecked, the mode is only stored here. It takes effect through
   * refreshVisibility the next time the box is checked.
   */
  public void changeDisplayMode(DisplayMode mode) {
    displayMode = mode;
    if (toggleBox != null && toggleBox.isChecked()) {
      refreshVisibility();
    }
  }

  /**
   * DELAY shows only delayStatsText. Any other mode shows all four panes, so each mode other than
   * DELAY behaves the same way here.
   */
  public void refreshVisibility() {
    if (displayMode == DisplayMode.DELAY) {
      if (delayStatsText != null) {
        delayStatsText.setVisibility(View.VISIBLE);
      }
      if (localEventText != null) {
        localEventText.setVisibility(View.GONE);
      }
      if (sentEventText != null) {
        sentEventText.setVisibility(View.GONE);
      }
      if (verboseStatsText != null) {
        verboseStatsText.setVisibility(View.GONE);
      }
    } else {
      if (delayStatsText != null) {
        delayStatsText.setVisibility(View.VISIBLE);
      }
      if (localEventText != null) {
        localEventText.setVisibility(View.VISIBLE);
      }
      if (sentEventText != null) {
        sentEventText.setVisibility(View.VISIBLE);
      }
      if (verboseStatsText != null) {
        verboseStatsText.setVisibility(View.VISIBLE);
      }
    }
  }

  public void setLocalEventLabel(String label) {
    localEventText.setText(label);
  }

  /**
   * Posts the stats to the debug text views on the main thread.
   *
   * @param stats         Statistical information
   * @param serverSession The current server session
   */
  public void postStats(final PerfValue stats,
                        final ServerSession serverSession) {
    // The lambda captures the PerfValue object, not copies of its values, so the fields are read
    // when the posted task runs, not when postStats is called.
    ThreadUtils2.runOnMainThread(() -> updateSdkText(stats, serverSession));
  }

  public void updateSdkText(final PerfValue perfValue,
                            final ServerSession serverSession) {
    // With no session nothing is updated, and the panes keep their previous text.
    if (serverSession == null) {
      Logger.log(Log.WARN, "DebugViewManager", "setSdkTextInternal() serverSession=null");
      return;
    }

    // Each field is read once into a local. The int fields packetsLost and audioPacketsLost are
    // widened to long.
    final long framesReceived = perfValue.framesReceived;
    final long framesDecoded = perfValue.framesDecoded;
    final long framesDropped = perfValue.framesDropped;
    final long packetsReceived = perfValue.packetsReceived;
    final long videoPacketsSent = perfValue.videoPacketsSent;
    final long packetsLost = perfValue.packetsLost;

    final long audioPacketsReceived = perfValue.audioPacketsReceived;
    final long audioPacketsSent = perfValue.audioPacketsSent;
    final long audioPacketsLost = perfValue.audioPacketsLost;

    final long freezeCount = perfValue.freezeCount;
    final String totalFreezesDuration = String.format(Locale.ENGLISH, "%.1f",
        perfValue.totalFreezesDuration);
    final String freezeDuringLast10s = String.format(Locale.ENGLISH, "%.1f",
        perfValue.freezeDuringLast10s);

    // Dividing by 1024 twice turns 3145728 into 3.0. %.1f shows that as "3.0", while decimalFormat
    // would show "3".
    final double videoBitrate =
        perfValue.videoBitrate / 1024.0 / 1024.0;
    // videoBytesSent holds the scaled sentVideoBitrate. audioBytesSent, further down, holds the
    // scaled sentAudioBitrate and is shown as AudioBitrate(Sent).
    final String videoBytesSent =
        decimalFormat.format(perfValue.sentVideoBitrate / 1024.0 / 1024.0);

    final String audioBitrate =
        decimalFormat.format(perfValue.audioBitrate / 1024.0 / 1024.0);
    final String audioBytesSent =
        decimalFormat.format(perfValue.sentAudioBitrate / 1024.0 / 1024.0);

    final long frameRateReceived = perfValue.frameRateReceived;
    final long frameRateDecoded = perfValue.frameRateDecoded;
    // Through getFps, the render rate shows the super-resolution output when SR is on.
    final int fps = perfValue.getFps();
    final long stunPingRequest = perfValue.stunPingRequest;
    final long stunPingResponse = perfValue.stunPingResponse;

    final int jitterBufferMs = perfValue.jitterBufferMs;
    final int targetDelayMs = perfValue.targetDelayMs;
    final int currentDelayMs = perfValue.currentDelayMs;

    final long rawRtt = perfValue.rawRtt;
    final long responseCost = perfValue.responseCost;
    final long nackCount = perfValue.nackCount;

    final int videoWidth = perfValue.videoWidth;
    final int videoHeight = perfValue.videoHeight;
    // DELAY mode writes only delayStatsText. The verbose pane keeps its old text, which
    // refreshVisibility hides in this mode.
    if (displayMode == DisplayMode.DELAY) {
      StringBuilder builder = new StringBuilder();
      builder.append("res: ").append(videoWidth).append("x").append(videoHeight).append("\n");
      // Order is received/decoded/rendered, e.g. "fps: 60/59/59".
      builder.append(String.format("fps: %d/%d/%d", frameRateReceived, frameRateDecoded, fps)).append("\n");
      builder.append(String.format("vBitrate: %.1f", videoBitrate)).append("\n");
      builder.append(String.format("raw_rtt: %d", rawRtt)).append("\n");
      builder.append(String.format("rtt: %d", perfValue.rtt)).append("\n");
      builder.append(String.format("ack: %d", responseCost)).append("\n");
      builder.append(String.format("TargetDelay: %d", targetDelayMs)).append("\n");
      builder.append(String.format("CurrentDelay: %d", currentDelayMs)).append("\n");
      builder.append(String.format("JitterBuffer: %d", jitterBufferMs)).append("\n");
      builder.append(String.format("decode: %d", perfValue.decodeMs)).append("\n");
      builder.append(String.format("render: %d", perfValue.renderDelayMs)).append("\n");
      // Prints the codec name with the session's profileLevelId in brackets, then the
      // implementation name on an indented second line. Any null field prints as "null".
      builder.append("codec: ").append(perfValue.codecName).append("(").append(serverSession.profileLevelId).append(")\n    ").append(perfValue.codecImplementationName).append("\n");
      builder.append(String.format("Frames: %d/%d/%d", framesReceived, framesDecoded, framesDropped)).append("\n");
      delayStatsText.setText(builder.toString());
    } else {
      final String framesInfo =
          "Frames: Received/Decode/Drop: " + framesReceived + "/" + framesDecoded + "/" + framesDropped + "\n";
      final String packetsInfo =
          "Video Packet: Received/Sent/Lost: " + packetsReceived + "/" + videoPacketsSent
              + "/"
              + packetsLost + "\n";
      final String audioPacketsInfo =
          "Audio Packet: Received/Sent/Lost: " + audioPacketsReceived + "/" + audioPacketsSent +
              "/" + audioPacketsLost + "\n";
      final String freezeInfo =
          "FreezeCnt/FreezeDuration/FreezeLast10s: " + freezeCount + "/" + totalFreezesDuration + "/" +
              freezeDuringLast10s + "\n";
      final String retransmissionInfo =
          String.format("VideoBitrate(Received): %.1fMbit/s", videoBitrate) + "\n";
      final String currBitrateInfo = "VideoBitrate(sent): " + videoBytesSent + "Mbit/s" + "\n";
      final String currAudioBitrateInfo = "AudioBitrate(Received): " + audioBitrate + "Mbit/s" + "\n";
      final String currAudioBytesInfo = "AudioBitrate(Sent): " + audioBytesSent + "Mbit/s" + "\n";
      final String fpsInfo =
          "Fps:Received/Decode/Render: " + frameRateReceived + "/" + frameRateDecoded + "/" + fps + "\n";
      String text =
          framesInfo + packetsInfo + audioPacketsInfo + freezeInfo + retransmissionInfo +
              currBitrateInfo + currAudioBitrateInfo + currAudioBytesInfo + fpsInfo;
      verboseStatsText.setText(text);

      // Resolution is written as "1920/1080" here, unlike "1920x1080" in DELAY mode. The two RTT
      // lines after RAW_RTT print a literal 0.
      delayStatsText.setText("resolution: " + videoWidth + "/" + videoHeight + "\n" +
          "Stun Ping(Request/Response): " + stunPingRequest + "/" + stunPingResponse + "\n" +
          "JitterBuffer: " + jitterBufferMs + "ms\n" +
          "RAW_RTT: " + rawRtt + "ms\n" +
          "Gate_RTT: " + 0 + "ms\n" +
          "Baidu_RTT: " + 0 + "ms\n" +
          "Ack Cost: " + responseCost + "ms\n" +
          "Nack: " + nackCount + "\n" +
          "Target Delay: " + targetDelayMs + "ms" + "\n" +
          "Current Delay: " + currentDelayMs + "ms" + "\n"
      );
    }
  }
}
