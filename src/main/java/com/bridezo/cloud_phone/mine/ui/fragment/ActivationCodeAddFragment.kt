/*
 * Collects activation codes typed one per line, checks them, and sends them to the view model to
 * renew existing cloud phones or add new ones, depending on isRenew. The inputCodes list is the
 * shared state. The add button fills it, and the count button hands it to
 * ActivationCodeAddedFragment for editing. Results returned from that screen and CODE_REFRESH
 * events replace it. Renew checks come back through renewCheckResult and lead to
 * ChooseRenewDeviceFragment. Add results come back through activationResult and lead to
 * ActivationResultFragment, after which the list is emptied.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.databinding.FragmentActivationCodeAddBinding
import com.bridezo.cloud_phone.mvvm.viewmodel.ActivationCodeCheckLambda
import com.bridezo.cloud_phone.mvvm.viewmodel.ActivationFromAddLambda
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel
import com.blankj.utilcode.util.ClickUtils
import com.bridezo.cloud_phone.common.utils.Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ActivationCodeAddFragment : Hilt_ActivationCodeAddFragment<MineViewModel, FragmentActivationCodeAddBinding>() {

    companion object {
        /**
         * The flag must be set before the fragment is shown, because initData reads it to pick the
         * title, the tips and the view-model call.
         */
        fun newInstance(isRenew: Boolean = false): ActivationCodeAddFragment {
            val fragment = ActivationCodeAddFragment()
            fragment.isRenew = isRenew
            return fragment
        }

        /** The code box keeps the touch from its scrolling parent (TouchFeedbackListener's default). */
        @JvmStatic
        fun onEditTouch(v: View?, event: MotionEvent?): Boolean {
            // While a finger is down, the parent may not intercept the touch, so scrolling stays
            // inside the code box. Returning false still lets the EditText handle the event
            // itself, for example to place the cursor.
            v!!.parent.requestDisallowInterceptTouchEvent(true)
            if ((event!!.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            return false
        }
    }

    override fun getLayoutId() = com.bridezo.cloud_phone.R.layout.fragment_activation_code_add

    private var isRenew = false
    /**
     * Holds the codes submitted most recently or edited most recently, shared by every button,
     * observer and result handler below.
     */
    private val inputCodes = arrayListOf<String>()

    @SuppressLint("ClickableViewAccessibility")
    override fun initData(savedInstanceState: Bundle?) {

        // Registration is paired with the unregister in onDestroyView, so events reach
        // refreshActivationCodes only while the view bindings exist.
        EventBus.getDefault().register(this)

        loadingText = "正在处理,请稍候..."

        binding.title.ivBack.setOnClickListener { goBack() }
        binding.title.tvTitle.text = if (isRenew) {
            binding.buyTip.visibility = android.view.View.GONE
            binding.renewTip.visibility = android.view.View.VISIBLE
            binding.tip.text = "使用激活码进行续时云手机："
            "激活码续时"
        } else {
            binding.buyTip.visibility = android.view.View.VISIBLE
            binding.renewTip.visibility = android.view.View.GONE
            binding.tip.text = "使用激活码进行新增云手机："
            "激活码新增"
        }

        //手动注入状态栏高度
        binding.title.root.post {
            val params = binding.title.root.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(0, Utils.getStatusBarSize(requireActivity()), 0, 0)
            binding.title.root.layoutParams = params
        }

        // 编辑框内滑动时不让父布局拦截触摸事件
        binding.etCode.setOnTouchListener { v, event -> onEditTouch(v, event) }
        binding.btnCount.text = String.format(getString(R.string.txt_input_code_count), inputCodes.size)

        // 全局防抖
        ClickUtils.applyGlobalDebouncing(binding.btnAdd) {
            // The list is cleared before validation, so a rejected input also leaves it empty.
            inputCodes.clear()
            val text = binding.etCode.text
            if (text.isNullOrEmpty()) {
                showMessage("请输入激活码")
                return@applyGlobalDebouncing
            }
            // Blank lines are dropped, but kept entries are not trimmed. For example, "A\n\nB\n"
            // gives ["A","B"], while "A" and "A " stay separate codes.
            val codes = binding.etCode.text.toString().split("\n").filter { it.trim().isNotEmpty() }
            if (codes.isEmpty()) {
                showMessage("激活码格式错误,请检查后重新输入")
                return@applyGlobalDebouncing
            }
            if (codes.size > 200) {
                showMessage("激活码数量不能超过200！")
                return@applyGlobalDebouncing
            }
            // A set collapses repeats, so ["A","A"] gives a set of size 1, which is less than 2,
            // and the input is rejected.
            if (codes.toSet().size < codes.size) {
                showMessage("输入的激活码存在相同内容，请检查后重新输入！")
                return@applyGlobalDebouncing
            }
            binding.etCode.setText("")
            inputCodes.addAll(codes)
            if (isRenew) {
                // Renewing first checks the codes; adding activates them directly.
                viewModel.launchSafely(false, ActivationCodeCheckLambda(viewModel, inputCodes), 7)
            } else {
                viewModel.launchSafely(false, ActivationFromAddLambda(viewModel, inputCodes), 7)
            }
        }
        ClickUtils.applyGlobalDebouncing(binding.btnCount) {
            if (inputCodes.isEmpty()) {
                return@applyGlobalDebouncing
            }
            // The request code 1001 is matched in onFragmentResult to take back the edited list.
            startForResult(ActivationCodeAddedFragment.newInstance(inputCodes), 1001)
        }
        ClickUtils.applyGlobalDebouncing(binding.tvConfirm) {
            if (isRenew) {
                viewModel.launchSafely(false, ActivationCodeCheckLambda(viewModel, inputCodes), 7)
            } else {
                viewModel.launchSafely(false, ActivationFromAddLambda(viewModel, inputCodes), 7)
            }
        }

        viewModel.renewCheckResult.observe(this) {
            if (it != null) {
                // The check result is converted with toInt and passed on together with the current
                // codes.
                start(ChooseRenewDeviceFragment.newInstance(it.toInt(), inputCodes))
            }
        }
        viewModel.activationResult.observe(this) {
            start(ActivationResultFragment.newInstance(it!!))
            inputCodes.clear()
            binding.btnCount.text = String.format(getString(R.string.txt_input_code_count), inputCodes.size)
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        // Other request codes, and results other than RESULT_OK, leave the list unchanged.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            inputCodes.clear()
            inputCodes.addAll(data!!.getStringArrayList("activationCodes")!!)
            binding.btnCount.text = String.format(getString(R.string.txt_input_code_count), inputCodes.size)
            binding.tvConfirm.isEnabled = inputCodes.isNotEmpty()
        }
    }

    @Subscribe
    fun refreshActivationCodes(event: BaseEvent) {
        when (event.eventType) {
            "CODE_REFRESH" -> {
                inputCodes.clear()
                // The event data is read as a comma-separated string that replaces the whole list.
                // The confirm button is then enabled only if codes remain.
                inputCodes.addAll((event.eventData as String).split(","))
                binding.btnCount.text = String.format(getString(R.string.txt_input_code_count), inputCodes.size)
                binding.tvConfirm.isEnabled = inputCodes.isNotEmpty()
            }
        }
    }

}
