/*
 * Base activity for screens built on a ViewModel and data-binding base that also host a
 * Fragmentation fragment stack. Lifecycle, touch, back-press, animator and navigation calls are
 * forwarded to one SupportActivityDelegate, so fragments are loaded, started and popped through
 * this activity. On Android 8.0 (API 26) only, a translucent or floating window has its stored
 * orientation reset to unspecified in onCreate, and later orientation requests are dropped. A
 * reflective theme check decides both.
 */
package com.bridezo.cloud_phone.common.base

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent

import androidx.databinding.ViewDataBinding

import com.bridezo.cloud_phone.common.utils.ToastUtils
import com.king.frame.mvvmframe.base.BaseActivity
import com.king.frame.mvvmframe.base.BaseViewModel

import me.yokeyword.fragmentation.ExtraTransaction
import me.yokeyword.fragmentation.ISupportActivity
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportActivityDelegate
import me.yokeyword.fragmentation.SupportHelper
import me.yokeyword.fragmentation.anim.FragmentAnimator

abstract class BaseSupportActivity<VM : BaseViewModel?, VDB : ViewDataBinding?> : BaseActivity<VM, VDB>(), ISupportActivity {

    /**
     * Built with this activity at construction and kept for its whole life. Every ISupportActivity
     * method and navigation helper here forwards to this single instance, so the fragment state
     * lives in it.
     */
    private val mDelegate = SupportActivityDelegate(this)

    override fun getSupportDelegate(): SupportActivityDelegate {
        return mDelegate
    }

    fun showMessage(message:String){
        ToastUtils.showToast(message)
    }

    /**
     * Perform some extra transactions.
     * 额外的事务：自定义Tag，添加SharedElement动画，操作非回退栈Fragment
     */
    override fun extraTransaction(): ExtraTransaction {
        return mDelegate.extraTransaction()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android 8.0's Activity.onCreate throws for a translucent or floating activity with a
        // fixed orientation, so the reset has to happen before super.onCreate runs.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating) {
            fixOrientation()
        }
        mDelegate.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        mDelegate.onPostCreate(savedInstanceState)
    }

    override fun onDestroy() {
        mDelegate.onDestroy()
        super.onDestroy()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The delegate sees each touch first. When it returns true, the || short-circuits and
        // super never dispatches the event, so the delegate can swallow touches.
        return mDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev)
    }

    override fun onBackPressedSupport() {
        // Back handling goes entirely to the delegate; the base activity's own back logic is not
        // called here.
        mDelegate.onBackPressedSupport()
    }

    /**
     * 获取设置的全局动画 copy
     *
     * @return FragmentAnimator
     */
    override fun getFragmentAnimator(): FragmentAnimator {
        return mDelegate.fragmentAnimator
    }

    /**
     * Set all fragments animation.
     * 设置Fragment内的全局动画
     */
    override fun setFragmentAnimator(fragmentAnimator: FragmentAnimator?) {
        mDelegate.fragmentAnimator = fragmentAnimator
    }

    /**
     * 构建Fragment转场动画
     *
     * @return FragmentAnimator对象
     */
    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return mDelegate.onCreateFragmentAnimator()
    }

    /**
     * Causes the Runnable r to be added to the action queue.
     * The runnable will be run after all the previous action has been run.
     *
     *
     * 前面的事务全部执行后 执行该Action
     */
    override fun post(runnable: Runnable?) {
        mDelegate.post(runnable)
    }

    fun loadRootFragment(containerId: Int, toFragment: ISupportFragment) {
        mDelegate.loadRootFragment(containerId, toFragment)
    }

    fun start(toFragment: ISupportFragment) {
        mDelegate.start(toFragment)
    }

    /**
     * @param launchMode Similar to Activity's LaunchMode.
     */
    fun start(toFragment: ISupportFragment, @ISupportFragment.LaunchMode launchMode: Int) {
        mDelegate.start(toFragment, launchMode)
    }

    /**
     * Launch a fragment while poping self.
     */
    fun startWithPopTo(toFragment: ISupportFragment, targetFragmentClass: Class<*>?, includeTargetFragment: Boolean) {
        mDelegate.startWithPopTo(toFragment, targetFragmentClass, includeTargetFragment)
    }

    fun pop() {
        mDelegate.pop()
    }

    /**
     * 出栈到目标fragment
     *
     * @param targetFragmentClass   目标fragment
     * @param includeTargetFragment 是否包含该fragment
     */
    fun popTo(targetFragmentClass: Class<*>?, includeTargetFragment: Boolean) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment)
    }

    fun popTo(targetFragmentClass: Class<*>?, includeTargetFragment: Boolean, afterPopTransactionRunnable: Runnable?) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable)
    }

    fun popTo(targetFragmentClass: Class<*>?, includeTargetFragment: Boolean, afterPopTransactionRunnable: Runnable?, popAnim: Int) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim)
    }

    // 获取栈顶的fragment
    val topFragment: ISupportFragment
        get() = SupportHelper.getTopFragment(supportFragmentManager)

    /**
     * 获取栈内的fragment对象
     */
    fun <T : ISupportFragment?> findFragment(fragmentClass: Class<T>?): T {
        // Searches supportFragmentManager for a fragment of the given class, typed as the caller's
        // T.
        return SupportHelper.findFragment(supportFragmentManager, fragmentClass)
    }


    /**
     * 当前是否正在展示透明出来的控件
     * @return
     */
    private val isTranslucentOrFloating: Boolean
        /**
         * Reads the internal Window styleable array, resolves it against this activity's theme,
         * and passes the TypedArray to the hidden static ActivityInfo.isTranslucentOrFloating. Any
         * reflection failure (missing class, field or method) is caught and printed and yields
         * false, so the orientation handling is skipped.
         */
        private get() {
            var isTranslucentOrFloating = false
            try {
                val styleableRes =
                    Class.forName("com.android.internal.R\$styleable").getField("Window")[null] as IntArray
                val m = ActivityInfo::class.java.getMethod(
                    "isTranslucentOrFloating",
                    TypedArray::class.java
                )
                m.isAccessible = true
                val ta = obtainStyledAttributes(styleableRes)
                // The TypedArray is recycled in finally, so it is released even when invoke
                // throws.
                isTranslucentOrFloating = try {
                    m.invoke(null, ta) as Boolean
                } finally {
                    ta.recycle()
                }
                m.isAccessible = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return isTranslucentOrFloating
        }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Same condition as in onCreate: on API 26 with a translucent or floating window the
        // request is dropped and the orientation stays unspecified; otherwise it goes to the
        // normal implementation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating) {
        } else {
            super.setRequestedOrientation(requestedOrientation)
        }
    }

    /**
     * Writes SCREEN_ORIENTATION_UNSPECIFIED into the Activity's private mActivityInfo by
     * reflection, returning true on success and false if the field cannot be reached.
     */
    private fun fixOrientation(): Boolean {
        try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val activityInfo = field[this] as ActivityInfo
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
