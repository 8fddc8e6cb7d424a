// Stand-in for the Tencent cloud rendering (TCR) SDK entry points the app calls (com.tencent.tcr.sdk.api.*), missing from the tree: the cloud phone host cannot be had.
// The tree's own TcrRenderView (src/main/java/com/tencent/tcr/sdk/api/view) stays out of the build
// with the rest of the TCR SDK; when it joins, this file goes.
package com.tencent.tcr.sdk.api.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/** The view the stream is drawn in: here a plain dark frame that keeps the settings it is given. */
public class TcrRenderView extends FrameLayout {
    public ScaleType scaleType = ScaleType.SCALE_ASPECT_FIT;
    public VideoRotation videoRotation = VideoRotation.ROTATION_0;
    public boolean released;

    public TcrRenderView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(24, 28, 36));
    }

    public void setVideoScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setVideoRotation(VideoRotation videoRotation) {
        this.videoRotation = videoRotation;
    }

    public void release() {
        released = true;
    }

    public enum TcrRenderViewType { SURFACE, TEXTURE }

    public enum ScaleType { SCALE_ASPECT_FIT, SCALE_ASPECT_CROP, SCALE_ASPECT_FILL }

    public enum VideoRotation {
        ROTATION_0(0), ROTATION_90(90), ROTATION_180(180), ROTATION_270(270);

        private final int value;

        VideoRotation(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
