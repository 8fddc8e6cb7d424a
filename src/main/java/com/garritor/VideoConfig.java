/*
 * Mutable public capture settings; nothing in this class checks or limits the values.
 */
package com.garritor;

public class VideoConfig {
    public int width;
    public int height;
    public boolean isFacingFront;
    public boolean isSaveVideoData;
    public int bitrate;
    public int fps;
    public int iFrameInterval;
    public int repeatPreviousFrameAfter;

}
