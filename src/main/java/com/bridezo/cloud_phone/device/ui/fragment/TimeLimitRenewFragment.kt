/*
 * Shows a limited-time renewal offer for one cloud phone and lets the user pay for a package
 * before a countdown runs out. initData asks the presenter for packages, and onGetServerEntity
 * fills the list and starts the countdown from the package response. A buy click opens the pay-way
 * dialog and requests an order, and the returned ACPayOrder is paid through PayTask on a worker
 * thread when payWays is 1, otherwise through a WeChat PayReq. The shared fields orderNo,
 * orderInfo, payWays and timeOver link these steps, and both success paths post REFRESH before
 * opening PayResultFragment.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.common.base.OnClickBuyButtonCallback
import com.bridezo.cloud_phone.common.base.VoidCallback
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.widget.showPayWayDialog
import com.bridezo.cloud_phone.common.widget.showWaitPayResultDialog
import com.bridezo.cloud_phone.databinding.FragmentTimeLimitRenewBinding
import com.bridezo.cloud_phone.device.data.ACPayOrder
import com.bridezo.cloud_phone.device.data.BuryingPointBody
import com.bridezo.cloud_phone.device.data.DevicePackage
import com.bridezo.cloud_phone.device.data.DevicePackageRes
import com.bridezo.cloud_phone.device.data.NewDevicePackageRes
import com.bridezo.cloud_phone.device.mvp.component.DaggerDeviceComponent
import com.bridezo.cloud_phone.device.mvp.contract.DeviceContract
import com.bridezo.cloud_phone.device.mvp.module.DeviceModule
import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter
import com.bridezo.cloud_phone.device.ui.TimeLimitRenewPackageAdapter
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.common.utils.generateTime
import com.alipay.sdk.app.PayTask
import com.haife.mcas.base.BaseSupportFragment
import com.haife.mcas.di.component.AppComponent
import com.hjq.toast.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TimeLimitRenewFragment : BaseSupportFragment<DevicePresenter>(),
    DeviceContract.View {
    private var _binding: FragmentTimeLimitRenewBinding? = null
    /**
     * Valid only between initView and onDestroyView; reading it outside that span throws because
     * _binding is null.
     */
    private val binding get() = _binding!!

    private var countDownTimer: CountDownTimer? = null

    private var orderInfo: String? = null
    internal var orderNo: String? = null
    /**
     * Set by the countdown's onFinish; once true, every buy click shows a message instead of
     * opening the pay dialog.
     */
    var timeOver = false

    companion object {
        fun newInstance(
            vipCode: String,
            renewId: Long,
            deviceName: String,
            channelCode: String
        ): TimeLimitRenewFragment {
            val fragment = TimeLimitRenewFragment()
            fragment.vipCode = vipCode
            // renewIds holds just this one id; it is sent both with the package request and with
            // the order request.
            fragment.renewIds.add(renewId)
            fragment.deviceName = deviceName
            fragment.channelCode = channelCode
            return fragment
        }
    }

    private var vipCode = "VIP1"
    private val renewIds = ArrayList<Long>()
    private var deviceName = ""
    private var channelCode = ""

    internal val packageList = ArrayList<DevicePackage>()
    /**
     * The adapter shares packageList itself, so onGetServerEntity refills that list in place and
     * then notifies the adapter.
     */
    private val adapter = TimeLimitRenewPackageAdapter(packageList)

    /**
     * Cleared once either payment path reports success.
     */
    var needRetain = true

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerDeviceComponent
            .builder()
            .appComponent(appComponent)
            .deviceModule(DeviceModule(this))
            .build()
            .inject(this)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTimeLimitRenewBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun initData(savedInstanceState: Bundle?) {
        mPresenter?.requestDevicePackageNew(vipCode, renewIds, true, channelCode)
        binding.tvDeviceName.text = "续费云手机名称：$deviceName"

        binding.rvPackage.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPackage.adapter = adapter
        adapter.setCallback(object : OnClickBuyButtonCallback {
            override fun onButtonClick(position: Int) {
                if (timeOver) {
                    showMessage("限时续费活动已结束！")
                    return
                }
                showPayWayDialog(requireContext(), payWays, object : VoidCallback {
                    override fun callback() {
                        // Uses position to read the package id, narrowed to Int, and its salePrice
                        // from the list the adapter is showing.
                        buildPayOrder(
                            packageList[position].id.toInt(),
                            packageList[position].salePrice
                        )
                    }
                }).showDialog()
            }
        })
    }

    /**
     * Picks the payment path for the returned order: 1 runs PayTask, any other value sends a
     * WeChat PayReq. It is also passed with the order request and to PayResultFragment.
     */
    internal var payWays = 3

    fun buildPayOrder(packageId: Int, totalPrice: Double) {
        mPresenter?.requestBuildPayOrder(packageId, totalPrice, 1, payWays, renewIds, null, null)
    }

    override fun onGetServerEntity(data: Any) {
        if (data is ArrayList<*>) {
            // A NewDevicePackageRes yields its first productVersionVos entry, or null if that list
            // is empty, which ends handling at the next line. Any other element is cast to
            // DevicePackageRes.
            val res = if (data[0] is NewDevicePackageRes) {
                (data[0] as NewDevicePackageRes).productVersionVos.getOrNull(0) as DevicePackageRes?
            } else
                data[0] as DevicePackageRes

            res ?: return

            // A null groupRenewActivityTime counts as 0 seconds. One extra millisecond is added,
            // so 90 seconds gives 90001 ms, ticking every 1000 ms.
            countDownTimer = object : CountDownTimer(
                TimeUnit.SECONDS.toMillis((res.groupRenewActivityTime ?: 0)) + 1,
                TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS)
            ) {
                override fun onTick(millisUntilFinished: Long) {
                    // Expects generateTime to return three colon-separated parts for hours,
                    // minutes and seconds.
                    var split = generateTime(millisUntilFinished).split(":")
                    binding.btnHour.text = split[0]
                    binding.btnMinute.text = split[1]
                    binding.btnSecond.text = split[2]
                }

                override fun onFinish() {
                    timeOver = true
                    EventBus.getDefault().post(BaseEvent("REFRESH", true))
                }
            }.start()
            packageList.clear()
            packageList.addAll(res.packageList ?: emptyList())
            adapter.notifyDataSetChanged()
            EventBus.getDefault().post(BaseEvent("REFRESH_TIME", true))

        } else if (data is ACPayOrder) {
            data.apply {
                // The label is needed because inside apply a bare orderNo would resolve to the
                // ACPayOrder's own property, not the fragment's.
                this@TimeLimitRenewFragment.orderNo = data.orderNo

                if (payWays == 1) {
                    // payRunnable reads orderInfo, so it must be assigned before the thread
                    // starts.
                    orderInfo = data.sign
                    // payV2 blocks while payment runs, so it is called off the calling thread, and
                    // its result comes back through mHandler.
                    val payThread = Thread(payRunnable)
                    payThread.start()

                } else {
                    Utils.setAppId(appId)
                    val req = PayReq()
                    req.appId = data.appId
                    req.partnerId = partnerId
                    req.prepayId = prepayId
                    req.packageValue = packageValue
                    req.nonceStr = nonce
                    req.timeStamp = timeStamp
                    req.sign = sign
                    WXAPIFactory.createWXAPI(requireContext(), appId).sendReq(req)
                }
            }
        }
    }

    @Subscribe
    fun weChatPayCallback(event: BaseEvent) {
        // Other event types are ignored. orderNo must already be set from the ACPayOrder, since
        // the callback dereferences it with !!.
        if (event.eventType == "WX_PAY_SUCCESS") {
            needRetain = false
            EventBus.getDefault().post(BaseEvent("REFRESH", true))
            showWaitPayResultDialog(requireContext(), object : CommonCallBack {
                override fun callback() {
                    start(PayResultFragment.newInstance(orderNo!!, payWays))
                }
            }).showDialog()
        }
    }

    override fun onSupportVisible() {
        (requireActivity() as DeviceActivity).setTitle("限时续费特惠")
        // Sends a tracking record every time the fragment becomes visible.
        mPresenter?.requestBuryingPoint(
            BuryingPointBody("限时续费特惠", "group_renewal", vipCode)
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling first stops onTick from touching binding after it becomes null.
        countDownTimer?.cancel()
        _binding = null
    }


    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that builds the fragment.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val result = msg.obj as HashMap<*, *>
            Utils.showLog("result.resultStatus = " + result["resultStatus"])
            // Status "9000" takes the success path, like WeChat success. "6001" only shows a
            // cancellation toast. Any other or missing status shows a failure toast.
            when (result["resultStatus"] as String?) {
                "9000" -> {
                    needRetain = false
                    EventBus.getDefault().post(BaseEvent("REFRESH", true))
                    showWaitPayResultDialog(requireContext(), object : CommonCallBack {
                        override fun callback() {
                            start(PayResultFragment.newInstance(orderNo!!, payWays))
                        }
                    }).showDialog()
                }

                "6001" -> {
                    ToastUtils.show("已取消支付")
                }

                else -> {
                    ToastUtils.show("支付失败,请稍后重试")
                }
            }

        }
    }

    private val payRunnable = Runnable {
        val alipay = PayTask(requireActivity()) // 构造PayTask 对象
        val result = alipay.payV2(orderInfo, true) // 调用支付接口，获取支付结果
        val msg = Message()
        msg.what = 1
        // payV2 returns the result map that handleMessage casts back to HashMap.
        msg.obj = result
        mHandler.sendMessage(msg)
    }
}
