package com.smart.sdk.base;

/** Marker of the cloud phone SDK's entry classes (BaseSdk). */
public interface IBaseInfo {
}
