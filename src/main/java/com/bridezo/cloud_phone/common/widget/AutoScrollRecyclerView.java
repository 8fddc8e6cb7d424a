/*
 * RecyclerView that scrolls its content by itself and ignores every touch. `startAutoScrolling`
 * sets the running flags and posts `AutoPollTask`. The task scrolls 2 pixels on each tick and
 * re-posts itself on the animation timeline every 16 ms for as long as both flags stay true.
 * `stopAutoScrolling` clears `running` and removes the pending task, so the chain ends at the next
 * check at the latest.
 */
package com.bridezo.cloud_phone.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * 支持自动滑动
 */
public class AutoScrollRecyclerView extends RecyclerView {

    /**
     * About 62 ticks per second, so at 2 pixels per tick the list moves roughly 125 pixels per
     * second.
     */
    private static final long TIME_AUTO_POLL = 16;

    private final AutoPollTask autoPollTask = new AutoPollTask(this);

    public static class AutoPollTask implements Runnable {

        /**
         * Held weakly so the posted task does not keep a detached view alive; once the view is
         * collected, `run` finds null and stops re-posting.
         */
        private final WeakReference<AutoScrollRecyclerView> mReference;

        public AutoPollTask(AutoScrollRecyclerView reference) {
            this.mReference = new WeakReference<>(reference);
        }

        @Override
        public void run() {
            AutoScrollRecyclerView recyclerView = mReference.get();
            // Re-checked on every tick, so clearing `running` ends the chain even if a task was
            // already dequeued when `stop` ran.
            if (recyclerView != null && recyclerView.running && recyclerView.canRun) {
                recyclerView.scrollBy(0, 2);
                recyclerView.postOnAnimationDelayed(recyclerView.autoPollTask, TIME_AUTO_POLL);
            }
        }
    }

    private boolean running; //正在滚动

    /**
     * Set to true only in `start`; no shown code clears it.
     */
    private boolean canRun;  //可以滚动

    public AutoScrollRecyclerView(Context context) {
        super(context);
    }

    private void start() {
        if (running)
            stop();
        canRun = true;
        running = true;
        // The first tick uses a plain delayed post; each later tick is scheduled by the task
        // itself on the animation timeline.
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    private void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }

    public boolean isAutoScrolling() {
        return running;
    }

    /**
     * Returning early while running keeps a second call from starting a parallel chain that would
     * double the speed.
     */
    public void startAutoScrolling() {
        if (running) {
            return;
        }
        start();
    }

    public void stopAutoScrolling() {
        stop();
    }

    public AutoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 消耗所有触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true without calling super means child views get no taps either, so items in
        // this list cannot be clicked.
        return true;
    }
}
