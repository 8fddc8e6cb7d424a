package com.tencent.tcr.sdk.api.view;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.tcr.sdk.api.TcrSession;
import com.tencent.tcr.sdk.api.TouchScreen;
import com.tencent.tcr.sdk.hide.ObservableHub;

/**
 * Touches on the render view of a cloud phone go to its screen: the pointer of each event, at its
 * place inside the video's viewport, with the viewport's size as the screen size (the far side
 * scales it to its own). For example, with the video drawn at (240, 0) 1440x1080, a touch at
 * (960, 540) is sent as (720, 540) in 1440x1080.
 */
public class MobileTouchListener implements View.OnTouchListener {
    private final TouchScreen mTouchScreen;
    private TcrRenderView mRenderView;

    public MobileTouchListener(TcrSession session) {
        mTouchScreen = (TouchScreen) session;
    }

    public void setRenderView(TcrRenderView renderView) {
        mRenderView = renderView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // x, y, width and height of the video in the view (ViewPort's Rect convention).
        Rect viewPort = ObservableHub.viewPort.viewPortRect;
        if (viewPort == null || viewPort.right < 1 || viewPort.bottom < 1) {
            // No video drawn yet: the view's own size stands for the screen.
            viewPort = new Rect(0, 0, v.getWidth(), v.getHeight());
        }
        int index = event.getActionIndex();
        mTouchScreen.touch(event.getX(index) - viewPort.left, event.getY(index) - viewPort.top,
                ObservableHub.viewPort.rotation.getValue(), event.getAction(), viewPort.right, viewPort.bottom,
                event.getEventTime(), event.getEventTime() - event.getDownTime(), event.getTouchMajor(index),
                event.getTouchMinor(index), event.getOrientation(index), event.getPressure(index),
                event.getToolMajor(index), event.getToolMinor(index));
        return true;
    }
}
