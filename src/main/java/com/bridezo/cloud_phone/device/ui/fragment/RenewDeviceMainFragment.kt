/*
 * Hosts the renewal screen for one plan. Arguments written by newInstance are read lazily into
 * fields. initData styles the header from the plan code and embeds a NewBuyDeviceDetailFragment in
 * fl_content, passing it the IDs, count, expiry and channel. The fragment is registered on the
 * default EventBus from initData until onDestroyView, so payment events only reach
 * weChatPayCallback while the view exists. A WeChat payment success opens DeviceActivity's
 * pay-result page with order data from the embedded fragment, and a re-pay event asks that
 * fragment to build the order again; rootFragment is only set for a non-empty plan code, so both
 * paths tolerate null.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.widget.showWaitPayResultDialog
import com.bridezo.cloud_phone.databinding.FragmentRenewDeviceMainBinding
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.bridezo.cloud_phone.common.utils.Utils

/**
 * 续费
 */
@AndroidEntryPoint
class RenewDeviceMainFragment : Hilt_RenewDeviceMainFragment<CloudPhoneViewModel, FragmentRenewDeviceMainBinding>() {

    // 需要续费的设备 ID 列表
    private val renewIds: ArrayList<Long> by lazy {
        // The key is only written when newInstance received a non-empty list, so a missing key
        // yields an empty list rather than null.
        arguments?.getLongArray("RENEW_IDS")?.toList()?.let { ArrayList(it) } ?: arrayListOf()
    }

    // 套餐名称
    private val vipName: String by lazy {
        arguments?.getString("VIP_NAME") ?: ""
    }

    // 购买数量
    private val buyCount: Int by lazy {
        // The fallback of 1 applies only when there are no arguments at all; Bundle.getInt returns
        // 0 for a missing key, although newInstance always writes this one.
        arguments?.getInt("BUY_COUNT") ?: 1
    }

    // 套餐代码
    private val vipCode: String by lazy {
        arguments?.getString("VIP_CODE") ?: ""
    }

    // 过期时间
    private val expireSeconds : Long by lazy {
        arguments?.getLong("EXPIRE") ?: 0L
    }

    /**
     * newInstance stores this even when it is null; getString then returns null and the field
     * becomes an empty string.
     */
    private val channelCode: String by lazy {
        arguments?.getString("CHANNEL_CODE") ?: ""
    }

    // 根 Fragment，用于管理子页面
    private var rootFragment: NewBuyDeviceDetailFragment? = null

    // 套餐背景适配
    private val topBgs = arrayListOf(
        R.drawable.ic_vip_standard,
        R.drawable.ic_vip_performance,
        R.drawable.ic_vip_advanced,
        R.drawable.ic_vip_flagship,
        R.drawable.ic_vip_default
    )

    companion object {
        /**
         * 获取续费Fragment
         */
        fun newInstance(
            renewIds: ArrayList<Long>? = null,
            vipName: String? = null,
            vipCode: String = "VIP1",
            buyCount: Int = 1, expireSeconds: Long = 0L, channelCode: String? = null
        ): RenewDeviceMainFragment {
            val fragment = RenewDeviceMainFragment()
            fragment.arguments = Bundle().apply {
                if (!renewIds.isNullOrEmpty()) {
                    // 设备续费逻辑
                    putLongArray("RENEW_IDS", renewIds.toLongArray())
                }
                putString("VIP_NAME", vipName)
                putString("VIP_CODE", vipCode)
                putInt("BUY_COUNT", buyCount)
                putLong("EXPIRE", expireSeconds)
                putString("CHANNEL_CODE", channelCode)
            }
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_renew_device_main
    }

    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)

        // 返回按钮
        binding.ivBack.setOnClickListener {
            goBack()
        }

        // Deferred with post so the margin change runs after the title bar has been attached.
        binding.clTitle.post { adjustTitleMargin() }

        // Maps the plan code to an index into topBgs and the branches of updateTopBg, e.g. VIP3
        // gives 2; any other code, including an empty one, uses index 4, the customised style.
        when (vipCode) {
            "VIP1" -> updateTopBg(0)
            "VIP2" -> updateTopBg(1)
            "VIP3" -> updateTopBg(2)
            "VIP4" -> updateTopBg(3)
            else -> updateTopBg(4)
        }

        // 加载选择套餐页面
        if (vipCode.isNotEmpty()) {
            // This child later supplies orderNo and payWays and rebuilds the pay order when a
            // re-pay event arrives.
            rootFragment = NewBuyDeviceDetailFragment.newInstance(vipCode, false, renewIds, buyCount, expireSeconds,channelCode)
            loadRootFragment(R.id.fl_content, rootFragment!!)
        }
    }

    /**
     * 根据不同套餐显示不同的背景
     */
    private fun updateTopBg(position: Int) {
        // position must lie in 0..4, the index range of topBgs; initData only passes those values.
        binding.viewTop.setBackgroundResource(topBgs[position])
        when(position) {
            0 -> {
               binding.btnVip.run {
                   setBgData(ColorStateList.valueOf(Color.parseColor("#FFD5E5FF")))
                   text = "标准性能"
                   setTextColor(Color.parseColor("#ff6c98d5"))
               }
                binding.tvVip.setTextColor(Color.parseColor("#ff6c98d5"))
                binding.tvVip.setText("主流游戏，轻松掌握，性价比推荐")
                binding.flBuy.setBackgroundResource(R.drawable.ic_vip_standard_buy)
                binding.llPackage.setBackgroundResource(R.mipmap.ic_vip_standard_style)
            }
            1 -> {
                binding.btnVip.run {
                    setBgData(ColorStateList.valueOf(Color.parseColor("#FFDBE5FF")))
                    text = "畅玩性能"
                    setTextColor(Color.parseColor("#FF886DF3"))
                }
                binding.tvVip.setTextColor(Color.parseColor("#FF886DF3"))
                binding.tvVip.setText("性能飞跃，稳定托管，游戏发烧友推荐")
                binding.flBuy.setBackgroundResource(R.drawable.ic_vip_performance_buy)
                binding.llPackage.setBackgroundResource(R.mipmap.ic_vip_performance_style)
            }

            2 -> {
                binding.btnVip.run {
                    setBgData(ColorStateList.valueOf(Color.parseColor("#FFF6E7CD")))
                    text = "傲然性能"
                    setTextColor(Color.parseColor("#FFA88B43"))
                }
                binding.tvVip.setTextColor(Color.parseColor("#FFA88C43"))
                binding.tvVip.setText("旗舰机皇，真机体验，打破玩机边界")
                binding.flBuy.setBackgroundResource(R.drawable.ic_vip_advanced_buy)
                binding.llPackage.setBackgroundResource(R.mipmap.ic_vip_advanced_style)
            }

            3 -> {
                binding.btnVip.run {
                    setBgData(ColorStateList.valueOf(Color.parseColor("#FFF9E5C1")))
                    text = "至尊性能"
                    setTextColor(Color.parseColor("#FF9E7529"))
                }
                binding.tvVip.setTextColor(Color.parseColor("#FF9E7529"))
                binding.tvVip.setText("专业客服，专业服务，享云端丝滑游戏体验")
                binding.flBuy.setBackgroundResource(R.drawable.ic_vip_flagship_buy)
                binding.llPackage.setBackgroundResource(R.mipmap.ic_vip_flagship_style)
            }

            else -> {
                // Only this fallback branch shows ivCustom, puts the passed plan name on the badge
                // and hides the tagline; the fixed-plan branches leave those views as the layout
                // defines them.
                binding.ivCustom.setVisibility(View.VISIBLE)
                binding.btnVip.run {
                    setBgData(ColorStateList.valueOf(Color.parseColor("#4DFFFFFF")))
                    text = vipName
                    setTextColor(Color.parseColor("#FFFFFF"))
                }
                binding.tvVip.setVisibility(View.GONE)
                binding.flBuy.setBackgroundResource(R.drawable.ic_vip_default_buy)
                binding.llPackage.setBackgroundResource(R.mipmap.ic_vip_customize_style)
            }
        }
    }

    override fun onDestroyView() {
        // Pairs with the register call in initData, so each view lifetime registers once and
        // events stop arriving before the binding is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    // 标题栏顶部留出状态栏高度
    private fun adjustTitleMargin() {
        val layoutParams = binding.clTitle.layoutParams as ConstraintLayout.LayoutParams
        // The top margin equals the status bar height, so the title bar sits just below the status
        // bar.
        layoutParams.setMargins(
            0, Utils.getStatusBarSize(requireActivity()), 0, 0
        )
        binding.clTitle.layoutParams = layoutParams
    }


    /**
     * Receives every BaseEvent posted to the default bus; only the two event types below are acted
     * on, and any other type is ignored.
     */
    @Subscribe
    fun weChatPayCallback(event: BaseEvent) {
        if (event.eventType == "WX_PAY_SUCCESS") {
            // Cleared as soon as the payment is known to have succeeded, before the waiting dialog
            // is shown.
            needRetain = false
            localPaySuccessNotifyRefresh()
            showWaitPayResultDialog(requireActivity(), object :
                GroupCallback {
                override fun callback() {
                    val intent =
                        Intent(requireActivity(), DeviceActivity::class.java)
                    intent.putExtra(
                        "EXTRA_KEY_FRAGMENT",
                        "PAY_RESULT"
                    )
                    // If rootFragment was never created, an empty order number and pay method 1
                    // are sent instead.
                    intent.putExtra("orderNo", rootFragment?.orderNo ?: "")
                    intent.putExtra("payWays", rootFragment?.payWays ?: 1)
                    startActivity(intent)
                }
            }).showDialog()
        } else if (event.eventType == "RE_PAY") {
            // Asks the embedded fragment to create the payment order again; nothing happens when
            // it was never created.
            rootFragment?.buildPayOrder()
        }
    }

    /**
     * Starts true and is only set to false by a successful WeChat payment event.
     */
    var needRetain = true

}
