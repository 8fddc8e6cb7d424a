/*
 * Adds Fragmentation-style stack navigation, a loading dialog, keyboard helpers and activity jumps
 * to an MVVM BaseFragment. A SupportFragmentDelegate holds the state, and each lifecycle override
 * here (attach, create, activity-created, resume, pause, hidden change, destroy-view, destroy)
 * drives that delegate and its VisibleDelegate directly. This keeps
 * onSupportVisible/onSupportInvisible and the enter-animation bookkeeping in step with the
 * fragment lifecycle. onAttach copies the host ISupportActivity's transactor into the delegate, so
 * every navigation call must come after attach. Navigation calls either enqueue an operation on
 * that transactor or dispatch a start transaction through the parent fragment manager.
 */
package com.bridezo.cloud_phone.common.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import me.yokeyword.fragmentation.AnimatorHelper
import com.bridezo.cloud_phone.common.widget.LoadingDialog
import com.bridezo.cloud_phone.common.widget.showLoadingDialog
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.mine.ui.activity.MineActivity
import com.bridezo.cloud_phone.R
import com.blankj.utilcode.util.ToastUtils
import com.king.frame.mvvmframe.base.BaseFragment
import com.king.frame.mvvmframe.base.BaseViewModel
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.greenrobot.eventbus.EventBus
import java.io.Serializable
import java.util.ArrayList
import me.yokeyword.fragmentation.SupportFragmentDelegate.DelegateRunnable
import me.yokeyword.fragmentation.ExtraTransaction
import me.yokeyword.fragmentation.ExtraTransaction.ExtraTransactionImpl
import me.yokeyword.fragmentation.SupportFragmentDelegate.FragmentAnimationListener
import me.yokeyword.fragmentation.SupportFragmentDelegate
import me.yokeyword.fragmentation.ISupportActivity
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportHelper
import me.yokeyword.fragmentation.TransactionDelegate
import me.yokeyword.fragmentation.TransactionDelegate.LoadRootOperation
import me.yokeyword.fragmentation.TransactionDelegate.PopOperation
import me.yokeyword.fragmentation.TransactionDelegate.PopToOperation
import me.yokeyword.fragmentation.TransactionDelegate.PostOperation
import me.yokeyword.fragmentation.TransactionDelegate.StartWithPopOperation
import me.yokeyword.fragmentation.TransactionDelegate.StartWithPopToOperation
import me.yokeyword.fragmentation.anim.FragmentAnimator
import me.yokeyword.fragmentation.ResultRecord
import me.yokeyword.fragmentation.VisibleDelegate

/**
 * 带 Fragment 栈管理、加载框和页面跳转的 Fragment 基类.
 */
abstract class BaseSupportFragment<VM : BaseViewModel?, VDB : ViewDataBinding?> : BaseFragment<VM, VDB>(), ISupportFragment {
    /**
     * Host activity, assigned in onAttach from the delegate's activity.
     */
    private var _mActivity: FragmentActivity? = null
    /**
     * Created lazily by the first showLoading, then dismissed and set to null in onDestroyView, so
     * each view lifetime gets its own dialog.
     */
    var loadDialog: LoadingDialog? = null
    /**
     * Int.MIN_VALUE marks "no custom animation" for the three animation slots, and
     * onActivityCreated tests for it. mFirstCreateView stays true until the first
     * onActivityCreated. mAnimByActivity stays true until setFragmentAnimator is called. The
     * DelegateRunnable stored here is the enter-animation-end notifier, which onActivityCreated
     * posts and onDestroyView removes.
     */
    private val mDelegate: SupportFragmentDelegate = SupportFragmentDelegate().apply {
        mRootStatus = 0
        mCustomEnterAnim = Int.MIN_VALUE
        mCustomExitAnim = Int.MIN_VALUE
        mCustomPopExitAnim = Int.MIN_VALUE
        mFirstCreateView = true
        mAnimByActivity = true
        mNotifyEnterAnimEndRunnable = DelegateRunnable(this, 1)
        mSupportFragment = this@BaseSupportFragment
        mFragment = this@BaseSupportFragment
    }
    /**
     * Text shown by showLoading. hideLoading resets it, so custom text has to be set again before
     * each showLoading.
     */
    var loadingText: String = "正在加载"
    /**
     * Built on first access, which happens only through isWeChatInstalled.
     */
    private val wxApi: IWXAPI by lazy(WxApiProvider(this))

    override fun getSupportDelegate(): SupportFragmentDelegate = mDelegate

    open fun getFragmentAnimator(): FragmentAnimator {
        return getSupportDelegate().getFragmentAnimator()
    }

    /**
     * Stores the animator and pushes it to the animation helper if onCreate has already built one;
     * before onCreate it is only stored and picked up when onCreate builds the helper. It also
     * marks the animation as no longer taken from the activity.
     */
    open fun setFragmentAnimator(fragmentAnimator: FragmentAnimator?) {
        val delegate = mDelegate
        delegate.mFragmentAnimator = fragmentAnimator
        val animHelper = delegate.mAnimHelper
        animHelper?.notifyChanged(fragmentAnimator)
        delegate.mAnimByActivity = false
    }

    /**
     * Default animator comes from the host activity; mActivitySupport is set only in onAttach, so
     * this is valid only after attach.
     */
    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return mDelegate.mActivitySupport.getFragmentAnimator()
    }

    /**
     * Reads the flag that dispatchVisible and dispatchSupportVisible keep up to date.
     */
    override fun isSupportVisible(): Boolean {
        return mDelegate.getVisibleDelegate().mIsSupportVisible
    }

    /**
     * 是否可以返回
     */
    open fun onBackPressedSupport(): Boolean {
        return false
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
    }

    /**
     * Fragment返回给上个Fragment的数据
     *
     * @param resultBundle data
     */
    open fun setFragmentResult(resultCode: Int, resultBundle: Bundle?) {
        // Does something only when this fragment was started by startForResult, since only then do
        // the arguments hold a ResultRecord. It writes the code and data into that record, and
        // onDestroy later reads the record to call onFragmentResult on the requesting fragment.
        val args = mDelegate.mFragment.arguments
        if (args != null && args.containsKey("fragment_arg_result_record")) {
            val resultRecord = args.getParcelable<ResultRecord>("fragment_arg_result_record")
            if (resultRecord != null) {
                resultRecord.resultCode = resultCode
                resultRecord.data = resultBundle
            }
        }
    }

    open fun putNewBundle(newBundle: Bundle?) {
        getSupportDelegate().mNewBundle = newBundle
    }

    /**
     * @param launchMode 启动模式
     */
    @JvmOverloads
    fun start(toFragment: ISupportFragment?, launchMode: Int = ISupportFragment.STANDARD) {
        // Uses the fragment's own (parent) fragment manager, so the new fragment joins the same
        // stack as this one rather than a child stack. @JvmOverloads also gives Java callers a
        // single-argument form that uses STANDARD.
        val delegate = mDelegate
        // TYPE_ADD is a plain start; startForResult passes TYPE_ADD_RESULT with its request code.
        delegate.mTransactor.dispatchStartTransaction(delegate.mFragment.fragmentManager, delegate.mSupportFragment, toFragment, 0, launchMode, TransactionDelegate.TYPE_ADD)
    }

    /**
     * @param requestCode 请求码, 同 startActivityForResult
     */
    fun startForResult(toFragment: ISupportFragment?, requestCode: Int) {
        // The requestCode travels with the transaction; the result comes back through
        // onFragmentResult once the target calls setFragmentResult and is destroyed.
        val delegate = mDelegate
        delegate.mTransactor.dispatchStartTransaction(delegate.mFragment.fragmentManager, delegate.mSupportFragment, toFragment, requestCode, ISupportFragment.STANDARD, TransactionDelegate.TYPE_ADD_RESULT)
    }

    /**
     * @param targetFragmentClass 目标Fragment, 出栈到该Fragment
     * @param includeTargetFragment 是否包含该Fragment
     */
    fun popTo(targetFragmentClass: Class<*>?, includeTargetFragment: Boolean) {
        // The target is identified by its class name; a null class throws NullPointerException at
        // the !! below. The operation is queued, so it runs after any transactions already waiting
        // on the transactor.
        val delegate = mDelegate
        val transactor = delegate.mTransactor
        val name = targetFragmentClass!!.name
        val fragmentManager = delegate.mFragment.fragmentManager
        transactor.enqueue(fragmentManager,
                PopToOperation(transactor, fragmentManager, name, includeTargetFragment, fragmentManager, Int.MAX_VALUE, null))
    }

    /**
     * 出栈
     */
    fun pop() {
        // Queued rather than run at once, so it keeps its order with other pending operations.
        val delegate = mDelegate
        val transactor = delegate.mTransactor
        val fragmentManager = delegate.mFragment.fragmentManager
        transactor.enqueue(fragmentManager, PopOperation(transactor, fragmentManager, fragmentManager))
    }

    /**
     * 出栈后, 立刻对top Fragment进行start(toFragment)
     */
    fun startWithPop(toFragment: ISupportFragment?) {
        // The pop-and-start operation is queued first and the start transaction is dispatched
        // right after it, in that order, on the same parent fragment manager.
        val delegate = mDelegate
        val transactor = delegate.mTransactor
        val fragmentManager = delegate.mFragment.fragmentManager
        val fromFragment = delegate.mSupportFragment
        transactor.enqueue(fragmentManager, StartWithPopOperation(transactor, fragmentManager, fromFragment, fragmentManager, toFragment))
        transactor.dispatchStartTransaction(fragmentManager, fromFragment, toFragment, 0, ISupportFragment.STANDARD, TransactionDelegate.TYPE_ADD)
    }

    /**
     * 出栈到目标fragment, 然后实际执行第二个fragment的 start 操作
     *
     * @param targetFragmentClass 目标Fragment
     * @param includeTargetFragment 是否包含目标Fragment
     */
    fun startWithPopTo(toFragment: ISupportFragment?, targetFragmentClass: Class<*>?, includeTargetFragment: Boolean) {
        // Same order as startWithPop, but the queued operation pops back to the named class first.
        // A null targetFragmentClass throws at the !! below.
        val delegate = mDelegate
        val transactor = delegate.mTransactor
        val fragmentManager = delegate.mFragment.fragmentManager
        val name = targetFragmentClass!!.name
        val fromFragment = delegate.mSupportFragment
        transactor.enqueue(fragmentManager,
                StartWithPopToOperation(transactor, fragmentManager, includeTargetFragment, fragmentManager, name, fromFragment, toFragment))
        transactor.dispatchStartTransaction(fragmentManager, fromFragment, toFragment, 0, ISupportFragment.STANDARD, TransactionDelegate.TYPE_ADD)
    }

    /**
     * 替换当前 Fragment
     */
    fun replaceFragment(toFragment: ISupportFragment?, addToBackStack: Boolean) {
        val delegate = mDelegate
        val transactor = delegate.mTransactor
        val fragmentManager = delegate.mFragment.fragmentManager
        // TYPE_REPLACE adds the replacement to the back stack; TYPE_REPLACE_DONT_BACK does not.
        val type = if (addToBackStack) TransactionDelegate.TYPE_REPLACE else TransactionDelegate.TYPE_REPLACE_DONT_BACK
        // Passes request code 0 and STANDARD launch mode, as a plain start does.
        transactor.dispatchStartTransaction(fragmentManager, delegate.mSupportFragment, toFragment, 0, ISupportFragment.STANDARD, type)
    }

    /**
     * 在事务队列中执行 runnable
     */
    open fun post(runnable: Runnable?) {
        // Uses the host activity's supportFragmentManager rather than this fragment's own manager,
        // and adds straight to the action queue so the runnable runs after transactions already
        // queued. The cast throws ClassCastException if the support host is not a
        // FragmentActivity.
        val transactor = mDelegate.mTransactor
        val operation = PostOperation((transactor.mSupport as FragmentActivity).supportFragmentManager, runnable)
        transactor.mActionQueue.enqueue(operation)
    }

    /**
     * Sends the back action to the host activity's back handling instead of popping this fragment
     * directly.
     */
    open fun goBack() {
        (requireActivity() as ISupportActivity).onBackPressedSupport()
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        // The host must implement ISupportActivity; otherwise this throws a RuntimeException that
        // names the activity class, or uses a separate message when there is no activity. On
        // success the host's transactor is shared into this delegate, and every navigation method
        // relies on it.
        super.onAttach(activity)
        val activitySupport: ISupportActivity?
        val ac = mDelegate.mFragment.activity
        if (ac is ISupportActivity) {
            activitySupport = ac
        } else {
            throw if (ac != null) {
                RuntimeException(ac.javaClass.getSimpleName() + " must impl ISupportActivity!")
            } else {
                RuntimeException("fragment attached activity must not be null")
            }
        }
        getSupportDelegate().mActivitySupport = activitySupport
        getSupportDelegate().mActivity = ac
        getSupportDelegate().mTransactor = activitySupport.getSupportDelegate().getTransactor()
        _mActivity = getSupportDelegate().mActivity
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        val visibilityHelper = mDelegate.getVisibleDelegate()
        val fragment = visibilityHelper.mFragment
        // Acts only when the fragment is resumed, or when it is not yet added and the hint is
        // true. It dispatches only when the state actually changes: resumed and invisible with
        // hint true calls dispatchVisible, resumed and visible with hint false dispatches
        // invisible, and a repeated hint does nothing.
        if (fragment.isResumed || !fragment.isAdded && isVisibleToUser) {
            val supportVisible = visibilityHelper.mIsSupportVisible
            if (!supportVisible && isVisibleToUser) {
                visibilityHelper.dispatchVisible()
            } else if (supportVisible && !isVisibleToUser) {
                visibilityHelper.dispatchSupportVisible(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val delegate = mDelegate
        val visibilityHelper = delegate.getVisibleDelegate()
        // Restores the visibility flags that onSaveInstanceState wrote, under the same keys.
        if (savedInstanceState != null) {
            visibilityHelper.mSaveInstanceState = savedInstanceState
            visibilityHelper.mInvisibleWhenLeave = savedInstanceState.getBoolean("fragmentation_invisible_when_leave")
            visibilityHelper.mCompatReplace = savedInstanceState.getBoolean("fragmentation_compat_replace")
        }
        // Arguments set by the starting transaction carry the root status, container id, replace
        // mode and custom animations. Missing animation keys default to Int.MIN_VALUE, meaning
        // none.
        val arguments = delegate.mFragment.arguments
        if (arguments != null) {
            delegate.mRootStatus = arguments.getInt("fragmentation_arg_root_status", 0)
            arguments.getBoolean("fragmentation_arg_is_shared_element", false)
            delegate.mContainerId = arguments.getInt("fragmentation_arg_container")
            delegate.mReplaceMode = arguments.getBoolean("fragmentation_arg_replace", false)
            delegate.mCustomEnterAnim = arguments.getInt("fragmentation_arg_custom_enter_anim", Int.MIN_VALUE)
            delegate.mCustomExitAnim = arguments.getInt("fragmentation_arg_custom_exit_anim", Int.MIN_VALUE)
            delegate.mCustomPopExitAnim = arguments.getInt("fragmentation_arg_custom_pop_exit_anim", Int.MIN_VALUE)
        }
        // A fresh create resolves the animator through the delegate. A restore reads the animator
        // saved in onSaveInstanceState, and the class loader is set first so the Parcelable
        // FragmentAnimator can be rebuilt.
        if (savedInstanceState == null) {
            delegate.getFragmentAnimator()
        } else {
            savedInstanceState.classLoader = SupportFragmentDelegate::class.java.classLoader
            delegate.mSaveInstanceState = savedInstanceState
            delegate.mFragmentAnimator = savedInstanceState.getParcelable<FragmentAnimator>("fragmentation_state_save_animator")
            savedInstanceState.getBoolean("fragmentation_state_save_status")
            delegate.mContainerId = savedInstanceState.getInt("fragmentation_arg_container")
        }
        // The helper is built from the application context only after the animator is resolved, so
        // it starts with the final animator.
        val applicationContext = delegate.mActivity.applicationContext
        val fragmentAnimator = delegate.mFragmentAnimator
        val animHelper = AnimatorHelper()
        animHelper.mContext = applicationContext
        animHelper.notifyChanged(fragmentAnimator)
        delegate.mAnimHelper = animHelper
        // The end listener is attached only when an enter animation exists.
        val animation = delegate.getEnterAnim()
        if (animation != null) {
            delegate.getEnterAnim().setAnimationListener(FragmentAnimationListener(delegate, animation))
        }
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressHandler(this))
    }

    /**
     * These keys must match the ones onCreate reads back on restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val delegate = mDelegate
        val visibilityHelper = delegate.getVisibleDelegate()
        outState.putBoolean("fragmentation_invisible_when_leave", visibilityHelper.mInvisibleWhenLeave)
        outState.putBoolean("fragmentation_compat_replace", visibilityHelper.mCompatReplace)
        outState.putParcelable("fragmentation_state_save_animator", delegate.mFragmentAnimator)
        outState.putBoolean("fragmentation_state_save_status", delegate.mFragment.isHidden)
        outState.putInt("fragmentation_arg_container", delegate.mContainerId)
    }

    /**
     * Perform some extra transactions.
     */
    open fun extraTransaction(): ExtraTransaction {
        // Throws when onAttach has not yet supplied a transactor.
        val delegate = mDelegate
        if (delegate.mTransactor == null) {
            throw RuntimeException(delegate.mFragment.javaClass.simpleName + " not attach!")
        }
        // 宿主必须是 FragmentActivity
        delegate.mActivitySupport as FragmentActivity
        return ExtraTransactionImpl(delegate.mSupportFragment)
    }

    /**
     * 获取栈内的fragment对象
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ISupportFragment?> findChildFragment(fragmentClass: Class<T>?): T? {
        // Searches this fragment's child manager, not the stack this fragment belongs to, and
        // casts the result to T without checking.
        return SupportHelper.findFragment(childFragmentManager, fragmentClass) as T?
    }

    /**
     * Empty hooks for subclasses to override.
     */
    override fun onNewBundle(args: Bundle?) {
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
    }

    override fun onSupportVisible() {
    }

    override fun onSupportInvisible() {
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Fragments tagged "android:switcher:" (the tag FragmentPagerAdapter gives its pages) skip
        // initVisible here and get visibility through setUserVisibleHint, unless a compat replace
        // is pending. That flag is cleared once it has been used.
        super.onActivityCreated(savedInstanceState)
        val delegate = mDelegate
        val visibilityHelper = delegate.getVisibleDelegate()
        if (visibilityHelper.mCompatReplace
                || visibilityHelper.mFragment.tag == null
                || !visibilityHelper.mFragment.tag!!.startsWith("android:switcher:")) {
            if (visibilityHelper.mCompatReplace) {
                visibilityHelper.mCompatReplace = false
            }
            visibilityHelper.initVisible()
        }
        // Making the root view clickable makes it consume touches, so taps do not reach fragments
        // stacked below. The old clickable state is kept in mRootViewClickable.
        val fragment = delegate.mFragment
        val view = fragment.view
        if (view != null) {
            delegate.mRootViewClickable = view.isClickable
            view.isClickable = true
            // A non-pager fragment with root status 0 and no background gets the theme's
            // windowBackground, so it does not show the fragment beneath it. If the attribute is
            // missing, getResourceId returns 0 and the background stays empty.
            if ((fragment.tag == null || !fragment.tag!!.startsWith("android:switcher:")) && delegate.mRootStatus == 0
                    && view.background == null) {
                delegate.mActivitySupport.getSupportDelegate()
                val array = delegate.mActivity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowBackground))
                val resourceId = array.getResourceId(0, 0)
                array.recycle()
                view.setBackgroundResource(resourceId)
            }
        }
        val enterAnimEndRunnable = delegate.mNotifyEnterAnimEndRunnable
        // The enter-animation path applies only to a fresh creation that is not root status 1, not
        // a pager page, and not a replace-mode recreation. A custom resource of 0 uses the no_anim
        // animation, cached on the helper. Any other resource is loaded and its duration used: a
        // 300 ms animation posts the end notifier about 300 ms later. Int.MIN_VALUE posts nothing
        // here.
        if (savedInstanceState == null && delegate.mRootStatus != 1
                && (fragment.tag == null || !fragment.tag!!.startsWith("android:switcher:"))
                && (!delegate.mReplaceMode || delegate.mFirstCreateView)) {
            val enterAnimRes = delegate.mCustomEnterAnim
            if (enterAnimRes != Int.MIN_VALUE) {
                val enterAnim: Animation
                if (enterAnimRes == 0) {
                    val animHelper = delegate.mAnimHelper
                    if (animHelper.mNoneAnim == null) {
                        animHelper.mNoneAnim = AnimationUtils.loadAnimation(animHelper.mContext, R.anim.no_anim)
                    }
                    enterAnim = animHelper.mNoneAnim
                } else {
                    enterAnim = AnimationUtils.loadAnimation(delegate.mActivity, enterAnimRes)
                }
                delegate.getHandler().postDelayed(enterAnimEndRunnable, enterAnim.duration)
                delegate.mActivitySupport.getSupportDelegate().mFragmentClickable = true
                if (delegate.mEnterAnimListener != null) {
                    delegate.getHandler().post(DelegateRunnable(delegate, 0))
                }
            }
        } else {
            // With no enter animation to wait for, the end notifier is posted at once.
            delegate.getHandler().post(enterAnimEndRunnable)
            delegate.mActivitySupport.getSupportDelegate().mFragmentClickable = true
        }
        // Cleared after the first pass, so later replace-mode view recreations skip the
        // enter-animation path.
        if (delegate.mFirstCreateView) {
            delegate.mFirstCreateView = false
        }
    }

    /**
     * If onPause hid a still-visible fragment (mInvisibleWhenLeave), visibility is dispatched
     * again. If onPause aborted the first initVisible, it is retried here.
     */
    override fun onResume() {
        super.onResume()
        val visibilityHelper = mDelegate.getVisibleDelegate()
        if (visibilityHelper.mInitialized) {
            if (!visibilityHelper.mIsSupportVisible && visibilityHelper.mInvisibleWhenLeave
                    && VisibleDelegate.isFragmentVisible(visibilityHelper.mFragment)) {
                visibilityHelper.mNeedDispatch = false
                visibilityHelper.dispatchVisible()
            }
        } else if (visibilityHelper.mAbortInitVisible) {
            visibilityHelper.mAbortInitVisible = false
            visibilityHelper.initVisible()
        }
    }

    /**
     * A pending idle handler is removed and flagged so onResume retries it. Otherwise a visible
     * fragment dispatches invisible and remembers to become visible again on resume. In the
     * remaining case the flag is cleared.
     */
    override fun onPause() {
        super.onPause()
        val visibilityHelper = mDelegate.getVisibleDelegate()
        if (visibilityHelper.mIdleHandler != null) {
            Looper.myQueue().removeIdleHandler(visibilityHelper.mIdleHandler)
            visibilityHelper.mAbortInitVisible = true
        } else if (visibilityHelper.mIsSupportVisible && VisibleDelegate.isFragmentVisible(visibilityHelper.mFragment)) {
            visibilityHelper.mNeedDispatch = false
            visibilityHelper.mInvisibleWhenLeave = true
            visibilityHelper.dispatchSupportVisible(false)
        } else {
            visibilityHelper.mInvisibleWhenLeave = false
        }
    }

    /**
     * Host clicks are turned back on, initialized is reset so the next view runs initVisible
     * again, and the pending end notifier is removed, all before super. The dialog is then
     * dismissed and dropped so showLoading builds a fresh one.
     */
    override fun onDestroyView() {
        val delegate = mDelegate
        delegate.mActivitySupport.getSupportDelegate().mFragmentClickable = true
        delegate.getVisibleDelegate().mInitialized = false
        delegate.getHandler().removeCallbacks(delegate.mNotifyEnterAnimEndRunnable)
        super.onDestroyView()
        loadDialog?.let {
            if (it.isShowing) {
                loadDialog?.dismissDialog()
            }
        }
        loadDialog = null
    }

    /**
     * For a fragment started by startForResult, the requesting fragment is looked up from the
     * arguments and given the request code, result code and data. An IllegalStateException from
     * that lookup is swallowed, so destruction still completes.
     */
    override fun onDestroy() {
        val fragment = mDelegate.mFragment
        try {
            val arguments = fragment.arguments
            if (arguments != null) {
                val resultRecord = arguments.getParcelable<ResultRecord>("fragment_arg_result_record")
                if (resultRecord != null) {
                    (fragment.fragmentManager!!.getFragment(fragment.arguments!!, "fragmentation_state_save_result") as ISupportFragment)
                            .onFragmentResult(resultRecord.requestCode, resultRecord.resultCode, resultRecord.data)
                }
            }
        } catch (e: IllegalStateException) {
        }
        super.onDestroy()
    }

    /**
     * Shown while not resumed defers to onShownWhileNotResumed; hidden dispatches invisible; shown
     * and resumed dispatches visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val visibilityHelper = mDelegate.getVisibleDelegate()
        if (!hidden && !visibilityHelper.mFragment.isResumed) {
            visibilityHelper.onShownWhileNotResumed()
        } else if (hidden) {
            visibilityHelper.dispatchSupportVisible(false)
        } else {
            visibilityHelper.dispatchVisible()
        }
    }

    /**
     * 显示软键盘
     *
     * @param view 输入框
     */
    fun showSoftInput(view: View?) {
        // Focus is requested first and the keyboard is shown 200 ms later. A null view or context
        // does nothing.
        if (view != null && view.context != null) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            view.requestFocus()
            view.postDelayed({ imm.showSoftInput(view, InputMethodManager.SHOW_FORCED) }, 200L)
        }
    }

    /**
     * 隐藏软键盘
     */
    fun hideSoftInput() {
        // Uses the activity's decor-view window token, so any focused field in that window loses
        // the keyboard. Without an activity it does nothing.
        val view = mDelegate.mFragment.activity?.window?.decorView
        if (view != null && view.context != null) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Loads into this fragment's child manager, behaving like the four-argument overload with
     * addToBackStack true and allowAnim false.
     */
    fun loadRootFragment(containerId: Int, toFragment: ISupportFragment?) {
        val delegate = mDelegate
        val transactor = delegate.mTransactor
        val childFragmentManager = delegate.mFragment.childFragmentManager
        transactor.enqueue(childFragmentManager,
                LoadRootOperation(transactor, childFragmentManager, containerId, toFragment, childFragmentManager, true, false))
    }

    fun loadRootFragment(containerId: Int, toFragment: ISupportFragment?,
                         addToBackStack: Boolean, allowAnim: Boolean) {
        val delegate = mDelegate
        val transactor = delegate.mTransactor
        val childFragmentManager = delegate.mFragment.childFragmentManager
        transactor.enqueue(childFragmentManager,
                LoadRootOperation(transactor, childFragmentManager, containerId, toFragment, childFragmentManager, addToBackStack,
                        allowAnim))
    }

    /**
     * The dialog is created with the host activity only once per view lifetime, then shown with
     * the current loadingText.
     */
    override fun showLoading() {
        if (loadDialog == null) {
            loadDialog = showLoadingDialog(requireActivity())
        }
        loadDialog?.showDialog(loadingText)
    }

    /**
     * Restores the default text after dismissing, so the next showLoading uses it unless it is set
     * again.
     */
    override fun hideLoading() {
        loadDialog?.dismissDialog()
        loadingText = "正在加载"
    }

    open fun showMessage(message: String) {
        // Centered toast shifted 100 px on the y axis, with white text on bg_toast; the message is
        // shown with no format arguments.
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 100).setBgResource(R.drawable.bg_toast).setTextColor(Color.WHITE).show(message, *arrayOf<Any>())
    }

    /**
     * The fragment key travels under "EXTRA_KEY_FRAGMENT" for DeviceActivity to read.
     */
    fun jumpDeviceActivity(fragmentKey: String) {
        val intent = Intent(requireActivity(), DeviceActivity::class.java)
        intent.putExtra("EXTRA_KEY_FRAGMENT", fragmentKey)
        startActivity(intent)
    }

    /**
     * 跳转设备页, 并按类型附带额外参数
     */
    fun jumpDeviceActivity(fragmentKey: String, extras: Map<String, Any>) {
        val intent = Intent(requireActivity(), DeviceActivity::class.java)
        intent.putExtra("EXTRA_KEY_FRAGMENT", fragmentKey)
        // Each entry goes to the matching typed putExtra, and the branch order decides the type.
        // An object that is both Parcelable and Serializable goes as Parcelable, and ArrayList is
        // sent as Serializable. Other types are left out of the intent. For example, mapOf("id" to
        // 5, "tags" to arrayListOf("a")) adds Int 5 and a serialized list.
        for ((key, value) in extras) {
            when (value) {
                is String -> intent.putExtra(key, value)
                is Int -> intent.putExtra(key, value)
                is IntArray -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is LongArray -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is FloatArray -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is DoubleArray -> intent.putExtra(key, value)
                is ByteArray -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                is ArrayList<*> -> intent.putExtra(key, value as Serializable)
                is Serializable -> intent.putExtra(key, value)
                else -> value.javaClass.toString()
            }
        }
        startActivity(intent)
    }

    /**
     * Same key as jumpDeviceActivity, but targets MineActivity.
     */
    fun jumpMineActivity(fragmentKey: String) {
        val intent = Intent(requireActivity(), MineActivity::class.java)
        intent.putExtra("EXTRA_KEY_FRAGMENT", fragmentKey)
        startActivity(intent)
    }

    open fun localPaySuccessNotifyRefresh() {
        // Posts a BaseEvent("REFRESH", true) on the default EventBus, so any subscriber to
        // BaseEvent can refresh.
        val event = com.bridezo.cloud_phone.common.base.BaseEvent("REFRESH", java.lang.Boolean.TRUE)
        EventBus.getDefault().post(event)
    }

    /**
     * 微信是否安装、是否支持支付
     */
    open fun isWeChatInstalled(): Boolean {
        // True only if WeChat is installed and its API level is at least the pay-supported level.
        // The first call creates wxApi.
        return wxApi.isWXAppInstalled && wxApi.wxAppSupportAPI >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {}

    abstract override fun getLayoutId(): Int

    abstract override fun initData(savedInstanceState: Bundle?)
}
