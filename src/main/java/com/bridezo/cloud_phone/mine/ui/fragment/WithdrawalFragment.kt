/*
 * Runs the withdrawal screen: it shows the cash-out balance, lets the user pick Alipay or WeChat,
 * binds or unbinds either account, and sends a withdrawal request. Each user action launches a
 * MineViewModel action through launchSafely and never waits for the answer. The answer arrives
 * later through one of the LiveData observers registered in initData, which update the local flags
 * (bindWechat, bindAlipay, hasToExamine) and the views. Those flags then gate the click handlers:
 * cash-out needs the chosen account bound, and a pending review blocks both unbinding and
 * cash-out.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.CredentialCallback
import com.bridezo.cloud_phone.common.base.DoubleCallback
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.base.launchSafely
import com.bridezo.cloud_phone.common.widget.CommonCenterDialog
import com.bridezo.cloud_phone.common.widget.WithdrawalDialog
import com.bridezo.cloud_phone.common.widget.showBindAlipayDialog
import com.bridezo.cloud_phone.common.widget.showCertificationDialog
import com.bridezo.cloud_phone.common.widget.showCouponTipsDialog
import com.bridezo.cloud_phone.databinding.FragmentWithdrawalBinding
import com.bridezo.cloud_phone.mine.AliBind
import com.bridezo.cloud_phone.mine.WithdrawalRecord
import com.bridezo.cloud_phone.mine.ui.CashOutRecordAdapter
import com.bridezo.cloud_phone.mvvm.viewmodel.BindAliAction
import com.bridezo.cloud_phone.mvvm.viewmodel.BindWeChatAction
import com.bridezo.cloud_phone.mvvm.viewmodel.CertificationSubmitAction
import com.bridezo.cloud_phone.mvvm.viewmodel.CheckWeChatBindLambda
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel
import com.bridezo.cloud_phone.mvvm.viewmodel.UnbindAliLambda
import com.bridezo.cloud_phone.mvvm.viewmodel.UnbindWechatCoroutine
import com.bridezo.cloud_phone.mvvm.viewmodel.WithdrawalCertificationCheckAction
import com.bridezo.cloud_phone.mvvm.viewmodel.WithdrawalRecordLoader
import com.blankj.utilcode.util.ClickUtils
import com.tencent.tauth.Tencent
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import dagger.hilt.android.AndroidEntryPoint
import com.bridezo.cloud_phone.common.utils.Utils
import java.text.DecimalFormat

/**
 * 提现
 */
@AndroidEntryPoint
class WithdrawalFragment : Hilt_WithdrawalFragment<MineViewModel, FragmentWithdrawalBinding>() {

    /**
     * Arguments are written straight into fields rather than a Bundle, so they live only on the
     * instance built here.
     */
    companion object {
        fun newInstance(cashAbleMoney: String, withdrawalSource: Int = 0): WithdrawalFragment {
            val fragment = WithdrawalFragment()
            fragment.cashAbleMoney = cashAbleMoney
            fragment.withdrawalSource = withdrawalSource
            return fragment
        }

        /**
         * Minimum balance for cash-out; the check is strict less-than, so a balance of "9.99"
         * disables the button while "10.00" enables it.
         */
        const val CAN_WITHDRAWAL_AMOUNT = 10
    }

    /**
     * Amount picked in WithdrawalDialog, kept so the withdrawalResult observer can subtract it
     * from the shown balance.
     */
    var cashAmount = 0.0
    /**
     * Balance as passed in; it is shown verbatim and parsed each time a number is needed.
     */
    private var cashAbleMoney = "0.00"
    /**
     * Starts true, so until wechatBindStatus reports, a tap on tvBind takes the unbind branch and
     * the WeChat cash-out check passes.
     */
    private var bindWechat = true
    /**
     * Starts false and becomes true only when aliBindInfo has both fields non-empty or
     * bindAliResult reports success.
     */
    private var bindAlipay = false
    /**
     * Filled from the bind dialog before the request is sent, or from aliBindInfo; the
     * bindAliResult observer reads these values to build the masked info line.
     */
    private var aliBindName: String? = null
    private var aliBindPhone: String? = null
    var withdrawalSource = 0

    /**
     * Backing list handed to the adapter; the withdrawalRecords observer refills it in place
     * before notifying the adapter.
     */
    private val records = ArrayList<WithdrawalRecord>()
    @Suppress("UNCHECKED_CAST")
    private val adapter = CashOutRecordAdapter(R.layout.mine_item_withdrawal, records as MutableList<Any>)
    /**
     * Last name and ID entered in the certification dialog, kept to prefill that dialog if
     * certification is asked for again.
     */
    var realName = ""
    var idCardNo = ""

    /**
     * Defaults to Alipay; the llAlipay and llWechat clicks switch it and swap which check icon is
     * visible.
     */
    var withdrawalWay = 1 //0 微信提现 1支付宝提现

    /**
     * True while any loaded record has withdrawalStatus 1; it blocks unbinding either account and
     * keeps cash-out disabled.
     */
    private var hasToExamine = false




    /**
     * 绑定支付宝
     */
    private fun bindAlipay() {
        // The name and identity are stored before the request so that a later successful
        // bindAliResult can display them.
        showBindAlipayDialog(requireActivity()) { aliName, aliIdentity ->
            aliBindName = aliName
            aliBindPhone = aliIdentity
            viewModel.launchSafely(false, BindAliAction(viewModel, aliIdentity, aliName))
        }.showDialog()
    }

    /**
     * Created lazily by the tvBind click before bindWeChat runs; bindWeChat relies on that order,
     * since it dereferences this with !!.
     */
    private var mShareApi: UMShareAPI? = null
    private fun bindWeChat() {

        // Stops with a message when WeChat is not installed, so no authorization is attempted.
        if (!mShareApi!!.isInstall(requireActivity(), SHARE_MEDIA.WEIXIN)) {
            showMessage("您的手机尚未安装微信")
        } else {
            Tencent.setIsPermissionGranted(true, Build.MODEL);
            // Asks the share library for the WeChat user info; only a completed callback leads to
            // a bind request, whose outcome arrives through bindWechatResult.
            mShareApi!!.getPlatformInfo(
                requireActivity(),
                SHARE_MEDIA.WEIXIN,
                object : UMAuthListener {

                    override fun onStart(platform: SHARE_MEDIA?) {

                    }

                    override fun onComplete(
                        platform: SHARE_MEDIA?,
                        action: Int,
                        data: MutableMap<String, String>?
                    ) {
                        // A null data map does nothing; otherwise the openid is sent to
                        // BindWeChatAction.
                        data?.apply {
                            get("uid")!!
                            val openId = get("openid")!!
                            get("unionid")
                            viewModel.launchSafely(false, BindWeChatAction(viewModel, openId))
                        }

                    }

                    // Errors are only printed; start and cancel are ignored, so the button state
                    // stays as it was.
                    override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
                        t?.printStackTrace()
                    }

                    override fun onCancel(platform: SHARE_MEDIA?, action: Int) {

                    }

                })
        }
    }

    private var pulseAnimator: ObjectAnimator? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_withdrawal
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData(savedInstanceState: Bundle?) {
        // Posted so the layout params exist; this pushes the title below the status bar by setting
        // its top margin to the status bar height.
        binding.title.post {
            val params =
                binding.title.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(
                0,

                Utils.getStatusBarSize(requireActivity()),

                0,
                0
            )
            binding.title.layoutParams = params
        }

        binding.ivBack.setOnClickListener { goBack() }
        binding.tvBalance.text = cashAbleMoney

        // Initial cash-out state from the balance alone; the withdrawalRecords observer recomputes
        // it later, adding the pending-review case.
        binding.btnCashOut.isEnabled = if (cashAbleMoney.toDouble() < CAN_WITHDRAWAL_AMOUNT) {
            binding.btnCashOut.text = "满${CAN_WITHDRAWAL_AMOUNT}元可提现"
            false
        } else {
            binding.btnCashOut.text = "发起提现"
            true
        }

        // Debounced toggle: an unbound account opens the bind dialog, a bound one asks for
        // confirmation before unbinding.
        ClickUtils.applyGlobalDebouncing(binding.tvBindAlipay) {
            if (!bindAlipay) {
                bindAlipay()
            } else {
                if (hasToExamine) {
                    showCouponTipsDialog(requireActivity(), "提现正在审核中，暂时无法解绑支付宝！")
                        .showDialog()
                    return@applyGlobalDebouncing
                }
                // Of the GroupCallback methods, only the no-argument callback acts; it is the one
                // that launches the unbind request.
                CommonCenterDialog.newInstance(
                    requireActivity(),
                    "提示",
                    false,
                    "您是否需要取消绑定当前支付宝？",
                    object : GroupCallback {
                        override fun callback(value: Int) {}

                        override fun checkCallback(value: Int) {}

                        override fun callback(value: Boolean) {}

                        override fun callback() {
                            viewModel.launchSafely(false, UnbindAliLambda(viewModel))
                        }
                    }
                ).showDialog()
            }
        }


        // Same toggle for WeChat; on first use it creates the share API with auth required for
        // user info, then starts the bind.
        ClickUtils.applyGlobalDebouncing(binding.tvBind) {
            if (!bindWechat) {
                if (mShareApi == null) {
                    mShareApi = UMShareAPI.get(requireActivity())
                    val config = UMShareConfig()
                    config.isNeedAuthOnGetUserInfo(true)
                    mShareApi!!.setShareConfig(config)
                }
                bindWeChat()
            } else {
                if (hasToExamine) {
                    showCouponTipsDialog(requireActivity(), "提现正在审核中，暂时无法解绑微信！")
                        .showDialog()
                    return@applyGlobalDebouncing
                }
                CommonCenterDialog.newInstance(
                    requireActivity(),
                    "提示",
                    false,
                    "您是否需要取消绑定当前微信？",
                    object : GroupCallback {
                        override fun callback(value: Int) {}

                        override fun checkCallback(value: Int) {}

                        override fun callback(value: Boolean) {}

                        override fun callback() {
                            viewModel.launchSafely(false, UnbindWechatCoroutine(viewModel))
                        }
                    }
                ).showDialog()
            }

        }



        //脉搏波闪烁动画（核心逻辑）
        binding.ivTips.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // Alpha goes 1 → 0.5 → 0 → 0.5 → 1 over 1000 ms with linear timing, so each of the four
        // segments takes 250 ms, and it restarts with no pause.
        pulseAnimator = ObjectAnimator.ofFloat(
            binding.ivTips,
            "alpha",
            1.0f, 0.5f, 0.0f, 0.5f, 1.0f  // 5个关键帧，模拟脉冲
        ).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART  // 闭环重复（无间隔衔接）
            duration = 1000  // 单次脉冲周期1秒
            interpolator =
                LinearInterpolator()  // 线性插值（保证波形匀速变化，避免生硬突变）
        }
        pulseAnimator?.start()


        //显示规则
        ClickUtils.applyGlobalDebouncing(binding.ivTips) {
            showCouponTipsDialog(
                requireActivity(),
                "支付宝单笔提现最高5000元，预计7个工作日内完成审核；" +
                        "\n微信单笔提现最高500元，预计30个工作日内完成审核！"
            ).showDialog()
        }

        // Cash-out first requires the account for the chosen way to be bound. It then opens the
        // amount dialog with the parsed balance, and the picked amount goes to a certification
        // check whose outcome arrives in withdrawalResult.
        ClickUtils.applyGlobalDebouncing(binding.btnCashOut) {
            if (withdrawalWay == 1 && !bindAlipay) {
                showMessage("请先绑定支付宝账号")
                return@applyGlobalDebouncing
            }

            if (withdrawalWay == 0 && !bindWechat) {
                showMessage("请先绑定微信账号")
                return@applyGlobalDebouncing
            }

            WithdrawalDialog.newInstance(
                requireActivity(),
                cashAbleMoney.toDouble(),
                withdrawalWay,
                object : DoubleCallback {
                    override fun callback(cash: Double) {
                        cashAmount = cash
                        viewModel.launchSafely(
                            false,
                            WithdrawalCertificationCheckAction(
                                viewModel,
                                cash,
                                withdrawalWay,
                                withdrawalSource
                            )
                        )
                    }
                }
            ).showDialog()
        }



        //支付宝
        binding.llAlipay.setOnClickListener {
            withdrawalWay = 1
            binding.ivAlipay.visibility = View.VISIBLE
            binding.ivWechat.visibility = View.INVISIBLE
        }
        binding.llWechat.setOnClickListener {
            withdrawalWay = 0
            binding.ivAlipay.visibility = View.INVISIBLE
            binding.ivWechat.visibility = View.VISIBLE
        }


        binding.rvRecord.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvRecord.adapter = adapter

        // Two startup loads: bind status, and the record list. aliBindInfo is expected to be
        // filled as well, since its observer is what hides the loading view.
        viewModel.launchSafely(false, CheckWeChatBindLambda(viewModel))
        viewModel.launchSafely(false, WithdrawalRecordLoader(viewModel))


        // Reported status overwrites the default of true. A bound state is shown dimmed at alpha
        // 0.5.
        viewModel.wechatBindStatus.observe(this) {
            bindWechat = it
            binding.tvBind.text = if (it) {
                binding.tvBind.alpha = 0.5f
                "已绑定"
            } else {
                binding.tvBind.alpha = 1.0f
                "未绑定"
            }
        }

        viewModel.aliBindInfo.observe(this) { it: AliBind? ->
            bindAlipay = (it?.aliIdentity ?: "").isNotEmpty() && (it?.aliName ?: "").isNotEmpty()
            binding.tvBindAlipay.text = if (bindAlipay) {
                binding.tvBindAlipay.alpha = 0.5f
                binding.tvAliBindInfo.visibility = View.VISIBLE
                aliBindName = it?.aliName
                aliBindPhone = it?.aliIdentity
                binding.tvAliBindInfo.text =
                    "支付宝绑定信息：*${aliBindName?.substring(1)}　　${Utils.maskPhoneNumber(aliBindPhone)}"
                "已绑定"
            } else {
                binding.tvBindAlipay.alpha = 1.0f
                "未绑定"
            }

            // The loading view is hidden only here, once the Alipay info arrives, whatever its
            // content.
            binding.llLoading.visibility = View.GONE
        }

        // An empty list only switches to the empty view; records, the adapter and hasToExamine
        // keep their previous values.
        viewModel.withdrawalRecords.observe(this) { data ->
            if (data.isNotEmpty()) {
                records.clear()
                records.addAll(data)
                adapter.notifyDataSetChanged()

                binding.llData.visibility = View.VISIBLE
                binding.llEmpty.visibility = View.GONE

                // Any record with status 1 counts as under review, which matches the button text
                // set below.
                hasToExamine = records.find { it.withdrawalStatus == 1 } != null

                // Pending review is checked before the balance, so a pending record disables
                // cash-out even when the balance is 10 or more.
                binding.btnCashOut.isEnabled = if (hasToExamine) {
                    binding.btnCashOut.text = "提现审核中"
                    false
                } else if (cashAbleMoney.toDouble() < CAN_WITHDRAWAL_AMOUNT) {
                    binding.btnCashOut.text = "满${CAN_WITHDRAWAL_AMOUNT}元可提现"
                    false
                } else {
                    binding.btnCashOut.text = "发起提现"
                    true
                }
            } else {
                binding.llData.visibility = View.GONE
                binding.llEmpty.visibility = View.VISIBLE
            }
        }


        // Only a true result is acted on; false or null leaves the unbound state shown.
        viewModel.bindWechatResult.observe(this) {
            if (it == true) {
                bindWechat = true
                binding.tvBind.alpha = 0.5f
                binding.tvBind.text = "已绑定"
            }
        }

        viewModel.bindAliResult.observe(this) {
            if (it == true) {
                binding.tvAliBindInfo.visibility = View.VISIBLE
                binding.tvAliBindInfo.text =
                    "支付宝绑定信息：*${aliBindName?.substring(1)}　　${Utils.maskPhoneNumber(aliBindPhone)}"
                bindAlipay = true
                binding.tvBindAlipay.alpha = 0.5f
                binding.tvBindAlipay.text = "已绑定"
            }
        }

        // On success the shown balance drops locally and the records reload, which recomputes
        // hasToExamine and the button state. Any other value opens the certification dialog,
        // prefilled with the last entries.
        viewModel.withdrawalResult.observe(this) {
            if (it == true) {
                // Pattern "#0.00" keeps at least one integer digit and two decimals: balance
                // "25.50" minus 10.0 shows "15.50", and 0.5 shows "0.50".
                val f = DecimalFormat("#0.00")
                binding.tvBalance.text = f.format(cashAbleMoney.toDouble() - cashAmount)

                binding.btnCashOut.text = "提现审核中"
                binding.btnCashOut.isEnabled = false
                viewModel.launchSafely(false, WithdrawalRecordLoader(viewModel))
            } else {
                showCertificationDialog(
                    requireActivity(),
                    realName,
                    idCardNo,
                    object : CredentialCallback {
                        override fun callback(name: String, idCard: String) {
                            realName = name
                            idCardNo = idCard
                            viewModel.launchSafely(
                                false,
                                CertificationSubmitAction(viewModel, name, idCard)
                            )
                        }
                    }
                ).showDialog()
            }
        }


        // Passing certification only shows a message; the user has to start the cash-out again.
        viewModel.certificationResult.observe(this) {
            if (it == true) showMessage("实名认证已通过")
        }

        //更新微信解绑状态信息
        viewModel.unbindWechatResult.observe(this) {
            // Clears the WeChat flag, so the next tvBind tap starts a fresh bind.
            if (it == true) {
                bindWechat = false
                binding.tvBind.alpha = 1.0f
                binding.tvBind.text = "未绑定"
            }
        }
        //更新支付宝解绑状态信息
        viewModel.unbindAliResult.observe(this) {
            // Hides the Alipay info line and clears the flag, so cash-out by Alipay is refused
            // until the account is bound again.
            if (it == true) {
                binding.tvAliBindInfo.visibility = View.GONE
                bindAlipay = false
                binding.tvBindAlipay.alpha = 1.0f
                binding.tvBindAlipay.text = "未绑定"
            }
        }
    }

    /**
     * Ends the infinite pulse and drops the reference, so the animator stops driving ivTips once
     * the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pulseAnimator?.end()
        pulseAnimator = null
    }
}
