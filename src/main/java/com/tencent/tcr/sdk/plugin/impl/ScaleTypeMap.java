/*
 * A lookup table indexed by ScaleType ordinal, which lets a switch branch on 1, 2 or 3 for fit,
 * crop and fill. Constants not listed keep 0. If a listed constant is absent at run time,
 * NoSuchFieldError is caught, so class setup still finishes and that entry stays 0.
 */
package com.tencent.tcr.sdk.plugin.impl;

import com.tencent.tcr.sdk.api.view.TcrRenderView;

public abstract class ScaleTypeMap {
  public static final int[] $SwitchMap$com$tencent$tcr$sdk$api$view$TcrRenderView$ScaleType = new int[TcrRenderView.ScaleType.values().length];

  static {
    try {
      $SwitchMap$com$tencent$tcr$sdk$api$view$TcrRenderView$ScaleType[TcrRenderView.ScaleType.SCALE_ASPECT_FIT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$tencent$tcr$sdk$api$view$TcrRenderView$ScaleType[TcrRenderView.ScaleType.SCALE_ASPECT_CROP.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$tencent$tcr$sdk$api$view$TcrRenderView$ScaleType[TcrRenderView.ScaleType.SCALE_ASPECT_FILL.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
  }
}
