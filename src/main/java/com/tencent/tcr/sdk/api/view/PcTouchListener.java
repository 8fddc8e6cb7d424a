/*
 * Turns touches on a render view into remote mouse input for a session. Single-finger moves become
 * absolute cursor positions, relative moves, or raw deltas, and taps become click, long-press or
 * double-click callbacks timed through a Handler. onTouch first offers each event to the zoom
 * handler and swallows pointer down/up. Other events go through processSingleFinger, which records
 * the down point, drives movement and then classifies clicks. It observes the session for cursor
 * image and cursor state events, and the ViewPort observable for the viewport size used to scale
 * remote coordinates. Cursor drawing needs setRenderView, and release detaches both observers.
 */
package com.tencent.tcr.sdk.api.view;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.tencent.tcr.sdk.api.Mouse;
import com.tencent.tcr.sdk.api.TcrSession;
import com.tencent.tcr.sdk.api.data.CursorImageInfo;
import com.tencent.tcr.sdk.api.data.CursorState;
import com.tencent.tcr.sdk.api.data.RemoteDesktopInfo;
import com.tencent.tcr.sdk.hide.RemoteSession;
import com.tencent.tcr.sdk.hide.ObservableHub;
import com.tencent.tcr.sdk.hide.TcrSdkContext;
import com.tencent.tcr.sdk.hide.ViewPort;
import com.tencent.tcr.sdk.plugin.impl.TcrSessionImpl;

import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import app.util.Logger;
import app.util.ThreadUtils2;

/**
 * Handles mouse click and move.
 */
public class PcTouchListener implements View.OnTouchListener, Observer {

    /**
     * Message codes for mHandler; each one is a deferred click decision that later touches can
     * cancel with removeMessages.
     */
    protected static final int LONG_PRESS = 1;
    protected static final int SINGLE_CLICK = 2;
    private static final String TAG = "PcTouchListener";
    /**
     * Full viewport width or height maps to this value on the remote side; a point 540 px into a
     * 1080-wide viewport is sent as 4096.
     */
    private static final int MAXVALUE = 8192;
    /**
     * Cursor image events store the hotspot and bitmap on the calling thread, then redraw on the
     * main thread. Cursor state events keep the current move mode and sensitivity and change only
     * cursor visibility.
     */
    private final TcrSession.Observer mSessionObserver = new TcrSession.Observer() {

        @Override
        public void onEvent(TcrSession.Event event, Object data) {
            switch (event) {
                case CURSOR_IMAGE_INFO:
                    CursorImageInfo cursorInfo = (CursorImageInfo) data;
                    if (cursorInfo == null) {
                        Logger.log(Log.WARN, TAG, "onEvent() EVENT_CURSOR_IMAGE_INFO, eventData=null");
                        return;
                    }
                    Bitmap cursorBitmap = ((CursorImageInfo) data).cursorBitmap;
                    if (cursorBitmap == null) {
                        Logger.log(Log.WARN, TAG, "onEvent() EVENT_CURSOR_IMAGE_INFO cursorBitmap=null");
                        return;
                    }
                    mHotSpotX = cursorInfo.hotSpotX;
                    mHotSpotY = cursorInfo.hotSpotY;
                    mCursorBitmap = cursorBitmap;
                    // updateCursor touches the render view, so it is run on the main thread
                    // instead of the event thread.
                    ThreadUtils2.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            updateCursor();
                        }
                    });
                    break;
                case CURSOR_STATE_CHANGE:
                    // A null state leaves the mouse config unchanged.
                    CursorState state = (CursorState) data;
                    //设置mousecofig参数，暂定三个：移动方式，移动灵敏度，光标样式
                    if (state != null) setMouseConfig(mIsRelativeMove, mMoveSensitivity, state.cursorShowState);
                    break;
            }
        }

    };
    /**
     * Built with only a callback, so it runs on the looper of the thread that constructs this
     * listener.
     */
    protected final Handler mHandler =
            new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    switch (msg.what) {
                        // Reached only when the long-press timeout passes with no lift and no move
                        // past slop. It sends the long-click down, cancels any pending single
                        // click and ends click tracking, so the next down starts a fresh gesture.
                        case LONG_PRESS:
                            mIsLongPressed = true;
                            longClickDown();
                            mHandler.removeMessages(SINGLE_CLICK);
                            mIsClicking = false;
                            break;
                        // Reached after the double-tap timeout with no second down, or at once
                        // when only a long-click listener is set. It reports a whole click, down
                        // then up, to the short-click listener.
                        case SINGLE_CLICK:
                            clickDown();
                            clickUp();
                            mIsClicking = false;
                            break;
                        default:
                            Logger.log(Log.DEBUG, TAG,
                                       String.format(Locale.ENGLISH,
                                                     "do not handle Message for what:%d.",
                                                     msg.what));
                            break;
                    }
                    return true;
                }
            });
    private OnClickListener mLongClickListener;
    private OnClickListener mShortClickListener;
    private OnDoubleClickListener mDoubleClickListener;
    /**
     * Position of the first down of a possible double click; doubleClick moves the remote cursor
     * here before firing.
     */
    private float mClickingPosX;
    private float mClickingPosY;
    /**
     * True from the first deferred down until the gesture resolves as a long press, single click,
     * double click or move.
     */
    private boolean mIsClicking = false;
    private boolean mIsLongPressed = false;
    private boolean mIsMoving = false;
    /**
     * Set when a second down fires the double click, so the up that follows is swallowed instead
     * of scheduling a single click.
     */
    private boolean mDoubleClickFinished;
    private TcrRenderView mRenderView;
    /**
     * Down point used as the baseline for the touch-slop check in isMoved; resetTouch zeroes it.
     */
    private float mTouchDownX;
    private float mTouchDownY;
    //move by remote position mode usage
    private RemoteSession mSession;
    /**
     * Previous event of the current gesture; movement is measured from it, and it is cleared on up
     * so a new gesture does not inherit a jump from the last one.
     */
    private TouchEvent mLastTouch;
    /**
     * Local view position last sent as the cursor position; relative mode adds scaled deltas to
     * it.
     */
    private float mAccumulatedX;
    private float mAccumulatedY;
    /**
     * -1 until the first event; that event then carries half the render view size as its movement,
     * and later ones start from 0.
     */
    private int mInitMovementX = -1;
    private int mInitMovementY = -1;
    /**
     * Taken from the ViewPort observable; a zero value blocks remote moves and cursor updates.
     */
    private int mViewPortWidth, mViewPortHeight;
    //光标部分
    private Bitmap mCursorBitmap;
    private boolean mIsCursorShown = false;
    /**
     * Pixel offset of the pointing spot inside the cursor bitmap, subtracted when placing the
     * bitmap.
     */
    private int mHotSpotX;
    private int mHotSpotY;
    private boolean mIsRelativeMove = false; //相对移动
    /**
     * Multiplier for deltas in relative and delta modes; setMouseConfig only accepts values in
     * [0.01, 10].
     */
    private float mMoveSensitivity = 1.0f;
    private boolean mCursorVisibility = true;//光标是否显示
    /**
     * When set, the cursor is hidden and moves are sent as raw deltas.
     */
    private boolean mIsCursorLocked = false;
    private PcZoomHandler mPcZoomHandler = new PcZoomHandler(this);

    /**
     * 构造函数
     * @param session TcrSession实例
     */
    public PcTouchListener(final TcrSession session) {
        // Because the long-click listener is non-null by default, downs take the deferred path in
        // determineClickEvents unless setLongClickListener(null) is called.
        mShortClickListener = new PcClickListener(session);
        mLongClickListener = new PcClickListener(session);
        // The session is cast to RemoteSession here and to TcrSessionImpl wherever the mouse or
        // desktop info is needed.
        mSession = (RemoteSession) session;
        ((TcrSessionImpl) mSession).addObserver(mSessionObserver);

        // Viewport changes arrive in update() as a Rect.
        ObservableHub.viewPort.addObserver(this);
    }

    /**
     * Maps down to 0, move to 2 and every other action, such as up or cancel, to 1.
     */
    private int actionType(MotionEvent event) {
        int actionType = (event.getActionMasked() == MotionEvent.ACTION_DOWN) ?
                0 : 1;
        actionType = (event.getActionMasked() == MotionEvent.ACTION_MOVE) ?
                2 : actionType;
        return actionType;
    }

    private void clickDown() {
        Logger.log(Log.DEBUG, TAG, "click down.");
        if (mShortClickListener != null) {
            mShortClickListener.onClickDown();
        }
    }

    private void clickUp() {
        Logger.log(Log.DEBUG, TAG, "click up.");
        if (mShortClickListener != null) {
            mShortClickListener.onClickUp();
        }
    }

    /**
     * Immediate clicks are sent only when neither the long-click nor the double-click listener is
     * set. Otherwise the down is deferred and resolved by handler messages, a second down, a move
     * past slop, or the up branch.
     */
    private void determineClickEvents(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mIsMoving = false;
                if (mLongClickListener == null && mDoubleClickListener == null) {
                    // 既没有注册长点和双击的回调时，按下立马就回调
                    clickDown();
                } else {
                    // 注册了长点或双击，第一次按下不回调按下事件
                    if (mIsClicking) {
                        // 双击手势只需要上报一次即可，所以在第二次按下时直接取消后续流程
                        // 并且在这里直接触发双击的回调
                        mHandler.removeMessages(SINGLE_CLICK);
                        doubleClick();
                        mIsClicking = false;
                        mDoubleClickFinished = true;
                    } else {
                        // 记下按下时的位置，双击上报远端时需要先把鼠标定位到最新的位置
                        mClickingPosX = event.getX(0);
                        mClickingPosY = event.getY(0);
                        // LONG_PRESS fires after the long-press timeout unless a move past slop or
                        // an up removes it first.
                        pendingLongClickDown();
                        mIsClicking = true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Jitter within the touch slop keeps the tap alive; only a larger move cancels the
                // pending long press and click tracking.
                if (isMoved(mTouchDownX, mTouchDownY, event)) {
                    mHandler.removeMessages(LONG_PRESS);
                    Logger.log(Log.VERBOSE, TAG, "determineClickEvents() move");
                    if (!mIsMoving) {
                        mIsMoving = true;
                        mIsClicking = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting before the long-press timeout cancels it.
                mHandler.removeMessages(LONG_PRESS);
                Logger.log(Log.VERBOSE, TAG, "determineClickEvents() up");
                // Branch order: a finished long press is released first, then a double-click
                // listener waits for a second tap, then the plain up pairs with the immediate
                // down, and otherwise a still tap becomes a click.
                if (mLongClickListener != null && mIsLongPressed) {
                    longClickUp();
                } else if (mDoubleClickListener != null) {
                    if (mDoubleClickFinished) {
                        // 两次按下中间的up，不需要上报
                        mDoubleClickFinished = false;
                        return;
                    }
                    // If no second down arrives within the double-tap timeout, SINGLE_CLICK
                    // reports the whole click.
                    mHandler.sendEmptyMessageDelayed(SINGLE_CLICK, ViewConfiguration.getDoubleTapTimeout());
                } else if (mLongClickListener == null) {
                    // Both listeners are null here, so this up pairs with the clickDown already
                    // sent on down.
                    clickUp();
                } else {
                    // Only a long-click listener is set: a tap that did not move is reported as a
                    // click at once through the handler, and a drag sends nothing on release.
                    if (!mIsMoving) {
                        mHandler.sendEmptyMessage(SINGLE_CLICK);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The remote cursor is first moved to the first tap's position so the double click lands where
     * the user tapped.
     */
    private void doubleClick() {
        Logger.log(Log.DEBUG, TAG, "double click.");
        if (mDoubleClickListener != null) {
            moveRemotePosTo(mClickingPosX, mClickingPosY);
            mDoubleClickListener.onDoubleClick();
        }
    }

    private int getRenderViewHeight() {
        return (mRenderView == null) ? 0 : mRenderView.getHeight();
    }

    private int getRenderViewWidth() {
        return (mRenderView == null) ? 0 : mRenderView.getWidth();
    }

    /**
     * Squared distance is compared with squared slop to avoid a square root. With slop 8 the limit
     * is 64: a move of (5,6) gives 61, not moved, while (6,6) gives 72, moved. Coordinates are
     * truncated to int first, and any exception counts as not moved.
     */
    private boolean isMoved(float touchDownX, float touchDownY, MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            return false;
        }
        int moveTranCount;
        int scaledTouchSlop;
        ViewConfiguration configuration = ViewConfiguration.get(TcrSdkContext.context);

        scaledTouchSlop = configuration.getScaledTouchSlop();
        moveTranCount = scaledTouchSlop * scaledTouchSlop;
        double distance;
        try {
            int disX = (int) (touchDownX - event.getX(0));
            int disY = (int) (touchDownY - event.getY(0));
            distance = disX * disX + disY * disY;
            if (distance > moveTranCount) {
                return true;
            } else {
                return false;
            }
        } catch (Exception mException) {
            return false;
        }
    }

    /**
     * Unlike updateCursor, this applies only the configured flag and the lock, not the remote
     * cursor state.
     */
    private void applyCursorVisibility() {
        // If the cursor is lock, hide the cursor
        mRenderView.setCursorVisibility(
                mIsCursorLocked ? false : mCursorVisibility
        );
    }

    private void hideCursor() {
        mRenderView.setCursorVisibility(false);
    }

    private void longClickDown() {
        Logger.log(Log.DEBUG, TAG, "long click down.");
        if (mLongClickListener != null) {
            mLongClickListener.onClickDown();
        }
    }

    private void longClickUp() {
        Logger.log(Log.DEBUG, TAG, "long click up.");
        if (mLongClickListener != null) {
            mLongClickListener.onClickUp();
        }
        // Cleared so the next up is not taken as another long-click release.
        mIsLongPressed = false;
    }

    private void markTouchDown(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouchDownX = event.getX(0);
            mTouchDownY = event.getY(0);
        }
    }

    /**
     * Scales a local delta into remote units. With movement 10 px, sensitivity 2 and a viewport
     * 1024 wide, it sends 20 * 8192 / 1024 = 160. Nothing is sent while the viewport size is
     * unknown.
     */
    private void moveDeltaToRemoteSystem(float movementX, float movementY) {
        if (mViewPortWidth != 0 && mViewPortHeight != 0) {
            float modifiedDeltaX = movementX * mMoveSensitivity;
            float modifiedDeltaY = movementY * mMoveSensitivity;
            final Mouse mouse = ((TcrSessionImpl) mSession).getMouse();
            mouse.onMouseDeltaMove(
                    (int)(modifiedDeltaX * MAXVALUE / mViewPortWidth),
                    (int)(modifiedDeltaY * MAXVALUE / mViewPortHeight)
            );
        } else {
            Logger.error(TAG, String.format(Locale.ENGLISH,
                                            "Cannot calculate remote pos, viewport:[%d,%d]",
                                            mViewPortWidth, mViewPortHeight));
        }
    }

    /**
     * Centers the render view in the viewport, offsets by half the size difference, clamps to the
     * viewport, then scales to MAXVALUE. With a viewport 1200 wide and a view 1000 wide the offset
     * is 100; a touch at x=500 becomes 600, sent as 600 * 8192 / 1200 = 4096.
     */
    private void moveRemotePosTo(float localX, float localY) {
        if (mViewPortWidth == 0 || mViewPortHeight == 0) {
            Logger.error(TAG, String.format(
                    Locale.ENGLISH,
                    "Cannot calculate remote pos, viewport:[%d,%d]",
                    mViewPortWidth, mViewPortHeight
            ));
            return;
        }

        int offsetX = (mViewPortWidth - getRenderViewWidth()) / 2;
        int offsetY = (mViewPortHeight - getRenderViewHeight()) / 2;

        float clampedX = localX + offsetX;
        clampedX = Math.max(0, clampedX);
        clampedX = Math.min(mViewPortWidth, clampedX);
        float clampedY = localY + offsetY;
        clampedY = Math.max(0, clampedY);
        clampedY = Math.min(mViewPortHeight, clampedY);

        float percentX = clampedX * MAXVALUE / mViewPortWidth;
        float percentY = clampedY * MAXVALUE / mViewPortHeight;

        Logger.log(Log.VERBOSE, TAG, "move to calculated ("+(int)percentX+","+(int)percentY+")"+",origin:["+
                localX+","+localY+"]"+
                "offset:["+offsetX+","+offsetY+"]");
        ((TcrSessionImpl) mSession).getMouse().onMouseMoveTo(
                (int) percentX,
                (int) percentY);
    }

    /**
     * The first event this listener builds gets half the render view size as its movement. Later
     * events start with 0, and while a previous event exists their movement is the position change
     * since it. For example, a move from (100,50) to (110,45) gives movement (10,-5).
     */
    private TouchEvent obtainTouchEvent(MotionEvent event) {
        if (mInitMovementX == -1 || mInitMovementY == -1) {
            mInitMovementX = getRenderViewWidth() / 2;
            mInitMovementY = getRenderViewHeight() / 2;
        }

        TouchEvent touchEvent = new TouchEvent(actionType(event), event.getX(0), event.getY(0),
                                               mInitMovementX, mInitMovementY, System.currentTimeMillis());
        mInitMovementX = 0;
        mInitMovementY = 0;
        if (mLastTouch != null) {
            touchEvent.movementX = touchEvent.x - mLastTouch.x;
            touchEvent.movementY = touchEvent.y - mLastTouch.y;
        }
        mLastTouch = touchEvent;
        return touchEvent;
    }

    /**
     * The local cursor is drawn and the remote position is sent from the same local coordinates.
     */
    private void onMoveTo(float x, float y) {
        updateCursorPos(x, y);
        moveRemotePosTo(x, y);
    }

    /**
     * 长点击需要按住一段时间后再上报按下事件，所以按下时先发起一个延时任务，Event则相当于任务延时结束
     */
    private void pendingLongClickDown() {
        // Reset so a long press from an earlier gesture cannot carry over.
        mIsLongPressed = false;
        mHandler.sendEmptyMessageDelayed(LONG_PRESS, ViewConfiguration.getLongPressTimeout());
        Logger.log(Log.VERBOSE, TAG, "pendingLongClickDown()");
    }

    /**
     * The zoom handler gets the first look. Pointer down/up are consumed even when it declines, so
     * extra fingers never start click logic, but a declined multi-finger move still reaches the
     * single-finger path.
     */
    private boolean processMultipleFinger(View view, MotionEvent event) {
        return (mPcZoomHandler != null && mPcZoomHandler.onTouch(view, event))
                || event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN
                || event.getActionMasked() == MotionEvent.ACTION_POINTER_UP;
    }

    /**
     * The down point is recorded before click classification, so the slop check in
     * determineClickEvents has its baseline.
     */
    private void processSingleFinger(MotionEvent event) {
        markTouchDown(event);
        processTouchEvent(event);
        determineClickEvents(event);
    }

    private void processTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            //处理移动事件
            processMoveEvent(event);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Clearing on up makes the next gesture's first event carry no delta from this one.
            mLastTouch = null;
        }

    }

    /**
     * Does nothing until the session, viewport width, desktop info, remote height, bitmap and
     * render view are all available. The draw width follows the remote screen height: a 32-px-high
     * bitmap on a 1080-high desktop with a 2160-wide viewport is drawn 64 wide. Visibility
     * combines the configured flag with the remote cursor state, and the lock overrides both.
     */
    private void updateCursor() {
        if (mSession == null) {
            Logger.log(Log.DEBUG, TAG, "updateCursor() mSession=null");
            return;
        }
        if (mViewPortWidth == 0) {
            Logger.log(Log.DEBUG, TAG, "updateCursor() mViewPortWidth=0");
            return;
        }
        RemoteDesktopInfo remoteDesktopInfo = ((TcrSessionImpl) mSession).remoteDesktopInfo;
        if (remoteDesktopInfo == null) {
            Logger.log(Log.DEBUG, TAG, "updateCursor() remoteDesktopInfo=null");
            return;
        }
        if (remoteDesktopInfo.mScreenHeight == 0) {
            Logger.log(Log.DEBUG, TAG, "updateCursor() mRemoteHeight=0");
            return;
        }
        if (mCursorBitmap == null) {
            Logger.log(Log.DEBUG, TAG, "updateCursor() mCursorBitmap=null");
            return;
        }
        if (mRenderView == null) {
            Logger.log(Log.DEBUG, TAG, "updateCursor() renderView=null");
            return;
        }
        //可以认为目前远程桌面是横屏模式，以横向方向的比例来推算光标大小
        //也就是认为光标大小是始终和远程桌面横屏方向保持一致
        int imgDrawWidth = (int) (mCursorBitmap.getHeight() * 1.0 / remoteDesktopInfo.mScreenHeight * mViewPortWidth);
        mRenderView.setCursorImage(mCursorBitmap, imgDrawWidth);

        if (mCursorVisibility) {
            mRenderView.setCursorVisibility(remoteDesktopInfo.mCursorShowing);
        } else {
            mRenderView.setCursorVisibility(false);
        }

        // If mouse is locked, hide the cursor
        if (mIsCursorLocked) {
            mRenderView.setCursorVisibility(false);
        }

        // Only the first successful update centers the cursor; later updates leave its position
        // alone.
        if (!mIsCursorShown) {
            updateCursorPos(getRenderViewWidth() / 2f, getRenderViewHeight() / 2f);
        }
        mIsCursorShown = true;
    }

    /**
     * Subtracting the hotspot puts the pointing pixel under the touch; a hotspot of (4,2) at
     * (100,100) places the bitmap at (96,98).
     */
    private void updateCursorPos(float x, float y) {
        if (mRenderView == null) {
            Logger.log(Log.DEBUG, TAG, "updateCursorPos() renderView=null");
            return;
        }
        mRenderView.setCursorPos((int) (x - mHotSpotX), (int) (y - mHotSpotY));
    }

    /**
     * 获取缩放手势处理类实例
     */
    public PcZoomHandler getZoomHandler() {
        return mPcZoomHandler;
    }

    /**
     * 禁用光标
     *
     * @param lock 是否禁用光标
     */
    public void lockMouse(boolean lock) {
        // Visibility changes are posted to the view's thread; unlocking runs the full updateCursor
        // to restore the image and state.
        mIsCursorLocked = lock;
        if (mRenderView != null) {
            if (lock) {
                mRenderView.post(this::hideCursor);
            } else {
                mRenderView.post(this::updateCursor);
            }
        }
    }

    /**
     * 触摸事件回调
     *
     * @param v     被触摸的View
     * @param event 触摸事件
     * @return 是否消耗
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event is consumed, so other handlers on the view never see these touches.
        if (processMultipleFinger(v, event)) {
            return true;
        }

        processSingleFinger(event);
        return true;
    }

    /**
     * obtainTouchEvent runs before the desktop-info check, so the last-touch chain advances even
     * when the event is dropped.
     */
    public void processMoveEvent(MotionEvent event) {
        if (mSession == null) {
            Logger.log(Log.DEBUG, TAG, "processMoveEvent(event) failed, mSession=null");
            return;
        }

        TouchEvent te = obtainTouchEvent(event);
        RemoteDesktopInfo remoteDesktopInfo = ((TcrSessionImpl) mSession).remoteDesktopInfo;
        if (remoteDesktopInfo == null) {
            Logger.log(
                    Log.DEBUG, TAG,
                    "processMoveEvent(event) failed, remoteDesktopInfo=null");
            return;
        }

        // When locked or when the remote cursor is hidden, a down still sets the absolute position
        // once and later moves are sent as deltas. Otherwise relative mode accumulates scaled
        // movement, and absolute mode follows the finger.
        if (mIsCursorLocked || !remoteDesktopInfo.mCursorShowing) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Should not update cursor position by delta
                mAccumulatedX = te.x;
                mAccumulatedY = te.y;
                onMoveTo(mAccumulatedX, mAccumulatedY);
                return;
            }
            moveDeltaToRemoteSystem(te.movementX, te.movementY);
        } else {
            if (mIsRelativeMove) {
                mAccumulatedX += te.movementX * mMoveSensitivity;
                mAccumulatedY += te.movementY * mMoveSensitivity;
                onMoveTo(mAccumulatedX, mAccumulatedY);
            } else {
                mAccumulatedX = te.x;
                mAccumulatedY = te.y;
                onMoveTo(mAccumulatedX, mAccumulatedY);
            }
        }
    }

    /**
     * 释放
     */
    public void release() {
        // Removal takes the observers lock the session uses. After mSession is null,
        // processMoveEvent and updateCursor return early.
        TcrSessionImpl sessionImpl = (TcrSessionImpl) mSession;
        synchronized (sessionImpl.observers) {
            sessionImpl.observers.removeElement(mSessionObserver);
        }
        mSession = null;
        ObservableHub.viewPort.deleteObserver(this);
    }

    /**
     * Cancels both pending click decisions and zeroes the slop baseline.
     */
    public void resetTouch() {
        Logger.log(Log.DEBUG, TAG, "reset Touch");
        mTouchDownX = 0;
        mTouchDownY = 0;
        mHandler.removeMessages(LONG_PRESS);
        mHandler.removeMessages(SINGLE_CLICK);
    }

    /**
     * 设置左键回调
     *
     * @param doubleClickListener 回调类实例
     */
    public void setDoubleClickListener(OnDoubleClickListener doubleClickListener) {
        mDoubleClickListener = doubleClickListener;
    }

    /**
     * 设置右键回调
     *
     * @param longClickListener 回调类实例
     */
    public void setLongClickListener(
            OnClickListener longClickListener) {
        this.mLongClickListener = longClickListener;
    }

    /**
     * moveMode true selects relative movement. An out-of-range sensitivity keeps the previous
     * value while the other two settings still apply, and visibility is applied on the view's
     * thread.
     */
    public void setMouseConfig(final boolean moveMode,
                               final float moveSensitivity,
                               final boolean cursorVisibility) {
        mIsRelativeMove = moveMode;
        mCursorVisibility = cursorVisibility;
        if (moveSensitivity >= 0.01 && moveSensitivity <= 10) {
            mMoveSensitivity = moveSensitivity;
        } else {
            Logger.log(
                    Log.WARN, TAG,
                    "setMouseConfig moveSensitivity failed,moveSensitivity needs to be "
                            + "in the range [0.01,10.0]. Now moveSensitivity="
                            + mMoveSensitivity);
        }

        if (mRenderView != null) {
            mRenderView.post(this::applyCursorVisibility);
        }
    }

    /**
     * @param videoView 视频渲染UI View
     */
    public void setRenderView(TcrRenderView videoView) {
        mRenderView = videoView;
    }

    /**
     * 设置远程位置移动模式缩放处理类
     *
     * @param pcZoomHandler 处理类
     */
    public void setZoomHandler(PcZoomHandler pcZoomHandler) {
        // Passing null turns off zoom handling; processMultipleFinger checks for it.
        mPcZoomHandler = pcZoomHandler;
    }

    /**
     * 设置左击回调
     *
     * @param shortClickListener 回调类实例
     */
    public void setShortClickListener(
            OnClickListener shortClickListener) {
        mShortClickListener = shortClickListener;
    }

    /**
     * The viewport Rect's right and bottom are used as width and height, then the cursor is
     * redrawn at the new scale.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof ViewPort) {
            Rect viewPort = (Rect) arg;
            mViewPortWidth = viewPort.right;
            mViewPortHeight = viewPort.bottom;
            updateCursor();
        }
    }

    /**
     * 点击回调接口
     */
    public interface OnClickListener {
        void onClickDown();

        void onClickUp();
    }

    /**
     * 双击回调接口
     */
    public interface OnDoubleClickListener {
        void onDoubleClick();
    }

    /**
     * Snapshot of one touch: position, movement since the previous event (or the initial
     * movement), action code from actionType and wall-clock time.
     */
    public static final class TouchEvent {

        int actionType;
        float x;
        float y;
        float movementX;
        float movementY;
        long eventTime;

        public TouchEvent(int actionType, float x, float y, float movementX, float movementY,
                long eventTime) {
            this.actionType = actionType;
            this.x = x;
            this.y = y;
            this.movementX = movementX;
            this.movementY = movementY;
            this.eventTime = eventTime;
        }
    }
}
