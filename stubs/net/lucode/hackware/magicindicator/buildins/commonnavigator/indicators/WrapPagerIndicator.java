// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), a tab-indicator library not
// served here: a filled rounded box behind the selected title's text that slides with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a padded rounded box around the selected title's text that slides with the pager.
 */
public class WrapPagerIndicator extends View implements IPagerIndicator {
    private int fillColor;
    private int horizontalPadding;
    private int verticalPadding;
    private float roundRadius = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private List<PositionData> positions = new ArrayList<>();

    public WrapPagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        horizontalPadding = (int) (10 * density);
        verticalPadding = (int) (6 * density);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(fillColor);
        // Any negative radius means half the box height here; the library instead uses whatever
        // setRoundRadius was given, negative values included, once it has been called.
        float radius = roundRadius < 0 ? rect.height() / 2 : roundRadius;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty()) {
            return;
        }
        int last = positions.size() - 1;
        PositionData current = positions.get(Math.min(Math.max(position, 0), last));
        PositionData next = positions.get(Math.min(Math.max(position + 1, 0), last));
        rect.left = current.contentLeft - horizontalPadding
                + (next.contentLeft - current.contentLeft) * positionOffset;
        rect.right = current.contentRight + horizontalPadding
                + (next.contentRight - current.contentRight) * positionOffset;
        rect.top = current.contentTop - verticalPadding;
        rect.bottom = current.contentBottom + verticalPadding;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public int getVerticalPadding() {
        return verticalPadding;
    }

    public void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
    }
}
