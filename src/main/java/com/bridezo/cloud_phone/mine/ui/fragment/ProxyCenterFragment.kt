/*
 * Shows the agent's promotion earnings and links to withdrawal, promotion and share screens. Each
 * time the screen becomes visible, onSupportVisible asks MineViewModel to load the commission data
 * and the channel withdrawal amount. The two LiveData observers set up in initData write those
 * results into the views and into canWithdrawalAmount and channelWithdrawal. The click handlers
 * read those cached amounts later, so a tap before any load finishes passes the initial 0.00.
 * initData also starts a looping alpha pulse on the share button, and onDestroyView ends it.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.launchSafely
import com.bridezo.cloud_phone.common.widget.showPromotionTipDialog
import com.bridezo.cloud_phone.databinding.FragmentProxyCenterBinding
import com.bridezo.cloud_phone.mvvm.viewmodel.ChannelCashableLoader
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel
import com.bridezo.cloud_phone.mvvm.viewmodel.RequestCpsUserInfoLambda
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SPUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import com.bridezo.cloud_phone.common.utils.Utils

@AndroidEntryPoint
class ProxyCenterFragment : Hilt_ProxyCenterFragment<MineViewModel, FragmentProxyCenterBinding>() {

    companion object {

        fun newInstance(): ProxyCenterFragment {
            return ProxyCenterFragment()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_proxy_center
    }

    /**
     * Created in initData and ended in onDestroyView, so a recreated view gets a fresh animator
     * bound to the new tvShare.
     */
    private var pulseAnimator: ObjectAnimator? = null

    /**
     * Always shows two decimals and at least one integer digit: 12.5 becomes "12.50" and 0.3
     * becomes "0.30".
     */
    private val decimalFormat = DecimalFormat("#0.00")

    /**
     * Holds the last withdrawable amount from cpsUserInfoLiveData; both the tip dialog and the
     * cash-out button format this cached value.
     */
    private var canWithdrawalAmount: Double? = 0.00

    /**
     * Holds the last non-null value from channelWithdrawalLiveData and is passed to the channel
     * withdrawal screen; a null emission leaves it unchanged.
     */
    private var channelWithdrawal: Double? = 0.00

    override fun initData(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener { goBack() }

        // 状态栏占位，防止标题被盖住
        binding.clTitle.post {
            // Posted so it runs after a layout pass, when clTitle's layout params exist; the top
            // margin is set to the status bar height.
            val layoutParams = binding.clTitle.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(0, Utils.getStatusBarSize(requireActivity()), 0, 0)
            binding.clTitle.layoutParams = layoutParams
        }

        // 推广说明
        ClickUtils.applyGlobalDebouncing(binding.tvRight) {
            start(PromotionNoticeFragment.newInstance())
        }

        // 可提现金额提示
        binding.tvPromotionTip1.setOnClickListener {
            val format = decimalFormat.format(canWithdrawalAmount)
            showPromotionTipDialog(requireActivity(), 1, format).showDialog()
        }


        // 申请提现
        ClickUtils.applyGlobalDebouncing(binding.tvCashOut) {
            // The extra argument 1 sets this withdrawal apart from the commission withdrawal
            // below, which relies on the default second argument.
            start(WithdrawalFragment.newInstance(decimalFormat.format(canWithdrawalAmount), 1))
        }

        // 推广专员提成提现
        ClickUtils.applyGlobalDebouncing(binding.llPromotionCashOut) {
            start(WithdrawalFragment.newInstance(decimalFormat.format(channelWithdrawal)))
        }

        // 推广会员
        ClickUtils.applyGlobalDebouncing(binding.tvRegisterUser) {
            start(PromotionRegisterUserFragment.newInstance())
        }

        ClickUtils.applyGlobalDebouncing(binding.btnSee) {
            start(PromotionCenterFragment.newInstance())
        }


        // 推广会员
        ClickUtils.applyGlobalDebouncing(binding.tvShare) {
            // The link ends with the stored user ID followed by "_2", so user 1234 gives k=1234_2.
            val shareContent = "https://www.cloudphone.example/cpsreg?k=" + SPUtils.getInstance().getInt("SP_USER_ID") + "_2";
            val web = UMWeb(shareContent)
            web.title = "好友推荐您使用示例云手机"//标题
            web.setThumb(UMImage(requireActivity(), R.mipmap.ic_launcher))
            web.description = "好友邀请您使用示例云手机，新用户更享低价折扣~"//描述

            ShareAction(requireActivity())
                .withMedia(web)//分享内容
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)//显示平台
                .setCallback(object : UMShareListener {
                    override fun onStart(p0: SHARE_MEDIA?) {

                    }

                    override fun onResult(p0: SHARE_MEDIA?) {

                    }

                    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {

                    }

                    override fun onCancel(p0: SHARE_MEDIA?) {

                    }

                }).open()
        }


        binding.tvShare.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        // Alpha steps 1 → 0.4 → 1 over 2000 ms with linear timing, which is about 333 ms per
        // keyframe step, and restarts without end.
        pulseAnimator = ObjectAnimator.ofFloat(binding.tvShare, "alpha", 1f, 0.8f, 0.6f, 0.4f, 0.6f, 0.8f, 1f)
        pulseAnimator?.repeatCount = ObjectAnimator.INFINITE
        pulseAnimator?.repeatMode = ObjectAnimator.RESTART
        pulseAnimator?.duration = 2000
        pulseAnimator?.interpolator = LinearInterpolator()
        pulseAnimator?.start()

        // Each load refreshes every stat and the cached withdrawable amount; money values go
        // through decimalFormat, so they show two decimals.
        viewModel.cpsUserInfoLiveData.observe(this) {
            canWithdrawalAmount = it.canWithdrawalAmount

            // A missing promotion level falls back to the default label.
            binding.tvLevel.text = "${it.promotionLevel ?: "初出茅庐"},代理商" // 会员等级
            binding.tvID.text = "代理编号：" + SPUtils.getInstance().getInt("SP_USER_ID") // 代理编号
            binding.tvEstimateIncome.text = decimalFormat.format(it.thisMonthIncome) // 预计收益
            binding.tvWithDrawable.text = decimalFormat.format(it.canWithdrawalAmount) // 可提现金额

            binding.tvLastMonthIncome.text = decimalFormat.format(it.lastMonthIncome)
            binding.tvRegisterUserCount.text = it.registerNumber.toString()
            binding.tvIncomeTotal.text = decimalFormat.format(it.accumulateIncome)
            binding.tvRechargeTotal.text = decimalFormat.format(it.accumulateRechargeAmount)

            // With zero registered users, the registered-user button is disabled and dimmed to
            // half opacity; any other count restores it.
            if (it.registerNumber == 0) {
                binding.tvRegisterUser.isEnabled = false
                binding.tvRegisterUser.alpha = 0.5f
            } else {
                binding.tvRegisterUser.isEnabled = true
                binding.tvRegisterUser.alpha = 1f
            }
        }

        viewModel.channelWithdrawalLiveData.observe(this) { it: Double? ->
            it?.run {
                channelWithdrawal = this
                binding.llPromotionCashOut.visibility = if (this == 0.00) View.GONE else {
                    binding.tvPromotionCashOut.text = decimalFormat.format(this)
                    View.VISIBLE
                }
            }
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // end() stops the infinite repeat, and clearing the reference releases the destroyed view
        // that was held as the target.
        pulseAnimator?.end()
        pulseAnimator = null
    }

    override fun onSupportVisible() {
        // Runs every time this fragment becomes visible, including on return from a withdrawal
        // screen, so the amounts come from a fresh load.
        viewModel.launchSafely(false, RequestCpsUserInfoLambda(viewModel, null))
        viewModel.launchSafely(false, ChannelCashableLoader(viewModel, null))
    }

}
