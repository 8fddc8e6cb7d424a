/*
 * Hosts a fragment stack run by a Fragmentation SupportActivityDelegate built with the activity.
 * Root loads, starts, pops, popTo calls and posts all go into the delegate's transactor queue
 * against the activity's supportFragmentManager. onCreate must set up the transactor and fragment
 * animator before any of those calls, and fragment animators are handed out and pushed down as
 * copies. The global Fragmentation mode decides whether a debug listener registers for
 * accelerometer events (SHAKE, undone in onDestroy) or a floating stack button is added (BUBBLE).
 * On API 26, translucent or floating activities have their fixed orientation cleared and later
 * orientation requests ignored.
 */
package com.bridezo.cloud_phone.common.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator
import com.blankj.utilcode.util.ToastUtils
import com.king.frame.mvvmframe.base.BaseActivity
import com.king.frame.mvvmframe.base.BaseViewModel
import androidx.core.app.ActivityCompat
import me.yokeyword.fragmentation.debug.DebugStackDelegate
import me.yokeyword.fragmentation.debug.DebugStackDelegate.StackViewTouchListener
import me.yokeyword.fragmentation.ExtraTransaction
import me.yokeyword.fragmentation.ExtraTransaction.ExtraTransactionImpl
import me.yokeyword.fragmentation.Fragmentation
import me.yokeyword.fragmentation.ISupportActivity
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportHelper
import me.yokeyword.fragmentation.TransactionDelegate
import me.yokeyword.fragmentation.TransactionDelegate.LoadRootOperation
import me.yokeyword.fragmentation.TransactionDelegate.PopOperation
import me.yokeyword.fragmentation.TransactionDelegate.PopToOperation
import me.yokeyword.fragmentation.TransactionDelegate.PostOperation
import me.yokeyword.fragmentation.TransactionDelegate.StartWithPopToOperation
import me.yokeyword.fragmentation.SupportActivityDelegate
import com.bridezo.cloud_phone.R

abstract class SupportActivity<VM : BaseViewModel, VDB : ViewDataBinding> : BaseActivity<VM, VDB>(), ISupportActivity {

    /**
     * Created with the instance and shared with the debug listener through the activity reference.
     * onCreate then sets its transactor and fragment animator, which the navigation methods below
     * read.
     */
    private val mDelegate: SupportActivityDelegate = SupportActivityDelegate().also { delegate ->
        delegate.swipeBackEnabled = true
        delegate.support = this
        delegate.activity = this
        val listener = DebugStackDelegate()
        listener.activity = this
        delegate.orientationListener = listener
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return !mDelegate.swipeBackEnabled || super.dispatchTouchEvent(event)
    }

    /**
     * Reads the platform's internal Window styleable attributes through reflection and asks
     * ActivityInfo.isTranslucentOrFloating about them. Any exception along the way is printed and
     * the result stays false.
     */
    fun isTranslucent(): Boolean {
        var isTranslucent = false
        try {
            @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
            val styleableClass = Class.forName("com.android.internal.R\$styleable")
            val windowStyleable = styleableClass.getField("Window")[null] as IntArray
            val ta = obtainStyledAttributes(windowStyleable)
            @SuppressLint("SoonBlockedPrivateApi")
            val isTranslucentOrFloating =
                ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
            isTranslucentOrFloating.apply { isAccessible = true }
            isTranslucent = isTranslucentOrFloating.invoke(null, ta) as Boolean
            ta.recycle()
            isTranslucentOrFloating.apply { isAccessible = false }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isTranslucent
    }

    override fun extraTransaction(): ExtraTransaction {
        val mDelegate = this.mDelegate
        mDelegate.support as FragmentActivity
        val topFragment = SupportHelper.getTopFragment(mDelegate.activity.supportFragmentManager)
        mDelegate.obtainTransactor()
        // Wraps the current top fragment of the activity's fragment manager in a fresh
        // ExtraTransactionImpl.
        return ExtraTransactionImpl(topFragment)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ISupportFragment> findFragment(fragmentClass: Class<T>): T {
        return SupportHelper.findFragment(supportFragmentManager, fragmentClass) as T
    }

    override fun onBackPressedSupport() {
        val mDelegate = this.mDelegate
        val activity = mDelegate.activity
        // With one back-stack entry or none, back finishes the activity with its transition
        // instead of popping. Two or more entries pop the top one through the transactor queue.
        if (activity.supportFragmentManager.backStackEntryCount > 1) {
            val transactor = mDelegate.transactor
            val fragmentManager = mDelegate.activity.supportFragmentManager
            transactor.enqueueAction(fragmentManager, PopOperation(transactor, fragmentManager, fragmentManager))
        } else {
            ActivityCompat.finishAfterTransition(activity)
        }
    }

    override fun getFragmentAnimator(): FragmentAnimator {
        val current = mDelegate.fragmentAnimator
        // A new object with the four animation ids copied, so changes a caller makes to the result
        // do not reach the delegate's animator.
        val copy = FragmentAnimator()
        copy.enter = current.enter
        copy.exit = current.exit
        copy.popEnter = current.popEnter
        copy.popExit = current.popExit
        return copy
    }

    override fun setFragmentAnimator(fragmentAnimator: FragmentAnimator) {
        val mDelegate = this.mDelegate
        mDelegate.fragmentAnimator = fragmentAnimator
        // Only fragments that use the activity animator are updated. Each gets its own copy and,
        // when it has an animator helper, a change notification, so later edits to the passed
        // object reach none of them.
        for (fragment in mDelegate.activity.supportFragmentManager.fragments) {
            if (fragment is ISupportFragment) {
                val supportDelegate = fragment.supportDelegate
                if (supportDelegate.useActivityAnimator) {
                    val copy = FragmentAnimator()
                    copy.enter = fragmentAnimator.enter
                    copy.exit = fragmentAnimator.exit
                    copy.popEnter = fragmentAnimator.popEnter
                    copy.popExit = fragmentAnimator.popExit
                    supportDelegate.fragmentAnimator = copy
                    supportDelegate.animatorHelper?.notifyChanged(copy)
                }
            }
        }
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        // All four ids are overridden, so the DefaultVerticalAnimator's own values are replaced by
        // the app's vertical animations.
        return DefaultVerticalAnimator().apply {
            enter = R.anim.v_fragment_enter
            exit = R.anim.v_fragment_exit
            popEnter = R.anim.v_fragment_pop_enter
            popExit = R.anim.v_fragment_pop_exit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // On API 26, clear the fixed orientation of translucent or floating activities
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O && isTranslucent()) {
            try {
                val field = Activity::class.java.getDeclaredField("mActivityInfo")
                field.isAccessible = true
                // Rewrites screenOrientation on the ActivityInfo held in Activity's private field.
                // If the field cannot be reached, the exception is printed and creation continues.
                val activityInfo = field[this] as ActivityInfo
                activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                field.isAccessible = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val mDelegate = this.mDelegate
        // The transactor and animator are set before super.onCreate, and loadRootFragment, start,
        // pop and post all read them from the delegate.
        mDelegate.transactor = mDelegate.obtainTransactor()
        mDelegate.fragmentAnimator = mDelegate.support.onCreateFragmentAnimator()
        val mode = Fragmentation.getDefault().mode
        val listener = mDelegate.orientationListener
        // Only SHAKE mode registers the accelerometer. The sensor manager stays null in other modes,
        // which the null-safe unregister in onDestroy relies on.
        if (mode == Fragmentation.SHAKE) {
            // Uses the activity stored in the debug listener, which is this activity, set in
            // mDelegate's initializer.
            val sensorManager = listener.activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            listener.sensorManager = sensorManager
            sensorManager.registerListener(
                listener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }
        super.onCreate(savedInstanceState)
        // The system back goes to onBackPressedSupport where no page takes it: added without an owner
        // now, it comes last of the callbacks that pages and the fragment manager add once started.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBackPressedSupport()
        })
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val mDelegate = this.mDelegate
        val mode = Fragmentation.getDefault().mode
        val listener = mDelegate.orientationListener
        if (mode == Fragmentation.BUBBLE) {
            // Adds a draggable, clickable floating button over the content
            val activity = listener.activity
            val view = activity.findViewById<View>(android.R.id.content)
            // The button is added only when the content root is a FrameLayout; otherwise BUBBLE mode
            // silently adds nothing.
            if (view is FrameLayout) {
                val group: ViewGroup = view
                val button = ImageView(activity)
                button.setImageResource(R.drawable.fragmentation_ic_stack)
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.gravity = Gravity.END
                // Converts 18 dp to whole pixels and derives the layout from it. At a density of
                // 2.0 the size is 36 px, giving a top margin of 252, a right margin of 36 and a
                // touch slop of 9.
                val size = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 18.0f, activity.resources.displayMetrics
                ).toInt()
                params.topMargin = size * 7
                params.rightMargin = size
                button.layoutParams = params
                group.addView(button)
                val touchListener = StackViewTouchListener()
                touchListener.lastX = 0.0f
                touchListener.lastY = 0.0f
                touchListener.view = button
                touchListener.touchSlop = size / 4
                button.setOnTouchListener(touchListener)
                button.setOnClickListener { listener.showFragmentStack() }
            }
        }
    }

    override fun onDestroy() {
        // Unregistering here balances the registration made in onCreate, and it happens before
        // super.onDestroy.
        val listener = mDelegate.orientationListener
        listener.sensorManager?.unregisterListener(listener)
        super.onDestroy()
    }

    override fun getSupportDelegate(): SupportActivityDelegate = mDelegate

    /**
     * Looks up the top fragment in the activity's own supportFragmentManager, the same lookup the
     * start methods use to pick the from-fragment.
     */
    fun getTopFragment(): ISupportFragment = SupportHelper.getTopFragment(supportFragmentManager)

    /**
     * Posts the runnable to the fragment transaction queue.
     */
    override fun post(runnable: Runnable) {
        val transactor = mDelegate.transactor
        // Goes straight onto the transactor's queue, unlike the other operations that pass through
        // enqueueAction, and uses the fragment manager of the transactor's activity.
        val operation = PostOperation((transactor.activity as FragmentActivity).supportFragmentManager, runnable)
        transactor.queue.enqueue(operation)
    }

    /**
     * Ignored on API 26 for translucent or floating activities.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Same test as in onCreate, so on API 26 a translucent or floating activity keeps the
        // unspecified orientation set there. isTranslucent repeats its reflection on each call.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O && isTranslucent()) {
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    fun showMessage(message: String) {
        // Shows white text on the bg_toast background, centred with no horizontal offset and a
        // vertical offset of 100.
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 100)
            .setBgResource(R.drawable.bg_toast)
            .setTextColor(Color.WHITE)
            .show(message, *arrayOf<Any>())
    }

    /**
     * Load the initial fragment into the given container.
     */
    fun loadRootFragment(containerId: Int, toFragment: ISupportFragment) {
        val mDelegate = this.mDelegate
        val transactor = mDelegate.transactor
        val fragmentManager = mDelegate.activity.supportFragmentManager
        // The same supportFragmentManager is passed twice: once as the manager the action is
        // queued for and once as the manager the operation works on.
        transactor.enqueueAction(
            fragmentManager,
            LoadRootOperation(transactor, fragmentManager, containerId, toFragment, fragmentManager, true, false)
        )
    }

    /**
     * Launch mode STANDARD is the default used by the one-argument form.
     */
    fun start(toFragment: ISupportFragment) = start(toFragment, ISupportFragment.STANDARD)

    /**
     * Starts a fragment with the given launch mode.
     */
    fun start(toFragment: ISupportFragment, launchMode: Int) {
        val mDelegate = this.mDelegate
        // Starts from whatever fragment is on top now, as an ADD transaction with the given launch
        // mode.
        mDelegate.transactor.dispatchStartTransaction(
            mDelegate.activity.supportFragmentManager,
            SupportHelper.getTopFragment(mDelegate.activity.supportFragmentManager),
            toFragment, 0, launchMode, TransactionDelegate.TYPE_ADD
        )
    }

    /**
     * Starts a destination Fragment and pops all the Fragments until the target Fragment.
     *
     * @param toFragment        target Fragment.
     * @param targetFragmentClass target Fragment's Class. Popping until it.
     * @param includeTargetFragment whether including the target Fragment.
     */
    fun startWithPopTo(toFragment: ISupportFragment, targetFragmentClass: Class<*>, includeTargetFragment: Boolean) {
        val mDelegate = this.mDelegate
        val transactor = mDelegate.transactor
        val fragmentManager = mDelegate.activity.supportFragmentManager
        val fromFragment = SupportHelper.getTopFragment(mDelegate.activity.supportFragmentManager)
        val targetName = targetFragmentClass.name
        // The pop-to operation is enqueued first and the start is dispatched afterwards. Both use
        // the same from-fragment, taken before either runs, and the target is passed by its class
        // name.
        transactor.enqueueAction(
            fragmentManager,
            StartWithPopToOperation(
                transactor, fragmentManager, includeTargetFragment, fragmentManager,
                targetName, fromFragment, toFragment
            )
        )
        transactor.dispatchStartTransaction(fragmentManager, fromFragment, toFragment, 0, ISupportFragment.STANDARD, TransactionDelegate.TYPE_ADD)
    }

    fun pop() {
        val mDelegate = this.mDelegate
        val transactor = mDelegate.transactor
        val fragmentManager = mDelegate.activity.supportFragmentManager
        // Matches the multi-entry branch of onBackPressedSupport but has no count check, so it
        // also queues a pop when only one entry remains.
        transactor.enqueueAction(fragmentManager, PopOperation(transactor, fragmentManager, fragmentManager))
    }

    /**
     * Pop until the top off activity stack is target fragment.
     */
    fun popTo(targetFragmentClass: Class<*>, includeTargetFragment: Boolean) =
        popTo(targetFragmentClass, includeTargetFragment, null)

    /**
     * Pop until the top off activity stack is target fragment.
     * @param afterPopTransactionRunnable Perform the task after popup.
     */
    fun popTo(targetFragmentClass: Class<*>, includeTargetFragment: Boolean, afterPopTransactionRunnable: Runnable?) {
        val mDelegate = this.mDelegate
        val transactor = mDelegate.transactor
        val targetName = targetFragmentClass.name
        val fragmentManager = mDelegate.activity.supportFragmentManager
        // Passes Int.MAX_VALUE where the four-argument form passes popAnim. The runnable, which
        // may be null, goes along with the operation.
        transactor.enqueueAction(
            fragmentManager,
            PopToOperation(
                transactor, fragmentManager, targetName, includeTargetFragment, fragmentManager,
                Int.MAX_VALUE, afterPopTransactionRunnable
            )
        )
    }

    /**
     * Pop until the top off activity stack is target fragment.
     * @param afterPopTransactionRunnable Perform the task after popup.
     */
    fun popTo(targetFragmentClass: Class<*>, includeTargetFragment: Boolean, afterPopTransactionRunnable: Runnable?, popAnim: Int) {
        val mDelegate = this.mDelegate
        val transactor = mDelegate.transactor
        val targetName = targetFragmentClass.name
        val fragmentManager = mDelegate.activity.supportFragmentManager
        // Same as the three-argument form, except that popAnim is passed through in place of
        // Int.MAX_VALUE.
        transactor.enqueueAction(
            fragmentManager,
            PopToOperation(
                transactor, fragmentManager, targetName, includeTargetFragment, fragmentManager,
                popAnim, afterPopTransactionRunnable
            )
        )
    }
}
