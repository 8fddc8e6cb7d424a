/*
 * Shows the outcome of using activation codes: an icon, a success/failure count and an expandable
 * list of per-code entries, all taken from the ActivationResult passed in through newInstance.
 * When at least one code succeeded, a loading dialog is shown and dismissed after one second per
 * success, and its callback posts a refresh event and relabels the finish text. When none
 * succeeded, the failure state is shown at once. The isRenew flag, also set by newInstance,
 * decides whether back closes the host activity or only pops this fragment.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.common.base.BaseSupportFragment
import com.bridezo.cloud_phone.common.widget.showActivationLoading
import com.bridezo.cloud_phone.databinding.FragmentActivationResultBinding
import com.bridezo.cloud_phone.mine.ActivationResult
import com.bridezo.cloud_phone.mine.UseActivationCode
import com.bridezo.cloud_phone.mine.ui.ActivationResultAdapter
import com.blankj.utilcode.util.ClickUtils
import com.king.frame.mvvmframe.base.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.bridezo.cloud_phone.common.utils.Utils
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class ActivationResultFragment : BaseSupportFragment<BaseViewModel, FragmentActivationResultBinding>() {
    /**
     * Set only by newInstance. initData reads it, so a fragment created any other way throws when
     * its screen is built.
     */
    private lateinit var result: ActivationResult
    /**
     * This is the same list instance the adapter was given, so filling it and notifying the
     * adapter is how rows appear.
     */
    private val results = arrayListOf<Any>()
    private val adapter = ActivationResultAdapter(R.layout.item_activation_result, results)
    private var isExpand = false

    private var isRenew = false

    /**
     * Read-only access to isRenew for code outside this fragment.
     */
    val renew: Boolean get() = isRenew

    @SuppressLint("NotifyDataSetChanged")
    override fun initData(savedInstanceState: Bundle?) {
        binding.run {
            // Posted so the change runs once the title view is attached and has layout params from
            // its parent.
            title.root.post {
                // Push the title bar below the status bar
                val params = title.root.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(0, Utils.getStatusBarSize(requireActivity()), 0, 0)
                title.root.layoutParams = params
            }
            title.ivBack.setOnClickListener {
                // In renew mode, back closes the whole host activity instead of popping this
                // fragment.
                if (isRenew) {
                    requireActivity().finish()
                }else{
                    goBack()
                }
            }
            title.tvTitle.text = "激活结果"
            // The icon only tells zero successes from one or more; the failure count does not
            // change it.
            ivResult.setImageResource(if (result.successNum == 0) R.drawable.activation_result_nomal else R.drawable.activation_result_success)
            tvResult.text = String.format(getString(R.string.string_activation_result), result.successNum, result.failNum)
            if (result.successNum > 0) {
                val loading = showActivationLoading(requireActivity(), result.successNum) {
                    //激活回调
                    EventBus.getDefault().post(BaseEvent("PAY_SUCCESS_REFRESH", true))
                    finish.text = "激活完成"
                    ivResult.visibility = View.VISIBLE
                }
                loading.showDialog()
                // The dismissal delay grows with the number of successes: 3 successes give 3 ×
                // 1000 = 3000 ms.
                val handler = Handler()
                handler.postDelayed({
                    loading.dismissDialog()
                }, result.successNum * 1000L)
            } else {
                finish.text = "激活失败"
                ivResult.visibility = View.VISIBLE
            }

            clDetail.setOnClickListener {
                // The list starts collapsed. Each tap flips isExpand and shows or hides the detail
                // list with the matching arrow icon.
                isExpand = if (isExpand) {
                    clResult.visibility = View.GONE
                    ivArrow.setImageResource(R.drawable.activation_result_down)
                    !isExpand
                } else {
                    clResult.visibility = View.VISIBLE
                    ivArrow.setImageResource(R.drawable.activation_result_up)
                    !isExpand
                }
            }
            rvResult.layoutManager = LinearLayoutManager(requireActivity())
            rvResult.adapter = adapter
            // Codes are added after the adapter is attached, so notifyDataSetChanged is needed to
            // show them.
            results.addAll(result.useActivationCodes)
            adapter.notifyDataSetChanged()

            // Debouncing ignores quick repeated taps on the finish button.
            ClickUtils.applyGlobalDebouncing(tvFinish) {
                requireActivity().finish()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_activation_result
    }

    companion object {
        /**
         * isRenew defaults to false, so by default back only pops this fragment.
         */
        fun newInstance(data: ActivationResult, isRenew: Boolean = false) = ActivationResultFragment().apply {
            this.result = data
            this.isRenew = isRenew
        }
    }
}
