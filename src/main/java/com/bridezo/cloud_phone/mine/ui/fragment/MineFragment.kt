package com.bridezo.cloud_phone.mine.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.common.ui.activity.CustomerServiceActivity
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.common.widget.showRedeemDeviceDialog
import com.bridezo.cloud_phone.databinding.FragmentMineBinding
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel
import com.bridezo.cloud_phone.mvvm.viewmodel.RedeemCodeAction
import com.bridezo.cloud_phone.mvvm.viewmodel.UnreadMessageCoroutine
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import com.bridezo.cloud_phone.common.utils.Utils
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class MineFragment :
    Hilt_MineFragment<MineViewModel, FragmentMineBinding>() {

    private var key: String = ""

    companion object {
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }


    override fun initData(savedInstanceState: Bundle?) {
        binding.clTop.post {
            applyTopMargin()
        }

        binding.tvTip.text = Html.fromHtml(getString(R.string.membership_benefit_tip))

        ClickUtils.applyGlobalDebouncing(binding.ivSetting) {
            onSettingClick(it)
        }

        ClickUtils.applyGlobalDebouncing(binding.ivAvatar) {
            onMineInfoClick(it)
        }

        ClickUtils.applyGlobalDebouncing(binding.btnContactCS) {
            onCustomerServiceClick(it)
        }

        ClickUtils.applyGlobalDebouncing(binding.clOpenQQ) {
            onJoinQQGroupClick(it)
        }

        ClickUtils.applyGlobalDebouncing(binding.tvUpload) {
            onNoOpClick(it)
        }

        ClickUtils.applyGlobalDebouncing(binding.tvSetting) {
            onPhoneSettingClick(it)
        }

        ClickUtils.applyGlobalDebouncing(binding.ivMsgCenter) {
            onMessageCenterClick(it)
        }

        ClickUtils.applyGlobalDebouncing(binding.tvInvite) {
            onInviteClick(it)
        }

        ClickUtils.applyGlobalDebouncing(binding.tvBuyRecord) {
            onBuyRecordClick(it)
        }

        ClickUtils.applyGlobalDebouncing(binding.tvActivation) {
            onActivationClick(it)
        }

        ClickUtils.applyGlobalDebouncing(binding.tvEmPower) {
            onEmPowerClick(it)
        }

        ClickUtils.applyGlobalDebouncing(binding.tvCoupon) {
            onCouponClick(it)
        }

        ClickUtils.applyGlobalDebouncing(binding.tvRedeem) {
            onRedeemClick(it)
        }

        ClickUtils.applyGlobalDebouncing(binding.tvPromotion) {
            onPromotionClick(it)
        }

        ClickUtils.applyGlobalDebouncing(binding.tvCPS) {
            onCpsClick(it)
        }

        ClickUtils.applyGlobalDebouncing(binding.tvGroupBuy) {
            onGroupBuyingClick(it)
        }

        ClickUtils.applyGlobalDebouncing(binding.tvTransfer) {
            onDeviceTransferClick(it)
        }

        ClickUtils.applyGlobalDebouncing(binding.tvProxy) {
            onDeviceProxyClick(it)
        }

        ClickUtils.applyGlobalDebouncing(binding.tvID) {
            onCopyUserIdClick(it)
        }

        viewModel.launchSafely(action = UnreadMessageCoroutine(viewModel, null))
        viewModel.fetchConfig("qq_group_num")

        viewModel.redeemResult.observe(this) {
            if (it == true) {
                showMessage("兑换成功")
                EventBus.getDefault().post(BaseEvent("PAY_SUCCESS_REFRESH", true))
            }
        }
        viewModel.unreadMessage.observe(this) {
            it ?: return@observe
            if (it.count > 99) {
                it.count = 99
            }
            binding.msgDot.visibility = if (it.count > 0) View.VISIBLE else View.GONE
            binding.msgDot.setBackgroundResource(if (it.count < 10) R.drawable.bg_red_fs_20 else R.drawable.bg_radius_4_ff6d51)
            binding.msgDot.text = it.count.toString()

            binding.tvGroupBuy.visibility = if (it.switch) View.VISIBLE else View.GONE
            binding.tvInvite.visibility = if (it.invite) View.VISIBLE else View.GONE
        }

        viewModel.configValueLiveData.observe(this) {
            key = it!!
        }
    }

    override fun onSupportVisible() {
        val token = SPUtils.getInstance().getString("SP_LOGIN_TOKEN")    //读取 登录 token
        if (token.isNullOrEmpty() || isAdded.not()) return
        val id = SPUtils.getInstance().getInt("SP_USER_ID")   //读取 用户id
        val nick = SPUtils.getInstance().getString("SP_USER_NICK_NAME")//读取用户昵称
        val avatar = SPUtils.getInstance().getString("SP_USER_AVATAR")
        binding.tvName.text = nick
        Glide.with(this)
            .load(if (avatar.isNullOrEmpty()) "" else avatar)
            .circleCrop()
            .placeholder(binding.ivAvatar.drawable)
            .error(binding.ivAvatar.drawable)
            .into(binding.ivAvatar)

        binding.tvID.text = "ID：$id"
        viewModel.launchSafely(action = UnreadMessageCoroutine(viewModel, null))
        if (SPUtils.getInstance().getBoolean("SP_SHOW_HIGH_LIGHT", false)) {
            Handler(Looper.getMainLooper()).postDelayed(this::highlightMineView, 500)
        }
    }


    private fun applyTopMargin() {
        activity?.let {
            val params = binding.clTop.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = Utils.getStatusBarSize(it)
            binding.clTop.layoutParams = params
        }
    }


    private fun onMineInfoClick(view: View) {
        jumpMineActivity("MINE_INFO")
    }

    private fun onCustomerServiceClick(view: View) {
        startActivity(Intent(requireActivity(), CustomerServiceActivity::class.java))
    }

    private fun onJoinQQGroupClick(view: View) {
        joinQQGroup()
    }

    private fun onPhoneSettingClick(view: View) {
        jumpMineActivity("PHONE_SETTING")
    }

    private fun onMessageCenterClick(view: View) {
        jumpMineActivity("MESSAGE_CENTER")
    }

    private fun onInviteClick(view: View) {
        jumpMineActivity("INVITE_FRIEND")
    }

    private fun onBuyRecordClick(view: View) {
        jumpMineActivity("BUY_RECORD")
    }

    private fun onActivationClick(view: View) {
        jumpMineActivity("ACTIVATION_CODE_MAIN")
    }

    private fun onEmPowerClick(view: View) {
        jumpDeviceActivity("EM_POWER_MAIN")
    }

    private fun onCouponClick(view: View) {
        jumpMineActivity("MINE_COUPON")
    }

    private fun onRedeemClick(view: View) {
        showRedeemDeviceDialog(requireActivity()) { code ->
            viewModel.launchSafely(action = RedeemCodeAction(viewModel, code, null))
        }.showDialog()
    }

    private fun onCpsClick(view: View) {
        jumpMineActivity("PROXY_CENTER")
    }

    private fun onPromotionClick(view: View) {
        jumpMineActivity("PROXY_CENTER")
    }

    private fun onGroupBuyingClick(view: View) {
        jumpMineActivity("GROUP_BUYING")
    }

    private fun onDeviceTransferClick(view: View) {
        jumpMineActivity("DEVICE_TRANSFER")
    }

    private fun onDeviceProxyClick(view: View) {
        jumpMineActivity("DEVICE_PROXY")
    }

    private fun onCopyUserIdClick(view: View) {
        ClipboardUtils.copyText("${SPUtils.getInstance().getInt("SP_USER_ID")}")
        showMessage("已将用户ID复制到您的剪切板中")
    }

    private fun onNoOpClick(view: View) {
        // Intentionally empty
    }

    private fun onSettingClick(view: View) {
        jumpMineActivity("MINE_SETTING")
    }


    /**
     * 加入QQ群
     *
     * @return 返回true 表示呼起手Q成功，返回false 表示呼起失败
     */
    private fun joinQQGroup(): Boolean {
        if (key.isEmpty()) {
            showMessage("未获取到QQ群信息，请稍候重试！")
            viewModel.fetchConfig("qq_group_num")
            return false
        }
        val intent = Intent()
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key))
        return try {
            startActivity(intent)
            return true
        } catch (e: java.lang.Exception) {
            // 未安装手Q或安装的版本不支持
            showMessage("您的手机尚未安装QQ")
            return false
        }
    }

    private fun highlightMineView() {
        (requireActivity() as MainActivity).showMineViewHighlight(requireView())
    }
}
