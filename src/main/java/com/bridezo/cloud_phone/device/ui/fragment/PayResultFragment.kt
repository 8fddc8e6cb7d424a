/*
 * Polls the server for an order's payment result and shows success or failure. initData shows a
 * loading dialog and, after 1000 ms on a Timer thread, calls viewModel.queryOrder; each answer
 * comes back through payResultLiveData. A "SUCCESS" status ends polling with the success view. Any
 * other status schedules another query 1500 ms later, until the third answer, which shows the
 * failure view. reqCount and customLoadDialog are the state shared between these steps, and
 * hideCustomLoading clears the dialog on success, on final failure and in showMessage.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.ui.activity.CustomerServiceActivity
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.common.widget.CommonTipDialog
import com.bridezo.cloud_phone.common.widget.LoadingDialog
import com.bridezo.cloud_phone.common.widget.showContactCSDialog
import com.bridezo.cloud_phone.common.widget.showLoadingDialog
import com.bridezo.cloud_phone.databinding.FragmentPayResultBinding
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import java.util.Timer
import java.util.TimerTask
import com.bridezo.cloud_phone.common.utils.Utils
import org.greenrobot.eventbus.EventBus

class PayResultFragment : Hilt_PayResultFragment<CloudPhoneViewModel, FragmentPayResultBinding>() {

    lateinit var orderNo: String
    var payWay: Int = 1 // 1 支付宝，否则微信
    /**
     * Counts queries issued so far; it starts at 1 because the first timed query is already
     * counted. Non-success answers raise it to 2 and then 3, so at most three queries run.
     */
    private var reqCount = 1
    /**
     * Stays null until initData creates it and is set back to null on hide, so the safe calls
     * below do nothing after the dialog has been dismissed.
     */
    private var customLoadDialog: LoadingDialog? = null

    companion object {
        @JvmStatic
        fun applyStatusBarMargin(resultFragment: PayResultFragment) {
            // The cast requires clResult's parent to be a LinearLayout; the top margin becomes the
            // status bar height so the result block sits below it.
            var params: ViewGroup.MarginLayoutParams = resultFragment.binding.clResult.layoutParams as LinearLayout.LayoutParams
            params.setMargins(0, Utils.getStatusBarSize(resultFragment.requireActivity()), 0, 0)
            resultFragment.binding.clResult.layoutParams = params
        }

        fun newInstance(orderNo: String, payWays: Int): PayResultFragment {
            val fragment = PayResultFragment()
            // orderNo is lateinit and onCreate assigns it from these arguments, so the fragment
            // must be built through newInstance before initData runs.
            fragment.arguments = bundleOf("orderNo" to orderNo, "payWay" to payWays)
            return fragment
        }

        private fun showRePayDialog(resultFragment: PayResultFragment, view:View) {
            CommonTipDialog.newInstance(
                resultFragment.requireActivity(),
                "提示",
                "支付结果存在延迟性，若您已确定支付成功，建议您前往首页刷新云手机列表验证！是否重新支付？",
                "前往首页", "重新支付",
                callback = object : GroupCallback {
                    override fun callback() {
                    }

                    // On isConfirm the fragment goes back and posts "RE_PAY" on the default
                    // EventBus for its subscribers; otherwise every page above MainActivity is
                    // closed.
                    override fun callback(isConfirm: Boolean) {
                        if (isConfirm) {
                            resultFragment.goBack()
                            EventBus.getDefault().post(BaseEvent("RE_PAY"))
                        } else {
                            ActivityUtils.finishToActivity(MainActivity::class.java, false)
                        }
                    }
                }).showDialog()
        }


        /** 前往首页：关闭 MainActivity 之上的页面 */
        @JvmStatic
        fun finishToMainActivity(view: View) {
            ActivityUtils.finishToActivity(MainActivity::class.java, false)
        }

        @JvmStatic
        fun showVerifyDialog(resultFragment: PayResultFragment) {
            // Offers only a confirm button, and confirming closes every page above MainActivity.
            CommonTipDialog.newInstance(
                resultFragment.requireActivity(),
                "提示",
                "支付结果存在延迟性，若您已确定支付成功，建议您前往首页刷新云手机列表验证！是否前往验证？",
                confirmStr = "前往首页",
                callback = object : GroupCallback {
                    override fun callback() {
                    }

                    override fun callback(isConfirm: Boolean) {
                        if (isConfirm) {
                            ActivityUtils.finishToActivity(MainActivity::class.java, false)
                        }
                    }
                }).showDialog()
        }
    }

    private fun showCustomLoading() {
        customLoadDialog?.showDialog("正在获取支付结果...")
    }

    fun hideCustomLoading() {
        // Clearing the reference makes repeated hides harmless and keeps showCustomLoading from
        // reopening a dismissed dialog.
        customLoadDialog?.dismissDialog()
        customLoadDialog = null
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pay_result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments outlive a recreation by the system, which uses the no-argument constructor.
        arguments?.apply {
            orderNo = getString("orderNo")!!
            payWay = getInt("payWay")
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        (requireActivity() as DeviceActivity).setTitle("支付结果")
        // Posted so the margin is applied on the main thread after clResult is attached and has
        // layout params.
        binding.clResult.post { applyStatusBarMargin(this) }

        // Must be assigned before showCustomLoading, whose safe call would otherwise show nothing.
        customLoadDialog = showLoadingDialog(requireActivity())

        showCustomLoading()

        val firstTimer = Timer()
        // The task runs on the Timer's own thread, and cancelling after the single run ends that
        // thread.
        firstTimer.schedule(object : TimerTask() {
            override fun run() {
                viewModel.queryOrder(orderNo)
                firstTimer.cancel()
            }
        }, 1000)

        ClickUtils.applyGlobalDebouncing(binding.btnRePay) {
            showRePayDialog(this, it)
        }

        ClickUtils.applyGlobalDebouncing(binding.btnPayEnd) { finishToMainActivity(it) }

        viewModel.payResultLiveData.observe(this) {
            it?.let {
                // The icon and label come from the payWay argument, not from the query result.
                binding.tvPayWay.text = if (payWay == 1) {
                    binding.ivPayWay.setImageResource(R.mipmap.xz_icon_zhifubao)
                    "支付宝"
                } else {
                    binding.ivPayWay.setImageResource(R.mipmap.xz_icon_wx)
                    "微信"
                }

                // Splits the text form of the amount on its decimal point. For example, a total
                // whose text is "12.5" shows "12" in the front view and ".5" in the after view.
                val split = it.totalAmount.toString().split(".")
                binding.tvTotalFront.text = split[0]
                binding.tvTotalAfter.text = ".${split[1]}"

                if (it.orderStatus == "SUCCESS") {
                    binding.clResult.visibility = View.VISIBLE

                    hideCustomLoading()
                    binding.ivPayResult.setImageResource(R.mipmap.xz_icon_right)
                    binding.btnPayEnd.visibility = View.VISIBLE
                    // Posted on every successful answer so that subscribers of
                    // "PAY_SUCCESS_REFRESH" can update.
                    EventBus.getDefault().post(BaseEvent("PAY_SUCCESS_REFRESH", true))
                    // When instanceStatus is 2, success is still shown, and the customer-service
                    // dialog appears as well.
                    if (it.instanceStatus == 2) {
                        // 联系客服
                        showContactCSDialog(requireActivity(), object : GroupCallback {
                            override fun callback() {
                                // Opens customer service and finishes the host activity, which
                                // also removes this fragment.
                                startActivity(
                                    Intent(
                                        requireActivity(),
                                        CustomerServiceActivity::class.java
                                    )
                                )
                                requireActivity().finish()
                            }

                            override fun callback(isConfirm: Boolean) {
                            }
                        }).showDialog()
                    }

                    binding.tvPayResult.text = "支付成功"
                    binding.clResult.visibility = View.VISIBLE
                } else {
                    // Reaching 3 means the third query also came back without success, so polling
                    // stops here.
                    if (reqCount == 3) {
                        binding.ivPayResult.setImageResource(R.mipmap.xz_icon_wrong)
                        binding.btnRePay.visibility = View.VISIBLE
                        binding.tvPayResult.text = "支付失败"
                        binding.clResult.visibility = View.VISIBLE
                        hideCustomLoading()
                        // Queues the verify dialog on the UI thread after the failure view has
                        // been set.
                        requireActivity().runOnUiThread {
                            showVerifyDialog(this@PayResultFragment)
                        }
                        // Returning skips the retry below, so no further query is scheduled.
                        return@observe
                    }

                    reqCount++
                    val retryTimer = Timer()
                    // Like the first query, each retry gets its own Timer that is cancelled after
                    // one run; the result comes back through this same observer.
                    retryTimer.schedule(object : TimerTask() {
                        override fun run() {
                            viewModel.queryOrder(orderNo)
                            retryTimer.cancel()
                        }
                    }, 1500)


                }
            }
        }
    }

    override fun showMessage(message: String) {
        // Any message reported through the base class also ends the loading state, so the dialog
        // does not stay on screen behind the message.
        hideCustomLoading()
        super.showMessage(message)
    }

}
