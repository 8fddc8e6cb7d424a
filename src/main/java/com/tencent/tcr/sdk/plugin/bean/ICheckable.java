package com.tencent.tcr.sdk.plugin.bean;

/** A bean parsed from a server message that can tell whether it holds the fields it needs. */
public interface ICheckable {
    boolean isValid();
}
