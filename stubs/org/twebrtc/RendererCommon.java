// Stand-in for the TCR SDK's WebRTC fork (org.twebrtc; its native engine, libtwebrtc, can not be had): called members only, no real networking or decoding.
package org.twebrtc;

import android.graphics.Point;
import android.view.View;

public class RendererCommon {
    /** The fork's renderer events: first frame, frame size, frozen video and render stats. */
    public interface RendererEvents {
        void onFirstFrameRendered();
        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
        void onFrozenUpdated(boolean frozen);
        void onStats(int downloadBandwidthKbps, int networkRttMs, float fps, long decodedFrameCount, long droppedFrameCount);
    }

    public interface GlDrawer {
        void release();
    }

    public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }

    /** Fits the frame's shape into the space the layout offers (aspect fit on both axes given). */
    public static class VideoLayoutMeasure {
        public Point measure(int widthSpec, int heightSpec, int frameWidth, int frameHeight) {
            int maxWidth = View.getDefaultSize(Integer.MAX_VALUE, widthSpec);
            int maxHeight = View.getDefaultSize(Integer.MAX_VALUE, heightSpec);
            if (frameWidth == 0 || frameHeight == 0 || maxWidth == 0 || maxHeight == 0) {
                return new Point(maxWidth, maxHeight);
            }
            float frameAspect = frameWidth / (float) frameHeight;
            int width = maxWidth;
            int height = Math.round(width / frameAspect);
            if (height > maxHeight) {
                height = maxHeight;
                width = Math.round(height * frameAspect);
            }
            if (View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.EXACTLY) {
                width = maxWidth;
            }
            if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) {
                height = maxHeight;
            }
            return new Point(width, height);
        }
    }
}
