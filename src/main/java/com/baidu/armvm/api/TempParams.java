/*
 * Holds public, mutable playback and capture settings with their starting values, and release()
 * puts every field back to those values so one instance can be reused.
 */
package com.baidu.armvm.api;

import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.bean.AVEncodeParamsBean;

public class TempParams {
    public boolean useSdkCollVideo = false;
    public boolean useSdkCollAudio = false;
    public SWPlayInfo.VideoLevel[] videoLevels = null;
    public int defaultRotation = 1;
    public int autoControlVideoQuality = 0;
    public AVEncodeParamsBean avEncodeParamsBean;
    public int forceUseEncodeType = -1;
    public SWPlayInfo.VideoLevel videoLevel = null;
    public boolean isAudioPlay = true;

    /**
     * Each assignment must match its field initializer above, or a released instance would differ
     * from a freshly built one.
     */
    public void release() {
        useSdkCollVideo = false;
        useSdkCollAudio = false;
        videoLevels = null;
        defaultRotation = 1;
        autoControlVideoQuality = 0;
        avEncodeParamsBean = null;
        forceUseEncodeType = -1;
        videoLevel = null;
        isAudioPlay = true;
    }
}
