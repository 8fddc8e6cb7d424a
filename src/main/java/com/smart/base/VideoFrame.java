package com.smart.base;

/** A frame the player rendered, as handed to the first-frame and frame events. */
public class VideoFrame {
}
