package com.tencent.tcr.sdk.api.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.tcr.sdk.api.TcrSession;
import com.tencent.tcr.sdk.hide.ObservableHub;
import com.tencent.tcr.sdk.hide.ViewPort;

import app.util.Logger;

import java.util.Locale;
import java.util.Map;

/**
 * This class is an abstract class for rendering the stream video.
 */
public abstract class TcrRenderView extends FrameLayout {

    private static final String TAG = "TcrRenderView";
    protected final TcrRenderViewType mTcrRenderViewType;
    protected final View mRenderView;
    private final InputDeviceEventHandler mInputDeviceEventHandler;
    protected TcrRenderView.Observer mObserver;
    private View mCursor;
    private OnTouchListener mOnTouchListener;
    private boolean mEnableInputDeviceEventHandler = true;
    private boolean isMouseInputFirst = true;
    private float mCursorCoordinateX = 0f;
    private float mCursorCoordinateY = 0f;

    /**
     * Constructor.
     *
     * @param context         A Context object.
     * @param renderViewType  The render view type defined by TcrRenderViewType.
     * @param session         A TcrSession object.
     */
    public TcrRenderView(Context context, TcrRenderViewType renderViewType, TcrSession session) {
        super(context);
        mTcrRenderViewType = renderViewType;
        mRenderView = createRenderView(renderViewType);
        mRenderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRenderView.setFocusable(false);
        addView(mRenderView);
        setFocusable(true);
        mInputDeviceEventHandler = new InputDeviceEventHandler(session);
    }

    /**
     * Release the render view.
     */
    public abstract void release();

    /**
     * Set the scale of the video frame.
     *
     * @param scaleType The scale type defined by ScaleType.
     */
    public abstract void setVideoScaleType(ScaleType scaleType);

    /**
     * Set the rotation of the video frame.
     *
     * @param videoRotation The video rotation defined by VideoRotation.
     */
    public abstract void setVideoRotation(VideoRotation videoRotation);

    /**
     * Set whether draw debug view or not.
     *
     * @param drawDebugView whether debug information is displayed on the view.
     */
    public abstract void setDisplayDebugView(boolean drawDebugView);

    /**
     * Delegate onFrame() when the video frame has been rendered.
     *
     * @param videoFrameCallbackFps The frame number per second.
     */
    public abstract void setEnableFrameCallback(float videoFrameCallbackFps);

    /**
     * enable or disable superResolution.
     *
     * @param enableSuperResolution a boolean value. If value is true, superResolution is enabled,
     *                              otherwise superResolution will be disabled.
     */
    public abstract void setEnableSuperResolution(boolean enableSuperResolution);

    /**
     * Create a rendered view with the specified type. This function is called by the constructor.
     *
     * @param viewType TextureView or SurfaceView.
     * @return the created View.
     */
    public abstract View createRenderView(TcrRenderViewType viewType);

    /**
     * The render view type.
     */
    public enum TcrRenderViewType {
        SURFACE,
        TEXTURE
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // While enabled, the handler receives every generic motion event and super never sees
        // them.
        if (mEnableInputDeviceEventHandler) {
            return mInputDeviceEventHandler.handleGenericMotionEvent(event);
        } else {
            return super.dispatchGenericMotionEvent(event);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (mEnableInputDeviceEventHandler) {
            return mInputDeviceEventHandler.handleKeyEvent(keyEvent);
        } else {
            return super.dispatchKeyEvent(keyEvent);
        }
    }

    public Map getKeyCodeMapping(InputDeviceType inputDeviceType) {
        // A null inputDeviceType throws NullPointerException from the switch.
        switch (inputDeviceType) {
            case MOUSE:
                return InputDeviceEventHandler.MOUSE_MAP;
            case KEYBOARD:
                return InputDeviceEventHandler.KEYBOARD_MAP;
            case GAMEPAD:
                return InputDeviceEventHandler.GAMEPAD_MAP;
            default:
                throw new RuntimeException("getKeyCodeMapping() error inputDeviceType");
        }
    }

    /**
     * This is a no-op without a touch listener. The copy is mapped through the inverse of this
     * view's matrix (scale, pivot, translation), so the listener gets untransformed coordinates.
     * The copy is recycled afterwards, so the listener must not keep it. The caller's event is
     * left unchanged.
     */
    public void handleMotion(MotionEvent event) {
        if (mOnTouchListener == null) {
            return;
        }
        MotionEvent eventClone = MotionEvent.obtain(event);
        final android.graphics.Matrix transformMatrix = new android.graphics.Matrix();
        getMatrix().invert(transformMatrix);
        eventClone.transform(transformMatrix);
        mOnTouchListener.onTouch(this, eventClone);
        eventClone.recycle();
    }

    @Override
    public boolean onCapturedPointerEvent(MotionEvent event) {
        // Captured pointer events carry relative motion. The first one seeds the absolute position
        // from the cursor view's position, and this happens only once.
        if (mCursor != null && isMouseInputFirst == true) {
            mCursorCoordinateX = mCursor.getX();
            mCursorCoordinateY = mCursor.getY();
            isMouseInputFirst = false;
        }
        if (mEnableInputDeviceEventHandler) {
            switch (event.getAction()) {
                // MOVE deltas are summed into an absolute position and written back into the
                // event. The sum is not clamped to the view bounds. Other actions pass through
                // unchanged.
                case MotionEvent.ACTION_MOVE:
                    mCursorCoordinateX += event.getX();
                    mCursorCoordinateY += event.getY();
                    event.setLocation(mCursorCoordinateX, mCursorCoordinateY);
            }
            return mInputDeviceEventHandler.handleMouseInputEvent(event);
        } else {
            return super.onCapturedPointerEvent(event);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The viewport is recomputed only when the layout changed and the size differs from the
        // stored one.
        if (changed) {
            Logger.log(Log.VERBOSE, TAG, "onLayout");
            int scaleRatio = ViewPort.DEFAULT_VALUE;
            ViewPort viewPort = ObservableHub.viewPort;
            int width = getWidth();
            int height = getHeight();
            if (viewPort.viewWidth != width || viewPort.viewHeight != height) {
                viewPort.viewWidth = width;
                viewPort.viewHeight = height;
                Locale locale = Locale.ENGLISH;
                Logger.log(Log.DEBUG, "ViewPort", "setViewSize[" + width + "," + height + "]");
                viewPort.updateViewPort();
            }
        }
    }

    /**
     * The cursor view is created on the first call and added after the render view, so it draws on
     * top. Later calls only resize it.
     */
    public void setCursorImage(Bitmap cursor, int cursorSize) {
        if (mCursor == null) {
            Logger.log(Log.DEBUG, TAG, "add Cursor to GameView[" + cursorSize + "]");
            mCursor = new View(getContext());
            mCursor.setLayoutParams(new FrameLayout.LayoutParams(cursorSize, cursorSize));
            addView(mCursor);
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mCursor.getLayoutParams();
            params.width = cursorSize;
            params.height = cursorSize;
            mCursor.setLayoutParams(params);
        }
        mCursor.setBackgroundDrawable(new BitmapDrawable(cursor));
    }

    /**
     * Clamped to [0, width] by [0, height]. For example, x = -5 becomes 0 and x = width + 10
     * becomes width. This does nothing before setCursorImage.
     */
    public void setCursorPos(int x, int y) {
        x = Math.min(Math.max(0, x), getWidth());
        y = Math.min(Math.max(0, y), getHeight());
        if (mCursor != null) {
            ((FrameLayout.LayoutParams) mCursor.getLayoutParams()).leftMargin = x;
            ((FrameLayout.LayoutParams) mCursor.getLayoutParams()).topMargin = y;
            mCursor.setLayoutParams(mCursor.getLayoutParams());
        }
    }

    public void setCursorVisibility(boolean isShown) {
        if (mCursor != null) {
            int visibility = isShown ? VISIBLE : GONE;
            mCursor.setVisibility(visibility);
        }
    }

    /**
     * When false, key, generic and captured pointer events fall back to the default FrameLayout
     * dispatch.
     */
    public void setEnableInputDeviceHandle(boolean enableInputDeviceEventHandler) {
        mEnableInputDeviceEventHandler = enableInputDeviceEventHandler;
    }

    /**
     * Set the Observer object that receives render callbacks.
     *
     * @param observer Observer object.
     */
    public void setObserver(Observer observer) {
        mObserver = observer;
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        super.setOnTouchListener(listener);
        mOnTouchListener = listener;
        if (mOnTouchListener instanceof PcTouchListener) {
            mInputDeviceEventHandler.setPcTouchListener(((PcTouchListener) listener));
            (((PcTouchListener) listener)).setRenderView(this);
        } else if (mOnTouchListener instanceof MobileTouchListener) {
            (((MobileTouchListener) listener)).setRenderView(this);
        }
    }

    public enum ScaleType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_CROP,
        SCALE_ASPECT_FILL
    }

    public enum InputDeviceType {
        MOUSE,
        KEYBOARD,
        GAMEPAD
    }

    public enum VideoRotation {
        ROTATION_0(0),
        ROTATION_90(90),
        ROTATION_180(180),
        ROTATION_270(270);

        private final int value;

        VideoRotation(int value) {
            this.value = value;
        }

        /**
         * The value is in degrees. toString gives only the number, for example "90".
         */
        public int getValue() {
            return value;
        }

        @Override
        public String toString() {
            return Integer.toString(value);
        }
    }

    /**
     * Observer interface to listen the video callback.
     */
    public interface Observer {
        /**
         * Callback on first frame rendered after video stream start.
         */
        void onFirstFrameRendered();

        /**
         * This callback is invoked when the rended stream frame is available.
         *
         * @param frame The video frame which was rendered successfully. Format as Bitmap.
         */
        void onFrame(Bitmap frame);
    }
}
