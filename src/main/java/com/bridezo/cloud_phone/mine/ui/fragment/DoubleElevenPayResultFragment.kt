/*
 * Shows the result of a payment by polling the server for the order's status and then showing the
 * amount, the pay method and the outcome. initData opens a loading dialog and schedules the first
 * request one second later on a Timer thread. The presenter answers through onGetServerEntity,
 * which shows success, shows failure on the third answer, or schedules another poll 1.5 seconds
 * later. reqCount is the state these steps share. The fragment should be built with newInstance so
 * that onCreate finds orderNo and payWay in its arguments.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.ui.activity.CustomerServiceActivity
import com.bridezo.cloud_phone.common.widget.LoadingDialog
import com.bridezo.cloud_phone.common.widget.showContactCSDialog
import com.bridezo.cloud_phone.common.widget.showLoadingDialog
import com.bridezo.cloud_phone.databinding.FragmentDoubleElevenPayResultBinding
import com.bridezo.cloud_phone.device.data.PayResult
import com.bridezo.cloud_phone.device.mvp.component.DaggerDeviceComponent
import com.bridezo.cloud_phone.device.mvp.contract.DeviceContract
import com.bridezo.cloud_phone.device.mvp.module.DeviceModule
import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter
import com.blankj.utilcode.util.ClickUtils
import com.haife.mcas.base.BaseSupportFragment
import com.haife.mcas.di.component.AppComponent

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus

class DoubleElevenPayResultFragment : BaseSupportFragment<DevicePresenter>(), DeviceContract.View {

    private var _binding: FragmentDoubleElevenPayResultBinding? = null
    /**
     * Valid only between initView and onDestroyView, where _binding is cleared.
     */
    private val binding get() = _binding!!
    /**
     * Set in onCreate from the arguments newInstance writes; the first poll needs it.
     */
    private lateinit var orderNo: String
    private var loadDialog: LoadingDialog? = null
    /**
     * Counts the requests sent so far; the first poll is request 1.
     */
    private var reqCount: Int = 1

    /**
     * A value of 1 shows Alipay in onGetServerEntity; any other value shows WeChat.
     */
    private var payWay: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments outlive a recreation by the system, which uses the no-argument constructor.
        arguments?.apply {
            orderNo = getString("orderNo")!!
            payWay = getInt("payWay")
        }
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerDeviceComponent.builder().appComponent(appComponent)
            .deviceModule(DeviceModule(this)).build().inject(this)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDoubleElevenPayResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.title.tvTitle.text = "支付结果"
        binding.title.ivBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // hideLoading sets this to null, so once it has been dismissed, later showLoading calls do
        // nothing.
        loadDialog = showLoadingDialog(requireContext(), "正在获取支付结果...")
        showLoading()
        // A Timer runs its task on its own background thread; cancelling it after the single run
        // ends that thread.
        val firstTimer = Timer()
        firstTimer.schedule(object : TimerTask() {
            override fun run() {
                // The flag is false here and becomes true only for the third request.
                mPresenter?.requestPayResult(orderNo, false)
                firstTimer.cancel()
            }
        }, 1000)
        // Global debouncing drops repeated taps within the debounce window, so RE_PAY is not
        // posted twice.
        ClickUtils.applyGlobalDebouncing(binding.btnRePay) {
            EventBus.getDefault().post(BaseEvent("RE_PAY"))
            requireActivity().onBackPressed()
        }
        ClickUtils.applyGlobalDebouncing(binding.btnPayEnd) {
            requireActivity().onBackPressed()
        }
    }

    override fun onGetServerEntity(data: Any) {
        if (data is PayResult) {
            binding.tvPayWay.text = if (payWay == 1) {
                binding.ivPayWay.setImageResource(R.mipmap.icon_small_alipay)
                "支付宝"
            } else {
                binding.ivPayWay.setImageResource(R.mipmap.icon_small_wechat)
                "微信"
            }
            // For example, a totalAmount of 19.9 becomes "19.9", split into "19" and "9", which
            // are shown as "19" and ".9".
            val strings = data.totalAmount.toString().split(".")
            binding.tvTotalFront.text = strings[0]
            binding.tvTotalAfter.text = ".${strings[1]}"
            if (data.orderStatus == "SUCCESS") {
                binding.clResult.visibility = View.VISIBLE
                hideLoading()
                binding.ivPayResult.setImageResource(R.mipmap.icon_pay_success)
                binding.btnPayEnd.visibility = View.VISIBLE
                // The REFRESH event carries true and is posted once the order reports SUCCESS.
                EventBus.getDefault().post(BaseEvent("REFRESH", true))
                // An instanceStatus of 2 opens a dialog whose callback opens
                // CustomerServiceActivity and finishes the host activity.
                if (data.instanceStatus == 2) {
                    showContactCSDialog(requireContext(), object : GroupCallback {
                        override fun callback() {
                            startActivity(
                                Intent(
                                    requireContext(),
                                    CustomerServiceActivity::class.java
                                )
                            )
                            requireActivity().finish()
                        }
                    }).showDialog()
                }
                binding.tvPayResult.text = "支付成功"
                binding.clResult.visibility = View.VISIBLE
            } else if (reqCount == 3) {
                binding.ivPayResult.setImageResource(R.mipmap.icon_pay_fail)
                binding.btnRePay.visibility = View.VISIBLE
                binding.tvPayResult.text = "支付失败"
                binding.clResult.visibility = View.VISIBLE
            } else {
                // Poll the pay result again; the third request is the final one
                reqCount += 1
                val retryTimer = Timer()
                retryTimer.schedule(object : TimerTask() {
                    override fun run() {
                        // reqCount has already been raised, so the flag is true only on the last
                        // poll. Trace: after answer 1 it goes 1→2 and sends false; after answer 2
                        // it goes 2→3 and sends true; answer 3 then takes the failure branch.
                        mPresenter?.requestPayResult(orderNo, reqCount == 3)
                        retryTimer.cancel()
                    }
                }, 1500)
            }
        }
    }

    override fun showLoading() {
        loadDialog?.showDialog()
    }

    override fun hideLoading() {
        loadDialog?.dismissDialog()
        // With the field set to null, a repeated hideLoading call, such as one from showMessage,
        // does nothing.
        loadDialog = null
    }

    override fun showMessage(message: String) {
        hideLoading()
        // Names DeviceContract.View explicitly to pick that interface's showMessage over the base
        // fragment's.
        super<DeviceContract.View>.showMessage(message)
    }

    companion object {
        fun newInstance(orderNo: String, payWays: Int): DoubleElevenPayResultFragment {
            val fragment = DoubleElevenPayResultFragment()
            // These keys must match the ones onCreate reads.
            fragment.arguments = bundleOf("orderNo" to orderNo, "payWay" to payWays)
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view hierarchy is destroyed.
        _binding = null
    }
}
