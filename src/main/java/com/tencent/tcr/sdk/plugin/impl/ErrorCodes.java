/*
 * Maps a numeric error code to a pair of an SDK error code and a message, and holds the shared SDP
 * timing tracker.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.util.Pair;

public abstract class ErrorCodes {
  /** The SDK's one SDP timing record (set-SDP time and first-connection flags). */
  public static final SdpTimeTracker tracker = new SdpTimeTracker();

  /**
   * Codes 1001 to 1005 map to 101001 to 101005, and 1007 maps to 101006. Any other code, 1006
   * included, gives 100012 with "Unknown error.".
   */
  public static Pair toErrorPair(int code) {
    switch (code) {
      case 1001:
        return new Pair(101001, "Invalid seat index.");
      case 1002:
        return new Pair(101002, "Only host user can call changeSeat().");
      case 1003:
        return new Pair(101003, "No such role.");
      case 1004:
        return new Pair(101004, "No such user, wrong userId.");
      case 1005:
        return new Pair(101005, "Seat assignment failed.");
      case 1007:
        return new Pair(101006, "Host user can not call applyChangeSeat().");
      default:
        return new Pair(100012, "Unknown error.");
    }
  }
}
