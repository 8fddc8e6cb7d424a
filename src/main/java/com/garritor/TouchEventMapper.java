/*
 * Converts an Android MotionEvent from view coordinates into video-resolution pointer coordinates,
 * using the sizes held in the PlayInfo singleton. It passes the coordinates, with a reduced action
 * code, to an IView. Pointer state lives in three static 8-slot arrays shared across calls, and
 * lifted pointers are marked with -1. Returns true only when the event maps to a known action.
 */
package com.garritor;

import android.view.MotionEvent;

import com.smart.log.SmartLog;
import com.smart.videorender.webrtc.PlayInfo;
import com.smart.videorender.webrtc.widget.IView;

import java.util.Arrays;

public class TouchEventMapper {
    private static final String TAG = "a1";
    /**
     * Static and shared by every call. Only the first min slots are written per event, so higher
     * slots keep values from earlier events.
     */
    private static final int[] pointerX = new int[8];
    private static final int[] pointerY = new int[8];
    private static final float[] pressures = new float[8];

    /**
     * Maps view touch coordinates to video coordinates and forwards them to the view.
     */
    public static boolean handleMotionEvent(MotionEvent motionEvent, boolean directMapping, IView view) {
        int touchAction;
        PlayInfo playInfo = PlayInfo.getInstance();
        int videoW = playInfo.getVideoW();
        int videoH = playInfo.getVideoH();
        int viewW = playInfo.getViewW();
        int viewH = playInfo.getViewH();
        int[] videoSize = new int[2];
        // Any zero or negative size makes mapping impossible. The method then logs and returns
        // false without touching the arrays.
        if (videoW > 0 && videoH > 0 && viewW > 0 && viewH > 0) {
            // At most eight pointers are tracked, and extra pointers are ignored.
            int min = Math.min(motionEvent.getPointerCount(), 8);
            // Masking with 255 drops the pointer-index bits, leaving the bare action such as
            // ACTION_POINTER_DOWN (5).
            int action = motionEvent.getAction() & 255;
            for (int i = 0; i < min && i < 8; i++) {
                float x = motionEvent.getX(i);
                float y = motionEvent.getY(i);
                int pointerIndex = i;
                // Each ratio is the touch position relative to the view. For example, x = 540 on a
                // 1080-wide view gives 0.5, which maps to 360 on a 720-wide landscape video.
                float xRatio = x / (((float) viewW) * 1.0f);
                float yRatio = y / (((float) viewH) * 1.0f);
                if (videoW > videoH) {
                    pointerX[pointerIndex] = (int) (((float) videoW) * xRatio);
                    pointerY[pointerIndex] = (int) (((float) videoH) * yRatio);
                    videoSize[0] = videoW;
                    videoSize[1] = videoH;
                } else if (directMapping) {
                    pointerX[pointerIndex] = (int) (((float) videoW) * xRatio);
                    pointerY[pointerIndex] = (int) (((float) videoH) * yRatio);
                    videoSize[0] = videoW;
                    videoSize[1] = videoH;
                } else {
                    // Portrait video shown rotated: swap axes
                    pointerX[pointerIndex] = (int) (((float) videoW) * (1.0f - yRatio));
                    // For example, with yRatio 0.25 and xRatio 0.5 on a 720x1280 video, x = 720 *
                    // 0.75 = 540 and y = 1280 * 0.5 = 640.
                    pointerY[pointerIndex] = (int) (((float) videoH) * xRatio);
                    videoSize[0] = videoW;
                    videoSize[1] = videoH;
                }
                // Only y is clamped at zero; x is kept as computed.
                if (pointerY[pointerIndex] < 0) {
                    pointerY[pointerIndex] = 0;
                }
                // getPressure can throw for a bad index. The pressure slot then keeps its previous
                // value.
                try {
                    pressures[pointerIndex] = motionEvent.getPressure(pointerIndex);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            // Actions reduce to 0 (down), 1 (up) and 2 (move). DOWN and POINTER_DOWN give 0; UP,
            // CANCEL and POINTER_UP give 1; MOVE gives 2; anything else gives -1.
            if (action == 0) {
                touchAction = 0;
            } else if (action == 1) {
                // On UP, the tracked slots are reset to -1 after the mapping loop. The view
                // therefore receives -1 markers rather than the last position.
                Arrays.fill(pointerX, 0, min, -1);
                Arrays.fill(pointerY, 0, min, -1);
                Arrays.fill(pressures, 0, min, -1.0f);
                touchAction = 1;
            } else if (action != 2) {
                if (action == 3) {
                    Arrays.fill(pointerX, 0, min, -1);
                    Arrays.fill(pointerY, 0, min, -1);
                    Arrays.fill(pressures, 0, min, -1.0f);
                    touchAction = 1;
                } else if (action != 5) {
                    if (action != 6) {
                        touchAction = -1;
                    } else {
                        touchAction = 1;
                        // For POINTER_UP only the lifted pointer's slot is cleared, using its
                        // pointer id as the array index. An id outside 0..min-1 clears nothing.
                        int pointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
                        if (pointerId >= 0 && pointerId < min) {
                            pointerX[pointerId] = -1;
                            pointerY[pointerId] = -1;
                            pressures[pointerId] = -1.0f;
                        }
                    }
                } else {
                    touchAction = 0;
                }
            } else {
                touchAction = 2;
            }
            // Returns true for a recognised action even when view is null.
            if (touchAction > -1) {
                if (view != null) {
                    view.onTouchEvent(touchAction, min, pointerX, pointerY, pressures, videoSize, motionEvent);
                }
                return true;
            }
            return false;
        }
        SmartLog.e(TAG, "handlerMotionEvent resolution error！");
        return false;
    }
}
