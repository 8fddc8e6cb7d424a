/*
 * Opens one personal-center screen per launch: initData matches the EXTRA_KEY_FRAGMENT string
 * extra, sets the status-bar style for that route, and loads the matching fragment as root in
 * R.id.container, forwarding extras such as rewardTime, periodsType or the coupon selection
 * values. Back presses finish the whole activity from a transfer result or a renewing activation
 * result, and otherwise go to the fragmentation library's default handling. Fragment transitions
 * use a horizontal animator, and @AndroidEntryPoint makes the activity a Hilt injection target.
 */
package com.bridezo.cloud_phone.mine.ui.activity

import android.os.Bundle
import android.view.MotionEvent

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseActivity
import com.bridezo.cloud_phone.common.utils.ViewUtils
import com.bridezo.cloud_phone.databinding.ActivityMineBinding
import com.bridezo.cloud_phone.device.ui.fragment.MultiPersonalGroupBuyFragment
import com.bridezo.cloud_phone.mine.ui.fragment.ActivationCodeAddFragment
import com.bridezo.cloud_phone.mine.ui.fragment.ActivationCodeMainFragment
import com.bridezo.cloud_phone.mine.ui.fragment.ActivationResultFragment
import com.bridezo.cloud_phone.mine.ui.fragment.BuyRecordFragment
import com.bridezo.cloud_phone.mine.ui.fragment.CloudPhoneSettingFragment
import com.bridezo.cloud_phone.mine.ui.fragment.DeviceProxyFragment
import com.bridezo.cloud_phone.mine.ui.fragment.DeviceTransferFragment
import com.bridezo.cloud_phone.mine.ui.fragment.DoubleElevenFragment
import com.bridezo.cloud_phone.mine.ui.fragment.ExchangeRewardsFragment
import com.bridezo.cloud_phone.mine.ui.fragment.GroupBuy51Fragment
import com.bridezo.cloud_phone.mine.ui.fragment.InviteFriendFragment
import com.bridezo.cloud_phone.mine.ui.fragment.MessageCenterFragment
import com.bridezo.cloud_phone.mine.ui.fragment.MineCouponFragment
import com.bridezo.cloud_phone.mine.ui.fragment.MineInfoFragment
import com.bridezo.cloud_phone.mine.ui.fragment.MineSettingFragment
import com.bridezo.cloud_phone.mine.ui.fragment.ProxyCenterFragment
import com.bridezo.cloud_phone.mine.ui.fragment.TransferResultFragment
import com.bridezo.cloud_phone.mine.ui.fragment.WorldCupActivitiesFragment
import com.king.frame.mvvmframe.base.BaseViewModel
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

import dagger.hilt.android.AndroidEntryPoint

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

/**
 * 个人中心
 */
@AndroidEntryPoint
class MineActivity : BaseActivity<BaseViewModel, ActivityMineBinding>() {
    override fun getLayoutId() = R.layout.activity_mine

    /**
     * Reads the launching intent; each matching branch loads exactly one fragment as the root in
     * R.id.container.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // Light status-bar mode is set for every route; several branches then make the bar
        // translucent and either set light mode again or switch to dark mode.
        QMUIStatusBarHelper.setStatusBarLightMode(this@MineActivity)
        // A missing or unknown EXTRA_KEY_FRAGMENT matches no branch, so nothing is loaded and the
        // container stays empty.
        when (intent.getStringExtra("EXTRA_KEY_FRAGMENT")) {
            "BUY_RECORD" -> {
                loadRootFragment(R.id.container, BuyRecordFragment.newInstance())
            }
            "DEVICE_PROXY" -> {
                loadRootFragment(R.id.container, DeviceProxyFragment.newInstance())
            }
            "ACTIVATION_CODE_MAIN" -> {
                QMUIStatusBarHelper.translucent(this@MineActivity)
                QMUIStatusBarHelper.setStatusBarLightMode(this@MineActivity)
                loadRootFragment(R.id.container, ActivationCodeMainFragment.newInstance())
            }
            "PROXY_CENTER" -> {
                QMUIStatusBarHelper.translucent(this@MineActivity)
                QMUIStatusBarHelper.setStatusBarLightMode(this@MineActivity)
                loadRootFragment(R.id.container, ProxyCenterFragment.newInstance())
            }
            "MINE_COUPON" -> {
                QMUIStatusBarHelper.translucent(this@MineActivity)
                QMUIStatusBarHelper.setStatusBarDarkMode(this@MineActivity)
                loadRootFragment(R.id.container, MineCouponFragment.newInstance())
            }
            "INVITE_FRIEND" -> {
                loadRootFragment(R.id.container, InviteFriendFragment.newInstance())
            }
            "MINE_INFO" -> loadRootFragment(R.id.container, MineInfoFragment.newInstance())
            "EXCHANGE_REWARDS" -> {
                QMUIStatusBarHelper.translucent(this@MineActivity)
                QMUIStatusBarHelper.setStatusBarDarkMode(this@MineActivity)
                // rewardTime defaults to 24 when the extra is absent.
                loadRootFragment(
                    R.id.container,
                    ExchangeRewardsFragment.newInstance(
                        intent.getIntExtra(
                            "rewardTime",
                            24
                        )
                    )
                )
            }
            "WORLD_CUP_ACTIVITIES" -> {
                loadRootFragment(
                    R.id.container,
                    WorldCupActivitiesFragment.newInstance()
                )
            }
            "GROUP_BUYING" -> {
                loadRootFragment(R.id.container, GroupBuy51Fragment.newInstance())
            }
            // the banners' multi-person group buy (activity type 10)
            "MULTI_GROUP_BUYING" -> loadRootFragment(R.id.container, MultiPersonalGroupBuyFragment.newInstance())
            // the banners' Double Eleven presale, periodsType 11..14: the first presale's deposit and
            // final payment, then the second's (the page turns to final payments once deposits close)
            "DOUBLE_ELEVEN" -> {
                // A missing periodsType falls back to 11. The first flag is true for odd values
                // and the second for values of 13 or more: 11 gives (true, false), 12 gives
                // (false, false), 13 gives (true, true) and 14 gives (false, true).
                val periodsType = intent.getIntExtra("periodsType", 11)
                loadRootFragment(R.id.container, DoubleElevenFragment.newInstance(periodsType % 2 == 1, periodsType >= 13))
            }
            "ACTIVATION_CODE_RENEW" -> {
                QMUIStatusBarHelper.translucent(this@MineActivity)
                QMUIStatusBarHelper.setStatusBarLightMode(this@MineActivity)
                loadRootFragment(
                    R.id.container,
                    ActivationCodeAddFragment.newInstance(true)
                )
            }

            "CHOOSE_DEVICE" -> {
                // Reuses DeviceProxyFragment with the argument 5, where the DEVICE_PROXY route
                // uses the no-argument factory.
                loadRootFragment(
                    R.id.container,
                    DeviceProxyFragment.newInstance(5)
                )
            }

            "PHONE_SETTING" -> {
                loadRootFragment(R.id.container, CloudPhoneSettingFragment.newInstance())
            }

            "MESSAGE_CENTER" -> {
                loadRootFragment(R.id.container, MessageCenterFragment.newInstance())
            }

            "MINE_SETTING" -> {
                loadRootFragment(R.id.container, MineSettingFragment.newInstance())
            }

            "DEVICE_TRANSFER" -> {
                loadRootFragment(R.id.container, DeviceTransferFragment.newInstance())
            }

            "SELECT_COUPON" -> {
                QMUIStatusBarHelper.translucent(this@MineActivity)
                QMUIStatusBarHelper.setStatusBarDarkMode(this@MineActivity)
                // Every coupon extra has a default (isAdd true, needShowDialog false, both ids 0,
                // price 0.0), so the fragment is built even when the caller passes none of them.
                val isAdd = intent.getBooleanExtra("isAdd", true)
                val needShowDialog =
                    intent.getBooleanExtra("needShowDialog", false)
                val packageId = intent.getLongExtra("packageId", 0L)
                val couponId = intent.getLongExtra("couponId", 0L)
                // An absent rpCouponIds array becomes an empty ArrayList, and a present one is
                // copied into a new ArrayList.
                val rpCouponIds =
                    intent.getLongArrayExtra("rpCouponIds")?.toList()
                        ?.let { ArrayList(it) } ?: arrayListOf()
                val packagePrice = intent.getDoubleExtra("packagePrice", 0.0)
                // The leading true sets this call apart from the plain MINE_COUPON route, which
                // uses the no-argument factory.
                loadRootFragment(
                    R.id.container,
                    MineCouponFragment.newInstance(
                        true,
                        packageId,
                        couponId,
                        rpCouponIds,
                        isAdd,
                        packagePrice,
                        needShowDialog
                    )
                )
            }
        }
    }

    /**
     * Passes every touch event straight to the superclass.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Back closes the whole activity when the fragment returned by
     * ViewUtils.getListItemFromEnd(list, 1) is a TransferResultFragment, or an
     * ActivationResultFragment whose renew flag is set.
     */
    override fun onBackPressedSupport() {
        val list = supportFragmentManager.fragments
        // With no fragments, the checks are skipped and the default back handling runs.
        if (list.isNotEmpty()) {
            when (ViewUtils.getListItemFromEnd(list, 1)) {
                is ActivationResultFragment -> {
                    val fragment: ActivationResultFragment =
                        list[list.size - 1] as ActivationResultFragment
                    // When renew is false, this branch falls through to the default back handling
                    // below.
                    if (fragment.renew) {
                        finish()
                        return
                    }
                }
                is TransferResultFragment -> {
                    finish()
                    return
                }
            }
        }
        // Reached in every other case, including an ActivationResultFragment without renew; it
        // hands the press to the fragmentation library's default back handling.
        super.onBackPressedSupport()
    }

    /**
     * Fragments shown in this activity use the horizontal animator for their transitions.
     */
    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return DefaultHorizontalAnimator()
    }
}
