// Stand-in for HighLight (zhy.com.highlight), a guide-overlay library not served here. Dims the
// activity's window, cuts a light shape out of the dimming round each added view, and places each
// view's tip layout where its position callback says. With intercept on, a tap anywhere removes
// the overlay; otherwise taps outside the tips reach the views underneath.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.shape.BaseLightShape;

public class HighLight {
    private static final int MASK_COLOR = 0xCC000000;

    private final Context context;
    private final List<ViewPosInfo> infos = new ArrayList<>();
    private boolean intercept = true;
    private HighLightView overlay;

    public HighLight(Context context) {
        this.context = context;
    }

    public boolean getIntercept() {
        return intercept;
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    public HighLight addHighLight(View view, int decorLayoutId, OnPosCallback onPosCallback, BaseLightShape lightShape) {
        ViewPosInfo info = new ViewPosInfo();
        info.view = view;
        info.layoutId = decorLayoutId;
        info.onPosCallback = onPosCallback;
        info.lightShape = lightShape;
        infos.add(info);
        return this;
    }

    /** The overlay that holds the tips, or null when it is not shown. */
    public View getCurView() {
        return overlay;
    }

    public HighLight show() {
        Activity activity = findActivity(context);
        if (activity == null || overlay != null) {
            return this;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        overlay = new HighLightView(context);
        int[] origin = new int[2];
        decor.getLocationInWindow(origin);
        int width = decor.getWidth() > 0 ? decor.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        int height = decor.getHeight() > 0 ? decor.getHeight() : context.getResources().getDisplayMetrics().heightPixels;
        for (ViewPosInfo info : infos) {
            int[] at = new int[2];
            info.view.getLocationInWindow(at);
            float left = at[0] - origin[0];
            float top = at[1] - origin[1];
            info.bounds = new RectF(left, top, left + info.view.getWidth(), top + info.view.getHeight());
            info.marginInfo = new MarginInfo();
            if (info.onPosCallback != null) {
                info.onPosCallback.getPos(width - info.bounds.right, height - info.bounds.bottom,
                        new RectF(info.bounds), info.marginInfo);
            }
            if (info.layoutId != 0) {
                View tip = LayoutInflater.from(context).inflate(info.layoutId, overlay, false);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                MarginInfo m = info.marginInfo;
                lp.leftMargin = (int) m.leftMargin;
                lp.topMargin = (int) m.topMargin;
                lp.rightMargin = (int) m.rightMargin;
                lp.bottomMargin = (int) m.bottomMargin;
                lp.gravity = (m.rightMargin != 0 ? android.view.Gravity.END : android.view.Gravity.START)
                        | (m.bottomMargin != 0 ? android.view.Gravity.BOTTOM : android.view.Gravity.TOP);
                overlay.addView(tip, lp);
            }
        }
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    public HighLight remove() {
        if (overlay != null) {
            ViewGroup parent = (ViewGroup) overlay.getParent();
            if (parent != null) {
                parent.removeView(overlay);
            }
            overlay = null;
        }
        return this;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private class HighLightView extends FrameLayout {
        private final Paint cutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Bitmap light;

        HighLightView(Context context) {
            super(context);
            setWillNotDraw(false);
            cutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            if (w <= 0 || h <= 0) {
                return;
            }
            light = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            for (ViewPosInfo info : infos) {
                if (info.lightShape != null) {
                    info.lightShape.shape(light, info);
                }
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(MASK_COLOR);
            if (light != null) {
                canvas.drawBitmap(light, 0, 0, cutPaint);
            }
            canvas.restoreToCount(layer);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!intercept) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                remove();
            }
            return true;
        }
    }

    /** Where the tip layout goes, as margins from the window's edges. */
    public static class MarginInfo {
        public float leftMargin;
        public float topMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    /** An added view: its bounds in the window, its tip layout and its light shape. */
    public static class ViewPosInfo {
        public View view;
        public int layoutId;
        public RectF bounds;
        public MarginInfo marginInfo;
        public OnPosCallback onPosCallback;
        public BaseLightShape lightShape;
    }

    /** Works out the tip's margins from the view's bounds and its distance to the right and bottom edges. */
    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }
}
