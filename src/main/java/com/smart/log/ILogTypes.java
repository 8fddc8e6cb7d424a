package com.smart.log;

/** Marker of the SDK's log writer (SmartLog). */
public interface ILogTypes {
}
