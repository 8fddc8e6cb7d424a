/*
 * Holds the latest streaming performance figures for one session in public fields that code
 * outside this class writes. The fields are volatile, apart from the two double freeze fields, so
 * a thread reading them sees the most recent write. toMap turns a subset of the fields into a
 * report map, and mapDetailsEnabled decides whether the long video and audio block is included.
 * getFps picks the super-resolution frame rate or the plain output rate, and both toMap and
 * toString use it. toString prints a wider set of fields than toMap, including fields toMap never
 * reports, whatever mapDetailsEnabled is set to.
 */
package com.tencent.tcr.sdk.plugin.constant;

import android.text.TextUtils;

import app.util.Logger;

import java.util.HashMap;
import java.util.Locale;

public final class PerfValue {
  public volatile long connectTime;
  /**
   * Empty by default, so toMap leaves out the "cpu" key until a value is set. The value is stored
   * as text and only becomes a number when toMap parses it.
   */
  public volatile String cpuUsage = "";
  /**
   * Also empty by default, which keeps "gpu" out of the map. Unlike cpu, toMap puts this value in
   * as the raw string without parsing it.
   */
  public volatile String gpuUsage = "";
  // Stun ping
  public volatile long stunPingRequest;
  public volatile long stunPingResponse;
  // google debug stats
  public volatile int jitterBufferMs;
  public volatile int targetDelayMs;
  public volatile int currentDelayMs;
  public volatile int firstFrameReceivedToDecodedMs;
  public volatile int interframeDelayMax;
  public volatile int frameRateReceived;
  public volatile int frameRateOutput;
  public volatile int frameRateDecoded;

  /** 时延 */
  public volatile long responseCost;
  public volatile long frameWidth;
  public volatile long frameHeight;
  public volatile long videoBitrate;
  public volatile long sentVideoBitrate;
  /** 平均码率 */
  public volatile long bitrate;
  /** RTT */
  public volatile long rawRtt;
  /**
   * toMap and both DebugView modes report rtt and rawRtt as two separate values.
   */
  public volatile long rtt;

  public volatile String codecName;
  public volatile String codecImplementationName;
  /**
   * Reported as has_video_frame_cb, but only when mapDetailsEnabled is true.
   */
  public volatile boolean hasVideoFrameCb = false;

  /** 是否开启超分 */
  public volatile boolean srEnabled = false;
  /**
   * getFps returns this instead of frameRateOutput whenever srEnabled is true.
   */
  public volatile int srFrameRateOutput;
  // audio
  public volatile String inboundAudioMimeType; // audio codec
  public volatile long audioPacketsReceived; // received audio packets
  public volatile long audioPacketsSent; // sent audio packets
  public volatile int audioPacketsLost;
  public volatile long audioBitrate;
  public volatile long audioBytesSent;
  public volatile long sentAudioBitrate;
  public volatile long timestamp;
  public volatile long firstVideoPacketReceived;
  public volatile long firstFrameRenderDelayMs;
  public volatile long firstAudioPacketTime;
  public volatile String inboundVideoMimeType;
  public volatile long playTime;
  public volatile int packetsLost;
  /** packet received */
  public volatile long packetsReceived;
  public volatile long framesDecoded;
  public volatile long framesDropped;
  public volatile long bytesReceived;
  public volatile long framesReceived;
  /** 发送数据包数目 */
  public volatile long videoPacketsSent;
  public volatile long videoBytesSent;
  public volatile long nackCount;
  /**
   * DebugView formats this with one decimal place, so 2.34 is shown as "2.3".
   */
  public double totalFreezesDuration;
  public volatile long freezeCount;
  public double freezeDuringLast10s;
  /**
   * DebugView shows videoWidth and videoHeight as the resolution. toMap's frame_resolution uses
   * frameWidth and frameHeight instead.
   */
  public volatile int videoWidth;
  public volatile int videoHeight;
  public volatile int renderDelayMs;
  public volatile int decodeMs;
  public volatile int maxDecodeMs;
  public volatile int minPlayoutDelayMs;

  /** Whether toMap() also puts the detailed video and audio stats. */
  public volatile boolean mapDetailsEnabled = true;

  /**
   * Builds a new raw HashMap on each call, with primitives boxed: long becomes Long, int becomes
   * Integer. Each field is read on its own, so a write from another thread can fall between two
   * reads. The map is therefore not one consistent snapshot.
   */
  public HashMap toMap() {
    HashMap map = new HashMap();
    map.put("stun_ping_req", stunPingRequest);
    map.put("stun_ping_resp", stunPingResponse);
    map.put("first_frame_to_decoded_ms", firstFrameReceivedToDecodedMs);
    // Copying the field to a local makes the empty check, the parse and the error log all use the
    // same string, even if another thread replaces cpuUsage meanwhile.
    String cpu = cpuUsage;
    if (!TextUtils.isEmpty(cpu)) {
      try {
        // "12.5" is stored as the Float 12.5. A non-numeric value such as "12%" throws
        // NumberFormatException; that is logged and the "cpu" key is left out, so the rest of the
        // map is still built.
        map.put("cpu", Float.parseFloat(cpu));
      } catch (NumberFormatException e) {
        Logger.error("PerfValue", "putParamsIfValueIsFloat error, key: cpu, value: " + cpu + " e:" + e);
      }
    }
    String gpu = gpuUsage;
    if (!TextUtils.isEmpty(gpu)) {
      map.put("gpu", gpu);
    }
    map.put("load_cost_time", connectTime);
    map.put("input_delay", responseCost);
    map.put("rtt", rtt);
    map.put("raw_rtt", rawRtt);
    // When this is false, the map holds only the stun, first-frame, cpu, gpu, load_cost_time,
    // input_delay, rtt and raw_rtt entries.
    if (mapDetailsEnabled) {
      // Width 1920 and height 1080 give "1920x1080". Locale.ENGLISH keeps the digits ASCII
      // whatever the device locale is.
      map.put("frame_resolution", String.format(Locale.ENGLISH, "%dx%d", frameWidth, frameHeight));
      map.put("freeze_duration", totalFreezesDuration);
      map.put("freeze_count", freezeCount);
      map.put("freeze_duration_last_10seconds", freezeDuringLast10s);
      map.put("frame_decoded", framesDecoded);
      map.put("frame_dropped", framesDropped);
      map.put("frame_received", framesReceived);
      map.put("jitter_buffer", jitterBufferMs);
      // Goes through getFps, so it reports srFrameRateOutput when super-resolution is on.
      map.put("fps", getFps());
      // Multiplying by 1D stores the value as a Double rather than a Long.
      map.put("bit_rate", bitrate * 1D);
      map.put("nack", nackCount);
      map.put("packet_received", packetsReceived);
      map.put("packet_lost", packetsLost);
      map.put("video_packet_sent", videoPacketsSent);
      map.put("bytes_received", bytesReceived);
      // The codec and mime-type fields may still be null here; HashMap accepts null values, so the
      // key is present with a null value.
      map.put("video_codec_name", inboundVideoMimeType);
      map.put("audio_packet_lost", audioPacketsLost);
      // audio_packet_received reads audioPacketsReceived and audio_packet_sent reads
      // audioPacketsSent. toString() and DebugView read the same two fields for the same
      // counts, so keep all three in step.
      map.put("audio_packet_received", audioPacketsReceived);
      map.put("audio_packet_sent", audioPacketsSent);
      map.put("audio_codec_name", inboundAudioMimeType);
      map.put("codec_name", codecName);
      map.put("codec_impl", codecImplementationName);
      map.put("interfame_delay_max_ms", interframeDelayMax);
      map.put("delay", currentDelayMs);
      map.put("render_frame_rate", frameRateOutput);
      map.put("receive_frame_rate", frameRateReceived);
      map.put("decoded_frame_rate", frameRateDecoded);
      map.put("target_delay", targetDelayMs);
      map.put("decode_ms", decodeMs);
      map.put("max_decode_ms", maxDecodeMs);
      map.put("render_delay_ms", renderDelayMs);
      map.put("min_playout_delay_ms", minPlayoutDelayMs);
      map.put("has_video_frame_cb", hasVideoFrameCb);
    }

    return map;
  }

  /**
   * With srEnabled true, srFrameRateOutput 60 and frameRateOutput 30, the result is 60; with
   * srEnabled false it is 30.
   */
  public int getFps() {
    if (srEnabled) {
      return srFrameRateOutput;
    } else {
      return frameRateOutput;
    }
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("PerfValue{, firstFrameRenderDelay=");
    sb.append(firstFrameRenderDelayMs);
    sb.append(", firstAudioPacketReceived=");
    sb.append(firstAudioPacketTime);
    sb.append(", firstVideoPacketReceived=");
    sb.append(firstVideoPacketReceived);
    sb.append(", connectTime=");
    sb.append(connectTime);
    sb.append(", cpu='");
    sb.append(cpuUsage);
    sb.append('\'');
    sb.append(", gpu='");
    sb.append(gpuUsage);
    sb.append('\'');
    sb.append(", responseCost=");
    sb.append(responseCost);
    sb.append(", srFrameRateOutput=");
    sb.append(srFrameRateOutput);
    sb.append(", fps=");
    sb.append(getFps());
    sb.append(", bitrate=");
    sb.append(bitrate);
    sb.append(", videoBitrate=");
    sb.append(videoBitrate);
    sb.append(", videoPacketsSent=");
    sb.append(videoPacketsSent);
    sb.append(", videoBytesSent=");
    sb.append(videoBytesSent);
    sb.append(", framesDecoded=");
    sb.append(framesDecoded);
    sb.append(", framesDropped=");
    sb.append(framesDropped);
    sb.append(", framesReceived=");
    sb.append(framesReceived);
    sb.append(", packetsLost=");
    sb.append(packetsLost);
    sb.append(", packetsRecved=");  // packetsReceived
    sb.append(packetsReceived);
    sb.append(", frameWidth=");
    sb.append(frameWidth);
    sb.append(", frameHeight=");
    sb.append(frameHeight);
    sb.append(", raw_rtt=");
    sb.append(rawRtt);
    sb.append(", rtt=");
    sb.append(rtt);
    sb.append(", nackCount=");
    sb.append(nackCount);
    sb.append(", inbound_video_mine_type=");
    sb.append(inboundVideoMimeType);
    // audio info
    sb.append(", audioPacketsLost=");
    sb.append(audioPacketsLost);
    sb.append(", audioPacketsReceived=");
    // Same field-to-count mapping as toMap(): audioPacketsReceived is printed as received audio
    // packets and audioPacketsSent as sent.
    sb.append(audioPacketsReceived);
    sb.append(", audioPacketsSent=");
    sb.append(audioPacketsSent);
    sb.append(", audioBytesSent=");
    sb.append(audioBytesSent);
    sb.append(", audioBitrate=");
    sb.append(audioBitrate);
    sb.append(", inbound_audio_mine_type=");
    sb.append(inboundAudioMimeType);
    // other params
    sb.append(", bytesReceived=");
    sb.append(bytesReceived);
    sb.append(", playTime=");
    sb.append(playTime);
    sb.append(", freezeCount=");
    sb.append(freezeCount);
    sb.append(", totalFreezesDuration=");
    sb.append(totalFreezesDuration);
    sb.append(", freezeDuringLast10s=");
    sb.append(freezeDuringLast10s);
    sb.append(", timestamp=");
    sb.append(timestamp);
    // The goog-prefixed entries wrap their numbers in single quotes, e.g. googTargetDelayMs='40'.
    sb.append(", googTargetDelayMs='");
    sb.append(targetDelayMs);
    sb.append('\'');
    sb.append(", googCurrentDelayMs='");
    sb.append(currentDelayMs);
    sb.append('\'');
    sb.append(", googJitterBufferMs='");
    sb.append(jitterBufferMs);
    sb.append('\'');
    sb.append(", codecImplementationName='");
    sb.append(codecImplementationName);
    sb.append('\'');
    sb.append(", googDecodeMs='");
    sb.append(decodeMs);
    sb.append('\'');
    sb.append(", googFirstFrameReceivedToDecodedMs='");
    sb.append(firstFrameReceivedToDecodedMs);
    sb.append('\'');
    sb.append(", googMaxDecodeMs='");
    sb.append(maxDecodeMs);
    sb.append('\'');
    sb.append(", googRenderDelayMs='");
    sb.append(renderDelayMs);
    sb.append('\'');
    sb.append(", googMinPlayoutDelayMs='");
    sb.append(minPlayoutDelayMs);
    sb.append('\'');
    sb.append(", googInterframeDelayMax='");
    sb.append(interframeDelayMax);
    sb.append('\'');
    sb.append(", googFrameRateOutput='");
    sb.append(frameRateOutput); // render_frame_rate
    sb.append('\'');
    sb.append(", googFrameRateReceived='");
    sb.append(frameRateReceived);  // receive_frame_rate
    sb.append('\'');
    sb.append(", googFrameRateDecoded='");
    sb.append(frameRateDecoded);   // decoded_frame_rate
    sb.append('\'');
    sb.append(", stunPingRequest='");
    sb.append(stunPingRequest);
    sb.append('\'');
    sb.append(", stunPingResponse='");
    sb.append(stunPingResponse);
    sb.append('\'');
    sb.append('}');
    return sb.toString();
  }
}
