/*
 * Runs one of several small tasks against a single target, chosen by kind, and casts the target to
 * the type that branch expects, so a mismatched target throws ClassCastException. Kind 6 runs a
 * Room invalidation pass. refreshInvalidation holds the database close lock and reads invalidated
 * table ids through checkUpdatedTables inside a write transaction. It then hands the id set to
 * each value in j. Kind 4 reposts itself on the target view each animation frame while
 * auto-scrolling continues, and kind 2 blocks on a reference queue until interrupted. Most other
 * kinds adjust one widget's state and return.
 */
package app.tasks

import actionbar.ToolbarController
import android.database.sqlite.SQLiteException
import android.os.Process
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.view.h0_2
import androidx.core.widget.h_2
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.H_2
import androidx.room.n_2
import androidx.room.o_2
import androidx.viewpager.widget.ViewPager
import cache.ReferenceCleaner
import call.CancelableCall
import com.bumptech.glide.q_2
import com.suke.widget.SwitchButton
import com.tencent.bugly.proguard.ag
import com.tencent.bugly.proguard.au
import drag.DragHelper
import drawable.ToggleDrawable
import drawer.DrawerDragCallback
import drawer.DrawerParams
import handle.RequestHandle
import menu.MenuController
import overlay.OverlayRemoval
import query.SimpleQuery
import refs.TrackedReference
import support.DelegateTrigger
import switchbutton.ThumbState
import widget.DropDownList
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.util.LinkedList

class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Runnable {

    /**
     * Holds the close lock for the whole read, and every early return still unlocks through the
     * finally. IllegalStateException or SQLiteException yields an empty set, so nothing is
     * delivered. Ids are delivered only after the lock is released.
     */
    private fun refreshInvalidation() {
        val tracker = target as o_2
        val closeLock = tracker.a.`getCloseLock$room_runtime_release`()
        closeLock.lock()
        val invalidatedIds: Set<Int> = try {
            if (!tracker.a()) {
                return
            }
            // f must flip from true to false atomically. If it is already false, or another run
            // flipped it first, this pass does nothing.
            if (!tracker.f.compareAndSet(true, false)) {
                return
            }
            // Returning here leaves f false, so a later pass runs only after f is set true again.
            if (tracker.a.inTransaction()) {
                return
            }
            val database = tracker.a.openHelper.writableDatabase()
            // The read of invalidated ids and the update through h share one transaction. Both
            // commit together, or both roll back if setTransactionSuccessful is not reached.
            database.beginTransaction()
            try {
                val ids = checkUpdatedTables()
                database.setTransactionSuccessful()
                ids
            } finally {
                database.endTransaction()
            }
        } catch (e: IllegalStateException) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
            emptySet()
        } catch (e: SQLiteException) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
            emptySet()
        } finally {
            closeLock.unlock()
        }
        if (invalidatedIds.isNotEmpty()) {
            // Iterates j while holding its monitor, and each value receives the same set of ids.
            synchronized(tracker.j) {
                val iterator = tracker.j.iterator()
                while (iterator.hasNext()) {
                    ((iterator.next() as Map.Entry<*, *>).value as n_2).a(invalidatedIds)
                }
            }
        }
    }

    /**
     * Collects column 0 of each log row whose invalidated flag is 1. For example, rows for tables
     * 2 and 5 yield {2, 5}. use closes the cursor even if reading throws. Only a non-empty result
     * runs executeUpdateDelete on h, which must then be non-null.
     */
    fun checkUpdatedTables(): Set<Int> {
        val tracker = target as o_2
        val invalidatedIds = buildSet {
            tracker.a.query(SimpleQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;")).use { cursor ->
                while (cursor.moveToNext()) {
                    add(cursor.getInt(0))
                }
            }
        }
        if (invalidatedIds.isNotEmpty()) {
            checkNotNull(tracker.h)
            val statement = requireNotNull(tracker.h)
            statement.executeUpdateDelete()
        }
        return invalidatedIds
    }

    override fun run() {
        if (kind == 0) {
            val carousel = target as Carousel
            carousel.p.setProgress(0.0f)
            val targetIndex: Int = carousel.o
            throw NullPointerException()
        } else if (kind == 1) {
            // The priority change applies to the current thread, so it lasts beyond the wrapped
            // Runnable.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
            (target as Runnable).run()
        } else if (kind == 2) {
            val referenceCleaner = target as ReferenceCleaner
            // Each reference taken from the queue is handed to cleanUp until the thread is
            // interrupted. An interrupt sets the interrupt status again and ends the loop.
            while (true) {
                try {
                    while (true) {
                        referenceCleaner.cleanUp((referenceCleaner.queue as ReferenceQueue<*>).remove() as TrackedReference)
                    }
                } catch (unused: InterruptedException) {
                    Thread.currentThread().interrupt()
                    return
                }
            }
        } else if (kind == 3) {
            (target as DragHelper).setDragState(0)
        } else if (kind != 4) {
            if (kind == 5) {
                val liveData = target as H_2
                // Reads f and resets it to H_2.k while holding the lock on a. The value read is
                // then passed to i outside the lock.
                val pending = synchronized(liveData.a) {
                    val value = liveData.f
                    liveData.f = H_2.k
                    value
                }

                liveData.i(pending)
            } else if (kind == 6) {
                refreshInvalidation()
            } else if (kind == 7) {
                val viewPager = target as ViewPager
                viewPager.setScrollState(0)
                viewPager.populate()
            } else if (kind == 8) {
                // For gravity 3, a 300 px drawer with edge size 20 gets targetLeft -300 + 20 =
                // -280, so a drawer at -300 slides right by 20. On the other side, a 1080 px
                // layout gives 1080 - 20 = 1060. Nothing moves if the drawer is already at or past
                // that point or g returns nonzero.
                val callback = target as DrawerDragCallback
                val edgeSize: Int = callback.dragHelper.edgeSize
                val gravity: Int = callback.gravity
                val fromLeft = if (gravity == 3) 1 else 0
                val drawerLayout: DrawerLayout = callback.drawerLayout
                val drawer: View?
                val targetLeft: Int
                if (fromLeft != 0) {
                    drawer = drawerLayout.d(3)
                    targetLeft = (if (drawer != null) -drawer.width else 0) + edgeSize
                } else {
                    drawer = drawerLayout.d(5)
                    targetLeft = drawerLayout.width - edgeSize
                }
                if (drawer != null && (fromLeft != 0 && drawer.left < targetLeft || fromLeft == 0 && drawer.left > targetLeft)
                    && drawerLayout.g(drawer) == 0
                ) {
                    val layoutParams = drawer.layoutParams as DrawerParams
                    callback.dragHelper.smoothSlideViewTo(drawer, targetLeft, drawer.top)
                    layoutParams.isPeeking = true
                    drawerLayout.invalidate()
                    // The opposite drawer is passed to b with true before any synthetic event is
                    // sent.
                    val otherDrawer: View? = drawerLayout.d(if (gravity == 3) 5 else 3)
                    if (otherDrawer != null) {
                        drawerLayout.b(otherDrawer, true)
                    }
                    // Sends one synthetic action-3 event at (0, 0) to every child only while r is
                    // false, then sets r so later peeks skip it. The event is recycled after
                    // dispatch.
                    if (!drawerLayout.r) {
                        val uptimeMillis: Long = SystemClock.uptimeMillis()
                        val obtain: MotionEvent = MotionEvent.obtain(
                            uptimeMillis,
                            uptimeMillis,
                            3,
                            0.0f,
                            0.0f,
                            0
                        )
                        for (childIndex in 0 until drawerLayout.childCount) {
                            drawerLayout.getChildAt(childIndex).dispatchTouchEvent(obtain)
                        }
                        obtain.recycle()
                        drawerLayout.r = true
                    }
                }
            } else if (kind == 9) {
                val request = target as q_2
                request.c.a(request)
            } else if (kind == 10) {
                ag.c(target as MutableList<*>)
            } else if (kind == 11) {
                au.a(target as au)
            } else {
                if (kind == 12) {
                    // The handle keeps only a Reference, so its referent may already be cleared.
                    // cancel runs only when both the reference and the call exist.
                    val reference: Reference<*>? = (target as RequestHandle).reference
                    var call: CancelableCall? = null
                    if (reference != null) {
                        call = reference.get() as CancelableCall?
                    }
                    call?.cancel()
                } else if (kind == 13) {
                    val toolbarController = target as ToolbarController
                    val windowCallback: Window.Callback = toolbarController.windowCallback
                    val menu = toolbarController.obtainMenu()
                    val menuController: MenuController? = if (menu is MenuController) {
                        menu
                    } else {
                        null
                    }
                    // Updates stay suspended while the menu is cleared and rebuilt, and the
                    // finally resumes them even if a callback throws. If panel 0 fails to be
                    // created or prepared, the menu is left empty.
                    menuController?.suspendUpdates()
                    try {
                        menu.clear()
                        if (!windowCallback.onCreatePanelMenu(0, menu)
                            || !windowCallback.onPreparePanel(0, null, menu)
                        ) {
                            menu.clear()
                        }
                    } finally {
                        menuController?.resumeUpdates()
                    }
                } else if (kind == 14) {
                    val toggleDrawable = target as ToggleDrawable
                    toggleDrawable.update(true)
                    toggleDrawable.invalidateSelf()
                } else if (kind == 15) {
                    (target as DelegateTrigger).host.fragment.getSupportDelegate().handled = true
                } else if (kind == 16) {
                    (target as View).isClickable = false
                } else if (kind == 17) {
                    val overlayRemoval = target as OverlayRemoval
                    try {
                        (overlayRemoval.container as ViewGroup).clearAnimation()
                        (overlayRemoval.container as ViewGroup).removeViewInLayout(overlayRemoval.child as View)
                        (overlayRemoval.parent as ViewGroup).removeViewInLayout(overlayRemoval.container as ViewGroup)
                    } catch (exception: Exception) {
                        // Failures while detaching the overlay are ignored.
                    }
                } else if (kind == 18) {
                    // Acts only when E is 0 and L is set. It cancels a running F, sets E to 1 and
                    // copies B into C and D. D then takes m, y and m, or l, x and d, depending on
                    // H, before F starts.
                    SwitchButton.T
                    val switchButton = target as SwitchButton
                    val state = switchButton.E
                    if (state == 0) {
                        if (state == 0) {
                            if (switchButton.L) {
                                if (switchButton.F.isRunning()) {
                                    switchButton.F.cancel()
                                }
                                switchButton.E = 1
                                ThumbState.copy(switchButton.C, switchButton.B)
                                ThumbState.copy(switchButton.D, switchButton.B)
                                if (switchButton.H) {
                                    switchButton.D.position = switchButton.m
                                    switchButton.D.color = switchButton.y
                                    switchButton.D.offset = switchButton.m
                                } else {
                                    switchButton.D.position = switchButton.l
                                    switchButton.D.color = switchButton.x
                                    switchButton.D.radius = switchButton.d
                                }
                                switchButton.F.start()
                            }
                        }
                    }
                } else if (kind == 19) {
                    val dropDownList = target as DropDownList
                    dropDownList.hoverRunnable = null
                    dropDownList.drawableStateChanged()
                } else if (kind == 20) {
                    (target as Toolbar).w()
                } else {
                    // Drops the head of pending before calling next. LinkedList.poll on an empty
                    // list returns null instead of throwing.
                    val simpleQuery = target as SimpleQuery
                    (simpleQuery.pending as LinkedList<*>).poll()
                    simpleQuery.next()
                }
            }
        } else {
            // Runs one auto-scroll frame while o is set. After m is set, the first frame resets
            // the scroller's timestamps to the current animation time. Frames stop, with o
            // cleared, once the time passes g plus i ms (g at or below 0 means no end yet) or once
            // e returns false.
            val helper = target as h_2
            if (helper.o) {
                val clampedScroller = helper.a
                if (helper.m) {
                    helper.m = false
                    val currentAnimationTimeMillis: Long =
                        AnimationUtils.currentAnimationTimeMillis()
                    clampedScroller.e = currentAnimationTimeMillis
                    clampedScroller.g = -1L
                    clampedScroller.f = currentAnimationTimeMillis
                    clampedScroller.h = 0.5f
                }
                if (clampedScroller.g <= 0 || AnimationUtils.currentAnimationTimeMillis() <= clampedScroller.g + clampedScroller.i.toLong()) {
                    if (helper.e()) {
                        val targetView = helper.c
                        // Only the first scrolling frame after n is set sends the target view a
                        // synthetic action-3 event, then n is cleared.
                        if (helper.n) {
                            helper.n = false
                            val uptimeMillis: Long = SystemClock.uptimeMillis()
                            val cancelEvent: MotionEvent = MotionEvent.obtain(
                                uptimeMillis,
                                uptimeMillis,
                                3,
                                0.0f,
                                0.0f,
                                0
                            )
                            targetView.onTouchEvent(cancelEvent)
                            cancelEvent.recycle()
                        }
                        if (clampedScroller.f == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val currentAnimationTimeMillis: Long =
                            AnimationUtils.currentAnimationTimeMillis()
                        val value: Float = clampedScroller.a(currentAnimationTimeMillis)
                        val elapsed: Long = currentAnimationTimeMillis - clampedScroller.f
                        clampedScroller.f = currentAnimationTimeMillis
                        // 4v(1 - v) is 0 at v = 0 or 1 and peaks at 1 when v = 0.5. For example, v
                        // = 0.5, 16 ms since the last frame and d = 2 give 1 * 16 * 2 = 32 px. f
                        // is already updated, so the next frame measures from now.
                        val scrollDelta: Int =
                            ((-4.0f * value * value + value * 4.0f) * elapsed.toFloat() * clampedScroller.d).toInt()
                        helper.q.scrollListBy(scrollDelta)
                        h0_2.a
                        // Reposting for the next animation frame continues the loop until a frame
                        // finds o cleared.
                        targetView.postOnAnimation(this)
                    } else {
                        helper.o = false
                    }
                } else {
                    helper.o = false
                }
            }
        }
    }
}
