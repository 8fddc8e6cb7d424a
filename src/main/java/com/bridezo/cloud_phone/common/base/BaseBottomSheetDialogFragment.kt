/*
 * Hosts a bottom sheet whose content is a ViewBinding the subclass inflates, and configures the
 * dialog and its BottomSheetBehavior from overridable properties. onCreateView stores the binding.
 * onViewCreated then makes the window background transparent, runs setupBottomSheet and calls the
 * initView, initData and initListener hooks in that order. setupBottomSheet applies the cancel
 * flags, behavior settings and dim, then caps the sheet height in a posted task that checks the
 * binding before acting. Dismiss and cancel are routed to listener fields, and the dismiss
 * listener fires at most once per instance.
 */
package com.bridezo.cloud_phone.common.base

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

/**
 * BottomSheet 基类，提供灵活的可扩展属性
 * 
 * 使用示例：
 * ```
 * class MyBottomSheet : BaseBottomSheetDialogFragment<FragmentMyBinding>() {
 *     override val initialState = BottomSheetBehavior.STATE_COLLAPSED
 *     override val hideDefaultDragHandle = false
 *     override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
 *         FragmentMyBinding.inflate(inflater, container, false)
 * }
 * ```
 */
abstract class BaseBottomSheetDialogFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

    // ==================== 可覆盖的配置属性 ====================

    /**
     * 是否可拖拽
     */
    open val isDraggable: Boolean = true

    /**
     * 是否允许点击外部取消
     */
    open val isCanceledOnTouchOutside: Boolean = true

    /**
     * 是否可通过返回键取消
     */
    open val isCancelableDialog: Boolean = true
    
    /**
     * 拖拽到底部时是否自动关闭 Dialog
     */
    open val dismissOnCollapsed: Boolean = false

    open val skipCollapsed: Boolean = false

    /**
     * 初始状态：展开(STATE_EXPANDED) / 折叠(STATE_COLLAPSED) / 半展开(STATE_HALF_EXPANDED) / 隐藏(STATE_HIDDEN)
     */
    open val initialState: Int = BottomSheetBehavior.STATE_EXPANDED

    /**
     * 遮罩颜色，设置为 Color.TRANSPARENT 可移除背景
     */
    open val scrimColor: Int = Color.parseColor("#80000000")

    /**
     * 是否隐藏默认拖拽指示器
     */
    open val hideDefaultDragHandle: Boolean = true

    /**
     * 是否跳过折叠状态
     */
    open val skipCollapsedState: Boolean = true

    /**
     * 是否可隐藏
     */
    open val isHideable: Boolean = true

    /**
     * 最大高度占屏幕比例，1.0 表示全屏，0.9 表示占屏幕 90%
     */
    open val maxHeightRatio: Float = 1.0f

    // ==================== 内部状态 ====================

    private var _binding: VB? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * IllegalStateException.
     */
    val binding: VB
        get() = _binding ?: throw IllegalStateException("binding 已销毁或尚未创建")

    /**
     * Set through show(), doOnDismiss or directly; notifyDismiss invokes it at most once and then
     * clears it.
     */
    var onDismissListener: (() -> Unit)? = null

    /**
     * Only ever set to true, so if the same instance is shown again later, its dismissal runs no
     * listener.
     */
    private var dismissNotified = false

    // ==================== 抽象方法 ====================

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    // ==================== 可选覆盖方法 ====================

    open fun initView() {}

    open fun initData() {}

    open fun initListener() {}

    // ==================== Fragment 生命周期 ====================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be stored before the getter is used on the next line, or it would
        // throw.
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With a transparent window, the only visible background is the one from the binding's
        // layout.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Runs before the hooks, so initView and the others see the behavior already configured.
        setupBottomSheet()
        initView()
        initData()
        initListener()
    }

    override fun onDestroyView() {
        // Cleared here so that a height adjustment posted in applyMaxHeight returns early once the
        // view is gone.
        _binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        notifyDismiss()
    }
    
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancel happens on an outside touch or the back key; this listener runs before
        // notifyDismiss clears it.
        onCancelListener?.invoke()
    }

    // ==================== BottomSheet 配置 ====================

    private fun setupBottomSheet() {
        // If the dialog is not a BottomSheetDialog, all configuration is skipped, including the
        // height cap.
        val bottomSheetDialog = dialog as? BottomSheetDialog ?: return

        bottomSheetDialog.apply {
            setCanceledOnTouchOutside(isCanceledOnTouchOutside)
            setCancelable(isCancelableDialog)

            behavior.apply {
                isDraggable = this@BaseBottomSheetDialogFragment.isDraggable
                state = initialState
                skipCollapsed = skipCollapsedState
                isHideable = this@BaseBottomSheetDialogFragment.isHideable
                
                // 添加折叠监听，用于自动关闭
                if (dismissOnCollapsed) {
                    // Dismisses every time the sheet settles in STATE_COLLAPSED, whether the user
                    // dragged it there or code set that state.
                    addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                                this@BaseBottomSheetDialogFragment.dismiss()
                            }
                        }
                        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                    })
                }
            }

            // scrimColor is only compared with transparent: Color.TRANSPARENT gives no dim, and
            // any other color, for example Color.RED, gives a dim of 0.5.
            window?.setDimAmount(if (scrimColor == Color.TRANSPARENT) 0f else 0.5f)

            // Clears the sheet container's background so the layout's own background and shape
            // show through.
            findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.apply {
                setBackgroundColor(Color.TRANSPARENT)
            }

            // Also clears the background of the fragment view's parent when no scrim is wanted.
            if (scrimColor == Color.TRANSPARENT) {
                (view?.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
            }

            if (hideDefaultDragHandle) {
                findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                    ?.findViewById<View>(android.R.id.content)
            }
        }

        // 延迟设置最大高度，确保内容渲染完成
        applyMaxHeight()
    }

    /**
     * 应用最大高度限制（支持延迟动态调整）
     */
    private fun applyMaxHeight() {
        val bottomSheetDialog = dialog as? BottomSheetDialog ?: return
        val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        
        // Example: heightPixels 2400 and ratio 0.9 give 2160; a ratio of 0 gives 0, and then no
        // cap is applied.
        val maxHeight = resolveMaxHeightPx()
        if (maxHeight <= 0) return
        
        // 先设置一个初始高度让内容渲染
        val params = bottomSheet.layoutParams
        // WRAP_CONTENT lets the sheet measure to its content first, so the posted check compares
        // the real content height.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        bottomSheet.layoutParams = params
        
        // 延迟获取实际高度并调整
        bottomSheet.post {
            // Posted so it runs after the layout pass, when bottomSheet.height is known; the
            // fragment is passed along so its binding can be checked.
            adjustBottomSheetHeight(this@BaseBottomSheetDialogFragment, bottomSheet, maxHeight)
        }
    }

    /**
     * 解析最大高度像素值
     */
    private fun resolveMaxHeightPx(): Int {
        val screenHeight = resources.displayMetrics.heightPixels
        // toInt truncates toward zero, so 2400 × 0.95 = 2280.0 becomes 2280.
        return (screenHeight * maxHeightRatio).toInt()
    }

    // ==================== 显示方法 ====================

    fun show(manager: FragmentManager, tag: String = this.javaClass.simpleName, onDismiss: (() -> Unit)? = null) {
        // Only a non-null onDismiss replaces the listener; passing null keeps one set earlier.
        onDismiss?.let { onDismissListener = it }
        // Skips showing when a fragment with this tag is already present; with the default
        // class-name tag, two instances of the same class never stack.
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag)
        }
    }

    /**
     * Same duplicate-tag guard as show(), but it leaves the dismiss listener unchanged.
     */
    fun showOnce(manager: FragmentManager, tag: String = this.javaClass.simpleName) {
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag)
        }
    }

    fun safeDismiss() {
        // Does nothing when the fragment is detached or its state is already saved.
        if (isAdded && !isStateSaved) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * 设置关闭监听器（支持链式调用）
     * ```
     * dialog.doOnDismiss { doSomething() }
     *     .show(fragmentManager)
     * ```
     */
    fun doOnDismiss(action: () -> Unit): BaseBottomSheetDialogFragment<VB> {
        // Replaces any earlier listener and returns this, so the call can be chained.
        onDismissListener = action
        return this
    }

    /**
     * 设置取消监听器（点击外部取消、返回键取消）
     */
    var onCancelListener: (() -> Unit)? = null

    private fun notifyDismiss() {
        if (dismissNotified) return
        dismissNotified = true
        onDismissListener?.invoke()
        // 清空引用避免重复调用
        onDismissListener = null
        onCancelListener = null
    }

    // ==================== 工具方法 ====================

    fun colorStateList(@ColorRes resId: Int): ColorStateList {
        return ColorStateList.valueOf(color(resId))
    }

    @ColorInt
    fun color(@ColorRes resId: Int): Int {
        // requireContext throws if the fragment is not attached, so these helpers need an attached
        // fragment.
        return ContextCompat.getColor(requireContext(), resId)
    }

    companion object {
        /**
         * 调整 BottomSheet 高度
         */
        fun adjustBottomSheetHeight(fragment: BaseBottomSheetDialogFragment<*>, bottomSheet: View, maxHeight: Int) {
            // The view has been destroyed since the post was scheduled, so there is nothing to
            // adjust.
            if (fragment._binding == null) return

            // Only shrinks the sheet: at 2300 against a max of 2160 it is set to 2160, while at
            // 1500 it stays WRAP_CONTENT.
            if (bottomSheet.height > maxHeight) {
                val params = bottomSheet.layoutParams
                params.height = maxHeight
                bottomSheet.layoutParams = params

                (bottomSheet.layoutParams as? CoordinatorLayout.LayoutParams)
                    ?.behavior?.let { behavior ->
                        if (behavior is BottomSheetBehavior<*>) {
                            // Changing the height can move the sheet, so the configured initial
                            // state is applied again.
                            behavior.state = fragment.initialState
                        }
                    }
            }
        }
    }
}
