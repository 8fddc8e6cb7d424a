/*
 * Runs a batch purchase of packages. On start it registers for EventBus events and asks the
 * presenter for the package list, and each time it becomes visible it asks for the purchase data
 * whose id goes into the order. When the package list arrives, the VIP1/baidu package is chosen
 * and the buy dialog opens; from there the user can switch to the package picker and back, or pick
 * a payment way and count, which requests a pay order. onRequestSuccess tells the three kinds of
 * reply apart by type, and a pay order starts Alipay when payWays is 1 or WeChat otherwise;
 * success from either opens the result page with the order number and purchase id.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.common.base.ChoosePackageCallback
import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.common.base.MultiGroupBuyCallBack
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.widget.showWaitPayResultDialog
import com.bridezo.cloud_phone.device.data.ACPayOrder
import com.bridezo.cloud_phone.mine.MultiGroupBuyData
import com.bridezo.cloud_phone.mine.MultiGroupPackageData
import com.bridezo.cloud_phone.mine.mvp.component.DaggerMineComponent
import com.bridezo.cloud_phone.mine.mvp.contract.MineContract
import com.bridezo.cloud_phone.mine.mvp.module.MineModule
import com.bridezo.cloud_phone.mine.mvp.presenter.MinePresenter
import com.bridezo.cloud_phone.mine.ui.dialog.ChooseMultiGBPackageDialog
import com.bridezo.cloud_phone.mine.ui.dialog.MultiGroupBuyDialog
import com.bridezo.cloud_phone.mine.ui.fragment.CreateNewGroupResultFragment
import com.alipay.sdk.app.PayTask
import com.haife.mcas.base.BaseSupportFragment
import com.haife.mcas.di.component.AppComponent
import com.hjq.toast.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

////多开批量购买
class MultiPersonalGroupBuyFragment : BaseSupportFragment<MinePresenter>(),MineContract.View {
    companion object{
        fun newInstance(): MultiPersonalGroupBuyFragment {
            val fragment = MultiPersonalGroupBuyFragment()
            return fragment
        }
    }

    //是否需要刷新
    var needRefresh = true

    //支付方式，1为支付宝，其他走微信支付
    private var payWays = 3
    /**
     * Number of packages to buy, set by the buy dialog and multiplied by salePrice in
     * buildPayOrder.
     */
    private var count = 1

    private var countDownTimer: CountDownTimer? = null

    //多开选择的套餐
    private var choosePackage:MultiGroupPackageData? = null

    /**
     * Cleared and refilled on each package reply; the picker dialog receives this same list.
     */
    private val allPackages = ArrayList<MultiGroupPackageData>()

    //多开购买数据
    private var multiGBData:MultiGroupBuyData? = null

    //多开支付订单信息
    private var orderInfo: String? = null
    /**
     * Set from each pay order reply and read with !! when the result page is opened after a
     * successful payment.
     */
    var orderNo:String? = null

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerMineComponent
            .builder()
            .appComponent(appComponent)
            .mineModule(MineModule(this))
            .build()
            .inject(this)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_multi_personal_group_buy, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroyView, so events are handled only while the view
        // exists.
        EventBus.getDefault().register(this)
        //请求多开可用套餐套餐
        mPresenter?.requestMultiGroupBuyPackage()
    }

    //微信支付成功及重新支付事件
    @Subscribe
    fun weChatPayCallback(baseEvent: BaseEvent){
        // Only WX_PAY_SUCCESS and RE_PAY are acted on; any other BaseEvent is ignored.
        if(baseEvent.eventType == "WX_PAY_SUCCESS"){
            showWaitPayResultDialog(requireContext(), object : CommonCallBack {
                override fun callback() {
                    needRefresh = true
                    start(
                        CreateNewGroupResultFragment.newInstance(orderNo!!, multiGBData!!.id))
                }
            }).showDialog()
        }else if (baseEvent.eventType == "RE_PAY"){
            // Reuses the current choosePackage, count and payWays, so a repay sends the same order
            // request again.
            buildPayOrder()
        }
    }

    private var buyDialog:MultiGroupBuyDialog? = null
    /**
     * Creates the buy dialog once and on later calls only swaps its package; choosePackage must be
     * non-null here, as the !! throws otherwise.
     */
    private fun initBuyDialog(){
        if(buyDialog == null){
            buyDialog = MultiGroupBuyDialog.newInstance(requireContext(),choosePackage!!,object :
                MultiGroupBuyCallBack{
                override fun checkPackage() {
                    buyDialog?.dismissDialog()
                    //显示多开套餐选择
                    Handler().postDelayed({
                        showChoosePackageDialog()
                    },200)

                }

                override fun buy(pay: Int, buyCount: Int) {
                    payWays = pay
                    count = buyCount
                    buildPayOrder()
                    buyDialog?.dismissDialog()
                    // Clearing the reference makes the next initBuyDialog build a fresh dialog
                    // instead of resetting this one.
                    buyDialog = null
                }
            })
        }else{
            buyDialog?.resetPackage(choosePackage!!)
        }

    }

    //显示多开套餐选择Dialog
    private var packageDialog:ChooseMultiGBPackageDialog? =null
    /**
     * Builds the picker once with the full list; later calls only move its check to the current
     * package before showing it again.
     */
    private fun showChoosePackageDialog(){
        if(packageDialog == null){
            packageDialog = ChooseMultiGBPackageDialog.newInstance(requireContext(),choosePackage!!,allPackages
                ,object : ChoosePackageCallback{
                    override fun callback(checkPackage: MultiGroupPackageData) {
                        // Picking a package returns to the buy dialog, which initBuyDialog either
                        // creates with the new package or resets.
                        choosePackage = checkPackage
                        initBuyDialog()
                        buyDialog?.showDialog()
                    }
                })
        }else{
            packageDialog?.setCurrentCheck(choosePackage!!)
        }
        packageDialog?.showDialog()
    }

    private fun buildPayOrder(){
        // The total is salePrice times count, e.g. 30 and 3 send 90; multiGBData must have arrived
        // from onSupportVisible first, or the !! throws.
        mPresenter?.requestBuildMultiGBPayOrder(choosePackage!!.id.toInt(),
            choosePackage!!.salePrice * count,count,payWays,multiGBData?.id!!.toLong(),5)
    }

    /**
     * 开线程调起支付宝支付
     */
    private val payRunnable = Runnable {
        // payV2 blocks until the Alipay flow ends, so it runs on a worker Thread and hands its
        // result map back through mHandler.
        val alipay = PayTask(requireActivity())
        val result = alipay.payV2(orderInfo, true)
        val msg = Message()
        msg.what = 1
        msg.obj = result
        mHandler.sendMessage(msg)
    }

    /**
     * Handler() binds to the Looper of the thread that creates the fragment, so handleMessage runs
     * there rather than on the payment thread.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val result = msg.obj as HashMap<String, String>
            Utils.showLog("result.resultStatus = " + result["resultStatus"])
            // Alipay status 9000 is treated as success, 6001 as a user cancel, and every other
            // status as a failure.
            when (result["resultStatus"]) {
                "9000" -> {
                    showWaitPayResultDialog(requireContext(), object : CommonCallBack {
                        override fun callback() {
                            needRefresh = true
                            start(
                                CreateNewGroupResultFragment.newInstance(orderNo!!, multiGBData!!.id))
                        }
                    }).showDialog()
                }
                "6001" -> ToastUtils.show( "已取消支付")
                else -> ToastUtils.show("支付失败,请稍后重试")
            }
        }
    }


    override fun onSupportVisible() {
        // Requested every time the fragment becomes visible, so multiGBData is refreshed after
        // returning from the result page.
        mPresenter?.requestMultiGroupBuyData()
    }

    override fun onRequestSuccess(data: Any) {
        // A list counts as packages only when it is non-empty and its first element is a
        // MultiGroupPackageData.
        if(data is ArrayList<*>){
            if(data.isNotEmpty()){
                if(data[0] is MultiGroupPackageData){
                    allPackages.clear()
                    allPackages.addAll(data as ArrayList<MultiGroupPackageData>)
                    allPackages.forEach {
                        // If several packages match, the last one wins; if none match,
                        // choosePackage keeps its earlier value and no dialog opens.
                        if(it.vipCode == "VIP1" && it.channelCode == "baidu"){
                            choosePackage = it
                        }
                    }
                    // nothing else on the page opens the buy sheet: it opens on the default package
                    if (choosePackage != null) { initBuyDialog(); buyDialog?.showDialog() }
                }
            }
        }else if (data is MultiGroupBuyData){
            this.multiGBData = data
        }else if(data is ACPayOrder){
            this.orderNo = data.orderNo
            // payWays 1 passes sign as the Alipay order string; any other value builds a WeChat
            // PayReq from the reply's fields.
            if(payWays == 1){
                this.orderInfo = data.sign
                Thread(payRunnable).start()
            }else {
                Utils.setAppId(data.appId)
                val payParam = PayReq()
                payParam.appId =  data.appId
                payParam.partnerId = data.partnerId
                payParam.prepayId = data.prepayId
                payParam.packageValue = data.packageValue
                payParam.nonceStr = data.nonce
                payParam.timeStamp = data.timeStamp
                payParam.sign = data.sign
                val api = WXAPIFactory.createWXAPI(requireContext(), data.appId)
                api.sendReq(payParam)
            }
            // Cleared once payment is launched; only a success callback sets it back to true.
            needRefresh = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
