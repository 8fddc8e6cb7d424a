// Stand-in for HighLight (zhy.com.highlight), a guide-overlay library not served here: a light
// shape. It may move or grow the view's bounds first, then draws itself opaque onto the light
// bitmap, where it becomes a hole in the dimming.
package zhy.com.highlight.shape;

import android.graphics.Bitmap;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public abstract class BaseLightShape {
    protected float dx;
    protected float dy;
    protected float blurRadius;

    public BaseLightShape() {
    }

    public BaseLightShape(float dx, float dy, float blurRadius) {
        this.dx = dx;
        this.dy = dy;
        this.blurRadius = blurRadius;
    }

    public void shape(Bitmap bitmap, HighLight.ViewPosInfo info) {
        resetRectF4Shape(info.bounds, dx, dy);
        drawShape(bitmap, info);
    }

    protected abstract void drawShape(Bitmap bitmap, HighLight.ViewPosInfo info);

    protected abstract void resetRectF4Shape(RectF viewPosInfoRectF, float dx, float dy);
}
