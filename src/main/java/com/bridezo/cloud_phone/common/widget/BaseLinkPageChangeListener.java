/*
 * Listens to `selfVp` and mirrors its scroll position onto `linkVp`, scaled by the two page
 * widths, so both pagers move together. When scrolling settles, it snaps `linkVp` to the last
 * selected page. It also forwards each selection to the caller's callback. Note that the
 * constructor's first pager is the linked one and its second is the observed one.
 */
package com.bridezo.cloud_phone.common.widget;

import androidx.viewpager.widget.ViewPager;

public class BaseLinkPageChangeListener implements ViewPager.OnPageChangeListener {

    private final ViewPager linkVp;
    private final ViewPager selfVp;
    private final boolean needScroll;

    public BaseLinkPageChangeListener(ViewPager vp1, ViewPager vp2, boolean _needScroll,OnPageSelected onPageSelected) {
        linkVp = vp1;
        selfVp = vp2;
        needScroll = _needScroll;
        this.onPageSelected = onPageSelected;
    }

    private final OnPageSelected onPageSelected;

    /**
     * Last page selected on `selfVp`; it is used as the snap target once scrolling is idle.
     */
    private int pos;

    @Override
    public void onPageScrollStateChanged(int state) {
        // The snap is not animated, which corrects rounding left by the pixel mirroring.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            linkVp.setCurrentItem(pos,false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 按页宽比例同步滚动关联的 vp
        int mScrollX = (selfVp.getWidth() + selfVp.getPageMargin()) * position + positionOffsetPixels;
        // For example, with a self width of 1080 and no margin, page 1 plus a 540-pixel offset
        // gives 1620; a 540-pixel linked pager then gets 540 * 1620 / 1080 = 810. Integer division
        // truncates the result.
        mScrollX = (linkVp.getWidth() + linkVp.getPageMargin()) * mScrollX / (selfVp.getWidth() + selfVp.getPageMargin());
        // When `needScroll` is false, the linked pager only jumps at idle and does not follow the
        // drag.
        if (linkVp.getScrollX() != mScrollX && needScroll) {
            linkVp.scrollTo(mScrollX, 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        pos = position;
        onPageSelected.onPageSelected(position);
    }

    public interface OnPageSelected {
        void onPageSelected(int position);
    }
}
