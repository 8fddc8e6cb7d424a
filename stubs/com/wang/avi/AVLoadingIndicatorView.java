// Stand-in for AVLoadingIndicatorView (com.wang.avi), a loading-animation view not served here:
// three dots that pulse in turn while the view is shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private static final long PERIOD_MS = 750;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorColor = Color.WHITE;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * The attributes reach only View in this stub, so XML settings such as indicatorName and
     * indicatorColor are not applied as in the library; the color stays white until
     * setIndicatorColor is called.
     */
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * 2, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float spacing = Math.min(getWidth() / 3f, getHeight() * 1f);
        float radius = spacing / 4;
        float left = (getWidth() - spacing * 3) / 2 + spacing / 2;
        long phase = SystemClock.uptimeMillis() % PERIOD_MS;
        for (int i = 0; i < 3; i++) {
            // Each dot is brightest a third of a period after the one before it.
            float t = ((phase + i * PERIOD_MS / 3) % PERIOD_MS) / (float) PERIOD_MS;
            float scale = 0.4f + 0.6f * Math.abs(1 - 2 * t);
            paint.setColor(indicatorColor);
            canvas.drawCircle(left + i * spacing, getHeight() / 2f, radius * scale, paint);
        }
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            postInvalidateOnAnimation();
        }
    }
}
