/*
 * Implements an image button that can be dragged within its parent and snaps to the nearer side
 * edge when released. After a delay it slides mostly off that edge and stops accepting drags.
 * onTouchEvent records raw pointer positions on down, moves the view by raw deltas clamped to the
 * parent on move, and on up animates to an edge and schedules the hide runnable on mHandler. The
 * runnable and restoreButton share isRight, isHide and isCanMove; restoreButton slides the button
 * back, re-enables dragging and schedules another hide.
 */
package com.bridezo.cloud_phone.common.widget

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import com.blankj.utilcode.util.SPUtils

@SuppressLint("AppCompatCustomView")
class DragFloatActionButton : ImageView {
    private var lastX = 0
    private var lastY = 0
    private var parentHeight = 0
    private var parentWidth = 0
    private var isRight = true
    private var isTop = true
    private var isDrag = false
    private var isHide: Boolean = false
    private var isCanMove: Boolean = true

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    private val runnable: Runnable = Runnable {
        isCanMove = false
        // parentWidth is still 0 if hiding starts before any touch has recorded the parent size.
        if (parentWidth == 0) {
            // 获取父控件的宽高
            getParentValue()
        }

        // 隐藏到边上
        val halfWidth = width.toFloat() / if (SPUtils.getInstance().getInt(
                "SP_DISPLAY_AREA",1) == 1) 3f else 4.5f
        // Width is divided by 3, or by 4.5 when SP_DISPLAY_AREA is not 1. With width 120 and area
        // 1, 40 px stays visible: x ends at parentWidth − 40 on the right, or at −80 on the left.
        if (isRight) {
            //靠右吸附
            animate().setInterpolator(DecelerateInterpolator())
                .setDuration(500).xBy((parentWidth - halfWidth - getX()))
                .start()
        } else {
            //靠左吸附
            val oa =
                ObjectAnimator.ofFloat(this, "x", getX(), halfWidth - width)
            oa.setInterpolator(DecelerateInterpolator())
            oa.setDuration(500).start()
        }

        isHide = true
        //停止
        stopHide()
    }
    /**
     * Handler() binds to the looper of the thread that creates the view, so the runnable runs on
     * that thread.
     */
    private val mHandler: Handler = Handler()

    /**
     * 获取父控件的宽高
     */
    private fun getParentValue() {
        if (parent != null) {
            val viewGroup: ViewGroup = parent as ViewGroup
            this.parentHeight = viewGroup.height
            this.parentWidth = viewGroup.width
        }
    }

    /**
     * 判断是否未拖动且停靠在左右边缘
     *
     * @return true:未拖动且贴边 false:拖动过或未贴边
     */
    private val isNotDrag: Boolean
        get() = !isDrag && (x == 0.0f
                || x == (parentWidth - width).toFloat())

    private fun startHide(sDelay: Long) {
        mHandler.postDelayed(runnable, sDelay)
    }

    fun startHide() {
        startHide(1500)
    }

    private fun stopHide() {
        mHandler.removeCallbacks(runnable)
    }

    fun isHide(): Boolean {
        return isHide
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.rawX.toInt()
        val y = event.rawY.toInt()

        // While hidden, events go to ImageView's default handling, so clicks still work but
        // dragging does not.
        if (!isCanMove) {
            return super.onTouchEvent(event)
        }

        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                isPressed = true
                isDrag = false
                parent.requestDisallowInterceptTouchEvent(true)
                lastX = x
                lastY = y
                if (parent != null) {
                    val viewGroup: ViewGroup = parent as ViewGroup
                    parentHeight = viewGroup.height
                    parentWidth = viewGroup.width
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // A move counts as a drag only once the parent size is known and the pointer has
                // actually moved.
                isDrag = parentHeight > 0 && parentWidth != 0
                val dx = x - lastX
                val dy = y - lastY

                val distance =
                    Math.sqrt((dx * dx + dy * dy).toDouble()).toInt()
                if (distance == 0) {
                    isDrag = false
                } else {
                    stopHide()
                    var newX = getX() + dx
                    var newY = getY() + dy
                    //处理边界问题
                    if (newX < 0) {
                        newX = 0f
                    } else if (newX > parentWidth - width) {
                        newX = (parentWidth - width).toFloat()
                    }
                    if (newY < 0) {
                        newY = 0f
                    } else if (newY + height > parentHeight) {
                        newY = (parentHeight - height).toFloat()
                    }
                    setX(newX)
                    setY(newY)
                    lastX = x
                    lastY = y
                }
            }

            MotionEvent.ACTION_UP -> {
                // The snap is skipped only for an undragged view already resting at x 0 or
                // parentWidth − width. The side is chosen by comparing the raw screen x with half
                // the parent width.
                if (!isNotDrag) {
                    setPressed(false)
                    if (x >= parentWidth / 2) {
                        //靠右吸附
                        isRight = true
                        animate().setInterpolator(DecelerateInterpolator())
                            .setDuration(500).xBy((parentWidth - width - getX())).start()
                    } else {
                        //靠左吸附
                        isRight = false
                        val oa =
                            ObjectAnimator.ofFloat(this, "x", getX(), 0f)
                        oa.setInterpolator(DecelerateInterpolator())
                        oa.setDuration(500).start()
                    }

                    isTop = y <= parentHeight / 2

                    startHide()
                }
            }
        }

        // The event is consumed after a drag or when the view is off an edge; otherwise it falls
        // through so a plain tap can click.
        if (!isNotDrag) {
            return true
        }

        return super.onTouchEvent(event)
    }

    /**
     * restoreButton does nothing unless the button is hidden. It returns the button to x 0 or
     * parentWidth − width, then hides it again after 3000 ms.
     */
    fun restoreButton() {
        if (!isHide) {
            return
        }
        isCanMove = true
        isHide = false

        if (isRight) {
            //靠右吸附
            animate().setInterpolator(DecelerateInterpolator())
                .setDuration(500).xBy((parentWidth - width - getX())).start()
        } else {
            //靠左吸附
            val oa =
                ObjectAnimator.ofFloat(this, "x", getX(), 0f)
            oa.setInterpolator(DecelerateInterpolator())
            oa.setDuration(500).start()
        }
        startHide(3000)
    }
}
