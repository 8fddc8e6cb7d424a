/*
 * Turns two-finger touches on a view into pinch zoom and, once zoomed, into two-finger panning by
 * moving the view's pivot. onTouch passes multi-pointer events to doScalingView, which records
 * finger positions when the second finger goes down and, on moves, calls doingPivot to either
 * scale or pan. Scale is clamped to a configurable range and the pivot to the view bounds widened
 * by an offset rect. Each applied pivot or scale goes to an optional ZoomListener, and the paired
 * PcTouchListener's touch is reset while two fingers act.
 */
package com.tencent.tcr.sdk.api.view;

import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

import app.util.Logger;

/**
 * 双指缩放处理器：双指缩放渲染视图，放大后支持双指平移缩放中心点。
 */
public class PcZoomHandler implements View.OnTouchListener {

    private static final String TAG = "PcZoomHandler";
    private final PcTouchListener mTouchHandler;
    private View mView;
    /**
     * Scale clamp range; setZoomRatio changes it only when minScale > 0 and maxScale > 1.
     */
    private float mMinScale = 1.0f;
    private float mMaxScale = 5.0f;
    private ZoomListener mZoomListener;
    /**
     * True from a second pointer's press until a pointer lifts; move events only scale or pan
     * while it is set.
     */
    private boolean mPressSecondFinger = false;
    // initial distance between two pointer
    private float mSpacing;
    /**
     * Pointer positions at the second finger's press; pan offsets are measured from their
     * midpoint.
     */
    private float downX1 = 0.0f;
    private float downX2 = 0.0f;
    private float downY1 = 0.0f;
    private float downY2 = 0.0f;
    /**
     * Set when a gesture starts at scale 1, so the first zoom-in anchors the pivot at the fingers'
     * midpoint.
     */
    private boolean mNeedPivoted = false;
    /**
     * Latches once a pinch passes the 100 px threshold and stays set until the press state resets,
     * so smaller later changes keep scaling.
     */
    private boolean mStartScaled = false;
    private Rect mPinchOffset = new Rect();

    public PcZoomHandler(PcTouchListener touchListener) {
        mTouchHandler = touchListener;
    }

    private void doScalingView(View view, MotionEvent event) {
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                mPressSecondFinger = true;
                mSpacing = getSpacing(event);
                downX1 = event.getX(0);
                downX2 = event.getX(1);
                downY1 = event.getY(0);
                downY2 = event.getY(1);
                // start from initial scale
                if (Math.abs(view.getScaleX() - 1f) < 0.0001) {
                    mNeedPivoted = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPressSecondFinger) {
                    mTouchHandler.resetTouch();
                    doingPivot(view, event);
                }
                break;
            // Falls through so a final lift also clears the press state.
            case MotionEvent.ACTION_UP:
                downX1 = 0f;
                downY1 = 0f;
                downX2 = 0f;
                downY2 = 0f;
            case MotionEvent.ACTION_POINTER_UP:
                resetPressState();
                break;
            default:
                Locale locale = Locale.ENGLISH;
                Logger.log(Log.DEBUG, TAG, "do not handle doScalingView for event:" + event);
                break;
        }
    }

    private void resetPressState() {
        // The paired listener's touch is reset only if a second finger had been down.
        if (mPressSecondFinger) {
            mTouchHandler.resetTouch();
            mStartScaled = false;
        }
        mPressSecondFinger = false;
    }

    private void doingPivot(View view, MotionEvent event) {
        float spacing = getSpacing(event);
        float deltaSpacing = spacing - mSpacing;
        // Spread change relative to view width: with width 1000, fingers 200 px farther apart give
        // +0.2, while 150 px closer give -0.15, boosted by 1.5 to -0.225 so zooming out runs
        // faster.
        float deltaScale = deltaSpacing / view.getWidth();
        if (deltaSpacing < 0 && Math.abs(deltaScale) > 0.010f) {
            deltaScale *= 1.5;
        }
        float newScale = view.getScaleX() + deltaScale;
        // Scaling starts only after spreading more than 100 px, or pinching in more than 100 px
        // while both axes exceed 1.1; until then a zoomed view is panned instead.
        boolean isZoom = deltaSpacing > 100;
        boolean isZoomOut = deltaSpacing < -100 && view.getScaleX() > 1.1 && view.getScaleY() > 1.1;
        if (isZoom || isZoomOut) {
            mStartScaled = true;
        }
        if (mStartScaled) {
            // 从初始比例首次放大时，记录放大中心点
            if (mNeedPivoted && deltaSpacing > 100) {
                setPivot(view, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                mNeedPivoted = false;
            }
            setScale(view, Math.min(Math.max(newScale, mMinScale), mMaxScale));
        } else {
            if (view.getScaleX() > 1) {
                // Midpoint shift since the press: both fingers moving 30 px right gives dx 30, so
                // the pivot moves by -30.
                float dx = ((event.getX(0) + event.getX(1)) - downX1 - downX2) / 2;
                float dy = ((event.getY(0) + event.getY(1)) - downY1 - downY2) / 2;
                setSelfPivot(view, -dx, -dy);
            }
        }
    }

    // clamp the pivot to Rect(-left, -top, width + right, height + bottom)
    private void setSelfPivot(View view, float dx, float dy) {
        // Bounds depend on each coordinate's sign: negatives are floored at -left or -top,
        // positives capped at width+right or height+bottom; the pivot is set, and the listener
        // told, only when it changes.
        float x = view.getPivotX() + dx;
        float y = view.getPivotY() + dy;
        int left = mPinchOffset.left;
        int top = mPinchOffset.top;
        int right = view.getWidth() + mPinchOffset.right;
        int bottom = view.getHeight() + mPinchOffset.bottom;
        if (x < 0 && y < 0) {
            x = Math.max(-left, x);
            y = Math.max(-top, y);
        } else if (x > 0 && y < 0) {
            y = Math.max(-top, y);
            x = Math.min(right, x);
        } else if (x < 0 && y > 0) {
            x = Math.min(Math.max(-left, x), 0);
            y = Math.min(bottom, y);
        } else {
            x = Math.min(right, x);
            y = Math.min(bottom, y);
        }
        if (x != view.getPivotX() || y != view.getPivotY()) {
            setPivot(view, x, y);
        }
    }

    private void setPivot(View view, float x, float y) {
        view.setPivotX(x);
        view.setPivotY(y);
        if (mZoomListener != null) {
            mZoomListener.onPivot(x, y);
        }
    }

    /**
     * Tolerates a null view, as when resetZoom runs before any touch, yet still reports the scale.
     */
    private void setScale(View view, float scale) {
        if (view != null) {
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
        if (mZoomListener != null) {
            mZoomListener.onZoom(scale);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // only handle events with two or more fingers
        if (event.getPointerCount() > 1) {
            doScalingView(v, event);
            // Remembers the view so resetZoom can act on it later.
            mView = v;
            return true;
        }
        return false;
    }

    public void resetZoom() {
        // Saves the configured offset and restores it after scale is reset to 1.
        Rect rect = mPinchOffset;
        setZoomOffset(new Rect());
        setScale(mView, 1f);
        mPinchOffset = rect;
    }

    public void setZoomListener(ZoomListener listener) {
        mZoomListener = listener;
    }

    public void setZoomOffset(Rect offset) {
        mPinchOffset = offset;
    }

    public void setZoomRatio(float minScale, float maxScale) {
        // Out-of-range values are ignored, but the requested values are still logged.
        if (minScale > 0 && maxScale > 1) {
            mMinScale = minScale;
            mMaxScale = maxScale;
        }
        Logger.log(Log.INFO, TAG, "scaling range[" + minScale + "," + maxScale + "]");
    }

    /**
     * calculate the distance between the first two fingers
     */
    private float getSpacing(MotionEvent event) {
        return getSpacing(event.getX(0), event.getX(1), event.getY(0), event.getY(1));
    }

    /**
     * calculate the distance between the first two fingers
     */
    private float getSpacing(float x0, float x1, float y0, float y1) {
        // For example, points (0,0) and (30,40) are 50 px apart.
        float x = x0 - x1;
        float y = y0 - y1;
        return (float) Math.sqrt(x * x + y * y);
    }

    public interface ZoomListener {

        void onPivot(float x, float y);

        void onZoom(float scales);
    }
}
