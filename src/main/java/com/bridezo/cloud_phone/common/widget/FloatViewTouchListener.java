/*
 * Lets a view be dragged around inside its parent by following raw screen coordinates and clamping
 * it to the parent's bounds. ACTION_DOWN records the start point and the parent's size,
 * ACTION_MOVE shifts the view by the delta since the previous event and flags a drag once the
 * finger has moved more than 2 px, and ACTION_UP applies the last delta and notifies the optional
 * OnMoveOver callback. The return value hides events from the view's own handler once a drag
 * starts, so a drag does not also count as a click.
 */
package com.bridezo.cloud_phone.common.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class FloatViewTouchListener implements View.OnTouchListener {
    /**
     * lastX/lastY hold the previous event's raw position so each move applies only the step since
     * then; downX/downY keep the gesture's start point for the drag threshold.
     */
    private int lastX, lastY, downX, downY;
    /**
     * Captured on each ACTION_DOWN and used to clamp the position; both stay zero until the first
     * down.
     */
    private int parentWidth, parentHeight;
    private boolean isDrag;
    private OnMoveOver onMoveOver;

    public FloatViewTouchListener() {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        // Masking strips the pointer index bits; actions such as ACTION_CANCEL match no case and
        // leave the view where it is.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                v.setAlpha(0.9f);
                v.setPressed(true);
                v.getParent().requestDisallowInterceptTouchEvent(true);
                lastX = rawX;
                lastY = rawY;
                downX = rawX;
                downY = rawY;
                if (v.getParent() != null) {
                    ViewGroup parentView = ((ViewGroup) v.getParent());
                    parentHeight = parentView.getHeight();
                    parentWidth = parentView.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                v.setAlpha(0.9f);

                // Straight-line distance from the down point, truncated to int: moving 3 px right
                // and 1 px down gives sqrt(10), which truncates to 3 and is above 2, so a drag
                // starts and stays flagged until the next down.
                final int distance = (int) Math.sqrt((rawX - downX) * (rawX - downX) + (rawY - downY) * (rawY - downY));
                if (distance > 2 && !isDrag) {
                    isDrag = true;
                }
                float dx = rawX - lastX;
                float dy = rawY - lastY;
                float x = v.getX() + dx;
                float y = v.getY() + dy;
                // Keeps the view fully inside the parent: with a 1080 px wide parent and a 200 px
                // wide view, x ends up between 0 and 880.
                if (x < 0) {
                    x = 0;
                } else if (x > parentWidth - v.getWidth()) {
                    x = parentWidth - v.getWidth();
                }
                if (y < 0) {
                    y = 0;
                } else if (y + v.getHeight() > parentHeight) {
                    y = parentHeight - v.getHeight();
                }
                v.setX(x);
                v.setY(y);
                lastX = rawX;
                lastY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                v.setAlpha(1f);
                dx = rawX - lastX;
                dy = rawY - lastY;
                x = v.getX() + dx;
                y = v.getY() + dy;
                if (x < 0) {
                    x = 0;
                } else if (x > parentWidth - v.getWidth()) {
                    x = parentWidth - v.getWidth();
                }
                if (y < 0) {
                    y = 0;
                } else if (y + v.getHeight() > parentHeight) {
                    y = parentHeight - v.getHeight();
                }
                v.setX(x);
                v.setY(y);
                lastX = rawX;
                lastY = rawY;
                // After a tap, the view's own onTouchEvent handles the release, so pressed state
                // only needs clearing here after a drag.
                if (isDrag) {
                    v.setPressed(false);
                }
                // Runs on every up, after both drags and taps.
                if (onMoveOver != null) {
                    onMoveOver.onMoveOver();
                }
                break;
        }
        // Once isDrag is true, the view's own handler no longer receives events, including the
        // final up, so no click is performed; before that, the view handles touches as usual.
        return isDrag || v.onTouchEvent(event);
    }

    public void setOnMoveOver(OnMoveOver onMoveOver) {
        this.onMoveOver = onMoveOver;
    }

    public FloatViewTouchListener(OnMoveOver onMoveOver) {
        this.onMoveOver = onMoveOver;
    }


    public interface OnMoveOver {
        void onMoveOver();
    }
}
