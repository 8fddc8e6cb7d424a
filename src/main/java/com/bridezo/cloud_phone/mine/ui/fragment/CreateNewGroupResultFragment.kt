/*
 * Shows the outcome of a group-buy payment for the order passed in, either as a newly opened group
 * or as a joined one. After initData shows a loading dialog, a timer asks the view model for the
 * pay result one second later. The payResultData observer then either acts on success or schedules
 * another query, giving up with a tip dialog after the third failed reply. On success with an
 * instance status other than 2 it loads group-buy data, whose observer stores the user's own open
 * group id for the invite button. The loading dialog is shared state, hidden on success, at the
 * give-up dialog and on every message.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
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
import com.bridezo.cloud_phone.databinding.FragmentCreateNewGroupResultBinding
import com.bridezo.cloud_phone.mvvm.viewmodel.DeviceManageViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bridezo.cloud_phone.common.utils.shareNewGroupBuy
import org.greenrobot.eventbus.EventBus
import java.util.Timer
import java.util.TimerTask

class CreateNewGroupResultFragment :
    Hilt_CreateNewGroupResultFragment<DeviceManageViewModel, FragmentCreateNewGroupResultBinding>() {

    /**
     * onCreate sets this from the arguments newInstance writes, before initData; both pay-result
     * queries read it and an unset lateinit throws.
     */
    lateinit var orderNo: String

    /**
     * Stays null only when the fragment has no arguments; any value other than null and -1
     * switches the screen to the joined-group layout.
     */
    private var groupId: Long? = null

    /**
     * Zero means no open group of the user's own has been found yet; the invite button checks for
     * it before sharing.
     */
    private var newGroupId: Long = 0

    override fun getLayoutId(): Int = R.layout.fragment_create_new_group_result

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments outlive a recreation by the system, which uses the no-argument constructor.
        arguments?.apply {
            orderNo = getString("orderNo")!!
            groupId = getLong("groupId")
        }
    }

    private var customLoadDialog: LoadingDialog? = null

    /**
     * Clearing the reference makes later showCustomLoading calls do nothing, so the dialog cannot
     * reappear once dismissed.
     */
    fun hideCustomLoading() {
        customLoadDialog?.dismissDialog()
        customLoadDialog = null
    }

    private fun showCustomLoading() {
        customLoadDialog?.showDialog("正在获取支付结果...")
    }

    /**
     * Counts pay-result queries already made. The first reply that is not SUCCESS raises it from 1
     * to 2 and the second from 2 to 3, each with a retry. The third reply then meets reqCount == 3
     * and opens the tip dialog, so at most three queries run.
     */
    var reqCount = 1

    override fun initData(savedInstanceState: Bundle?) {
        binding.title.ivBack.setOnClickListener { goBack() }
        binding.title.tvTitle.text = "五一狂欢"

        customLoadDialog = showLoadingDialog(requireActivity())

        showCustomLoading()

        var userIcon = SPUtils.getInstance().getString("SP_USER_AVATAR")
        // An empty URL makes Glide fall back to the error drawable below.
        if (userIcon.isNullOrEmpty()) {
            userIcon = ""
        }
        Glide.with(this).load(userIcon).circleCrop().error(R.drawable.default_device_user).into(binding.ivUser1)
        binding.tvMember.text = SPUtils.getInstance().getString("SP_USER_NICK_NAME")

        // In the joined case the user's avatar and nickname also fill the second member slot, and
        // the invite button is swapped for the finish button.
        if (groupId != null && groupId != -1L) {
            //加入拼团
            binding.tvPayResult.text = "恭喜您 加入拼团成功"
            binding.tip.visibility = View.GONE
            Glide.with(this).load(userIcon).circleCrop().error(R.drawable.default_device_user).into(binding.ivUser2)
            binding.tvMember2.text = SPUtils.getInstance().getString("SP_USER_NICK_NAME")
            binding.btnInvite.visibility = View.GONE
            binding.btnPayEnd.visibility = View.VISIBLE
        }

        ClickUtils.applyGlobalDebouncing(binding.btnInvite) {
            if (newGroupId != 0L) {
                shareNewGroupBuy(
                    requireActivity(),
                    SPUtils.getInstance().getInt("SP_USER_ID").toLong(),
                    newGroupId
                )
            } else {
                showMessage("获取拼团信息异常，可返回前往上一个页面邀请好友加入拼团")
            }
        }
        ClickUtils.applyGlobalDebouncing(binding.btnPayEnd) {
            ActivityUtils.finishToActivity(MainActivity::class.java, false)
        }

        // TimerTask runs on the timer's own background thread, so the query is started off the
        // main thread. Cancelling after the single run lets that thread end.
        val firstTimer = Timer()
        firstTimer.schedule(object :TimerTask(){
            override fun run() {
                viewModel.queryPayResult(orderNo)
                firstTimer.cancel()
            }

        },1000)
        // A null value is ignored and schedules nothing, so the loading dialog stays up until the
        // user leaves.
        viewModel.payResultData.observe(this) { payResult ->
            if (payResult != null) {
                if (payResult.orderStatus == "SUCCESS") {
                    hideCustomLoading()
                    //发送MessageEvent
                    EventBus.getDefault().post(BaseEvent("REFRESH", true))
                    //实例状态为2时提示联系客服，否则显示结果并加载拼团数据
                    if (payResult.instanceStatus == 2) {
                        showContactCSDialog(requireActivity(), object : GroupCallback {
                            override fun callback() {
                                startActivity(Intent(requireActivity(), CustomerServiceActivity::class.java))
                                requireActivity().finish()
                            }
                        })
                            .showDialog()
                    } else {
                        binding.clResult.visibility = View.VISIBLE
                        viewModel.loadNewGroupBuyData()
                    }
                } else if (reqCount == 3) {
                    requireActivity().runOnUiThread {
                        hideCustomLoading()
                        CommonTipDialog.newInstance(
                            requireActivity(),
                            "提示",
                            "支付结果存在延迟性，若您已确定支付成功，建议您前往首页刷新云手机列表验证！是否前往验证？",
                            confirmStr = "前往首页",
                            callback = object : GroupCallback {
                                override fun callback(data: Boolean) {
                                    if (data) {
                                        ActivityUtils.finishToActivity(MainActivity::class.java, false)
                                    } else {
                                        goBack()
                                    }
                                }

                            }
                        ).showDialog()
                    }
                } else {
                    reqCount++
                    val retryTimer = Timer()
                    // Each retry uses a fresh one-shot timer 1.5 seconds out, so the third query
                    // runs about 4 seconds after initData.
                    retryTimer.schedule(object : TimerTask() {
                        override fun run() {
                            viewModel.queryPayResult(orderNo)
                            retryTimer.cancel()
                        }
                    }, 1500)

                }
            }
        }

        viewModel.newGroupBuyData.observe(this) {
            if (it != null) {
                val groupBuying = it.groupBuying
                if (!groupBuying.isNullOrEmpty()) {
                    // Keeps only a group the current user leads whose isEnd flag is 0. When no
                    // such group exists, newGroupId is reset to 0. An empty or null list leaves
                    // the previous value untouched.
                    val ownOpenGroup = groupBuying.firstOrNull {
                        it.commanderId == SPUtils.getInstance()
                            .getInt("SP_USER_ID").toLong() && it.isEnd == 0
                    }
                    newGroupId = ownOpenGroup?.id ?: 0
                }
            }
        }
    }

    /**
     * Every message first hides the loading dialog, including the invite error shown when
     * newGroupId is still 0.
     */
    override fun showMessage(message: String) {
        hideCustomLoading()
        super.showMessage(message)
    }

    companion object {

        /**
         * The order number and group id travel in the arguments bundle, where onCreate reads them
         * back.
         */
        fun newInstance(orderNo: String, groupId: Long) = CreateNewGroupResultFragment().also {
            it.arguments = bundleOf("orderNo" to orderNo, "groupId" to groupId)
        }
    }

}
