/*
 * An abstract type with no fields or methods, so subclasses inherit nothing from it.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

public abstract class WebRtcBase {
}
