package com.nortetec.commonplaysdk.base;

/** Marker of the Bgs SDK's entry classes (BgsSdk). */
public interface IBaseInfo {
}
