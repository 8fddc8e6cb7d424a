package com.smart.base;

/** A status source the play events name. */
public class StatusListener {
}
