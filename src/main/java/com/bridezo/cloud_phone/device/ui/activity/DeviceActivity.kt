/*
 * Hosts many screens in one activity, choosing a single root fragment in initData from the
 * "EXTRA_KEY_FRAGMENT" string extra. Each branch reads its own intent extras, sets the status bar
 * style and sometimes shows the title bar. Back presses go through onBackPressedSupport, both from
 * the system and from the title bar's back arrow. When the bottom fragment is a renew or buy
 * screen with needRetain set, a retain dialog is shown first. Default back handling then runs only
 * from that dialog's callback, through goBack. setTitle and rightView let hosted code drive the
 * title bar.
 */
package com.bridezo.cloud_phone.device.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.core.view.isVisible
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.widget.showRetainDialog
import com.bridezo.cloud_phone.databinding.ActivityDeviceBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.PackageList
import com.bridezo.cloud_phone.device.ui.fragment.BatchOperationFragment
import com.bridezo.cloud_phone.device.ui.fragment.BatchRenewFragment
import com.bridezo.cloud_phone.device.ui.fragment.CashDeskFragment
import com.bridezo.cloud_phone.device.ui.fragment.ChooseFiveGridFragment
import com.bridezo.cloud_phone.device.ui.fragment.ManageGroupFragment
import com.bridezo.cloud_phone.device.ui.fragment.NewBuyDeviceMainFragment
import com.bridezo.cloud_phone.device.ui.fragment.NewPersonExperienceFragment
import com.bridezo.cloud_phone.device.ui.fragment.PayResultFragment
import com.bridezo.cloud_phone.device.ui.fragment.RenewDeviceMainFragment
import com.bridezo.cloud_phone.device.ui.fragment.UpGradationMainFragment
import com.bridezo.cloud_phone.mine.ui.fragment.CreateNewGroupResultFragment
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerMainFragment
import com.blankj.utilcode.util.ActivityUtils
import com.king.frame.mvvmframe.base.BaseViewModel
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import dagger.hilt.android.AndroidEntryPoint
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

@AndroidEntryPoint
class DeviceActivity : Hilt_DeviceActivity<BaseViewModel, ActivityDeviceBinding>() {

    /**
     * The check depends on how many fragments the fragment manager holds. With one fragment, both
     * RenewDeviceMainFragment and NewBuyDeviceMainFragment are checked for needRetain. With two,
     * only a buy fragment at index 0 is checked. With three or more, back always goes to default
     * handling.
     */
    override fun onBackPressedSupport() {
        val fragList = supportFragmentManager.fragments
        // An empty fragment list returns without calling the superclass, so the back press does
        // nothing here.
        if (fragList.isEmpty()) return
        when (fragList.size) {
            1 -> {
                val targetFrag = fragList.first()
                when (targetFrag) {
                    is RenewDeviceMainFragment -> {
                        //是续费
                        if (targetFrag.needRetain) {
                            // The renew case builds the dialog with buy = false. Leaving the
                            // screen happens only if the dialog later invokes its callback.
                            showRetainDialog(
                                ActivityUtils.getTopActivity(),
                                buy = false,
                                callback = object : GroupCallback {
                                    override fun callback() {
                                        goBack()
                                    }
                                }
                            ).showDialog()
                        } else {
                            super.onBackPressedSupport()
                        }
                    }

                    is NewBuyDeviceMainFragment -> {
                        //是购买
                        if (targetFrag.needRetain) {
                            showRetainDialog(
                                ActivityUtils.getTopActivity(), buy = true,
                                callback = object : GroupCallback {
                                    override fun callback() {
                                        goBack()
                                    }
                                }
                            ).showDialog()
                        } else {
                            super.onBackPressedSupport()
                        }
                    }

                    else -> super.onBackPressedSupport()
                }
            }
            // With two fragments only index 0 is inspected. A renew fragment at index 0 here skips
            // the retain dialog and goes straight to default back.
            2 -> {
                val targetTIFrag = fragList[0]
                when (targetTIFrag) {
                    is NewBuyDeviceMainFragment -> {
                        //是购买
                        if (targetTIFrag.needRetain) {
                            showRetainDialog(
                                ActivityUtils.getTopActivity(), buy = true,
                                callback = object : GroupCallback {
                                    override fun callback() {
                                        goBack()
                                    }
                                }
                            ).showDialog()
                        } else {
                            super.onBackPressedSupport()
                        }

                    }
                    else -> super.onBackPressedSupport()
                }
            }
            else -> super.onBackPressedSupport()
        }
    }

    /**
     * The anonymous GroupCallback objects call this method to reach the superclass back handling.
     * Calling onBackPressedSupport from them would re-enter the override and show the retain
     * dialog again.
     */
    private fun goBack() {
        super.onBackPressedSupport()
    }

    /**
     * Light status bar mode is set first, and several branches then override it. A missing or
     * unrecognised key falls through to the renew screen in the else branch.
     */
    override fun initData(savedInstanceState: Bundle?) {
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        when (intent.getStringExtra("EXTRA_KEY_FRAGMENT")) {
            "BATCH_UP_GRADATION" -> {
                QMUIStatusBarHelper.translucent(this)
                QMUIStatusBarHelper.setStatusBarDarkMode(this)
                // deviceIds is copied from a long array into an ArrayList<Long>. deviceIds,
                // vipCode and deviceName must all be present, because each missing one throws at
                // its !!.
                loadRootFragment(
                    R.id.fl_container,
                    UpGradationMainFragment.newInstance(
                        arrayListOf<Long>().apply {
                            intent.getLongArrayExtra("deviceIds")!!.toList()
                                .forEach {
                                    add(it)
                                }
                        },
                        intent.getStringExtra("vipCode")!!,
                        intent.getStringExtra("deviceName")!!
                    )
                )
            }
            "BUY_DEVICE_MAIN" -> {
                QMUIStatusBarHelper.translucent(this)
                QMUIStatusBarHelper.setStatusBarDarkMode(this)
                // A missing vipCode means "VIP1". Any code other than VIP1–VIP4 opens the custom
                // package tab.
                val vipCode = intent.getStringExtra("vipCode") ?: "VIP1"
                // buyCount defaults to 1 and buyNew to false. For example, vipCode "VIP3" gives
                // isCustom false and "VIP7" gives true. The vipCode argument repeats the same
                // "VIP1" fallback, so it matches the local value.
                loadRootFragment(
                    R.id.fl_container, NewBuyDeviceMainFragment.newInstance(
                        buyCount = intent.getIntExtra("buyCount", 1),
                        isCustom = vipCode != "VIP1" && vipCode != "VIP2" && vipCode != "VIP3" && vipCode != "VIP4",
                        buyNew = intent.getBooleanExtra("buyNew", false),
                        vipCode = intent.getStringExtra("vipCode") ?: "VIP1"
                    )
                )
            }
            "CHOOSE_DEVICE" -> {
                loadRootFragment(
                    R.id.fl_container, ChooseFiveGridFragment.newInstance()
                )
            }
            "BATCH_OPERATION" -> {
                QMUIStatusBarHelper.translucent(this)
                QMUIStatusBarHelper.setStatusBarLightMode(this)
                // operationType defaults to 1 when the extra is absent.
                loadRootFragment(
                    R.id.fl_container,
                    BatchOperationFragment.newInstance(intent.getIntExtra("operationType", 1))
                )
            }

            "BATCH_CONTINUATION" -> {
                QMUIStatusBarHelper.translucent(this)
                QMUIStatusBarHelper.setStatusBarDarkMode(this)
                // isRenew defaults to true when the extra is absent.
                loadRootFragment(
                    R.id.fl_container,
                    BatchRenewFragment.newInstance(intent.getBooleanExtra("isRenew", true))
                )
            }

            "MANAGE_GROUP" -> {
                QMUIStatusBarHelper.translucent(this)
                QMUIStatusBarHelper.setStatusBarLightMode(this)
                loadRootFragment(R.id.fl_container, ManageGroupFragment.newInstance())
            }

            "UP_GRADATION" -> {
                QMUIStatusBarHelper.translucent(this)
                QMUIStatusBarHelper.setStatusBarDarkMode(this)
                // The "device" extra must be present and must be a CloudPhone. A missing value
                // throws at !!, and any other type fails the cast.
                loadRootFragment(
                    R.id.fl_container,
                    UpGradationMainFragment.newInstance(intent.getSerializableExtra("device")!! as CloudPhone)
                )
            }

            "PAY_RESULT" -> {
                // Only some branches make the title bar visible; the others leave it as the layout
                // defines it. orderNo is required, and payWays defaults to 0.
                getBinding().clTitle.root.isVisible = true
                loadRootFragment(
                    R.id.fl_container,
                    PayResultFragment.newInstance(
                        orderNo = intent.getStringExtra("orderNo")!!,
                        payWays = intent.getIntExtra("payWays", 0)
                    )
                )
            }

            "NEW_PERSON_EXPERIENCE" -> {
                getBinding().clTitle.root.isVisible = true
                loadRootFragment(
                    R.id.fl_container,
                    NewPersonExperienceFragment.newInstance()
                )
            }

            "NPE_CASH_DESK" -> {
                QMUIStatusBarHelper.translucent(this)
                QMUIStatusBarHelper.setStatusBarLightMode(this)
                // The cast targets a non-null type, so a missing "checkPackage" extra throws at
                // the cast.
                loadRootFragment(
                    R.id.fl_container,
                    CashDeskFragment.newInstance(intent.getSerializableExtra("checkPackage") as PackageList)
                )
            }

            "EM_POWER_MAIN" -> {
                // This local rightView shadows the property and refers to the whole title bar
                // root, not to tvRight.
                val rightView = getBinding().clTitle.root
                rightView.isVisible = true
                loadRootFragment(R.id.fl_container, EmPowerMainFragment.newInstance())
            }

            "GB_PAY_RESULT" -> {
                // orderNo is required, and groupId becomes -1 when absent.
                loadRootFragment(
                    R.id.fl_container,
                    CreateNewGroupResultFragment.newInstance(
                        intent.getStringExtra("orderNo")!!,
                        intent.getLongExtra("groupId", -1L)
                    )
                )
            }

            else -> {
                // This branch covers any other key, including a missing one, and opens the renew
                // screen.
                QMUIStatusBarHelper.translucent(this)
                QMUIStatusBarHelper.setStatusBarLightMode(this)
                // Example of the id fallback: with no deviceIds and renewId 42 the list is [42].
                // With neither extra, renewId reads as -1, takeIf drops it and the list is empty.
                // The !! on vipCode and channelCode throws if either is missing.
                loadRootFragment(R.id.fl_container, RenewDeviceMainFragment.newInstance(
                    arrayListOf<Long>().apply {
                        // A missing deviceIds falls back to the single renewId the time-limited
                        // renew entrance sends. vipCode and channelCode are required, vipName may
                        // be null, and expireSeconds defaults to 0.
                        (intent.getLongArrayExtra("deviceIds")?.toList()
                            ?: listOfNotNull(intent.getLongExtra("renewId", -1L).takeIf { it >= 0 }))
                            .forEach {
                                add(it)
                            }
                    },
                    intent.getStringExtra("vipName"), intent.getStringExtra("vipCode")!!,
                    expireSeconds = intent.getLongExtra("expireSeconds", 0),
                    channelCode = intent.getStringExtra("channelCode")!!
                ))
            }
        }
        // The back arrow routes through onBackPressedSupport, so the retain-dialog checks apply to
        // it as well as to the system back key.
        getBinding().clTitle.ivBack.setOnClickListener {
            onBackPressedSupport()
        }
    }

    /**
     * Reads the binding on every access. setTitle uses it to toggle the right-hand text view.
     */
    val rightView: TextView get() = getBinding().clTitle.tvRight

    override fun getLayoutId(): Int = R.layout.activity_device

    /**
     * Fragment transitions in this activity use the horizontal slide animator.
     */
    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return DefaultHorizontalAnimator()
    }

    /**
     * Each call replaces the title text and sets the right view's visibility. Because showRight
     * defaults to false, calling with only a title hides the right view.
     */
    fun setTitle(title: String, showRight: Boolean = false) {
        getBinding().clTitle.tvTitle.text = title
        rightView.isVisible = showRight
    }
}
