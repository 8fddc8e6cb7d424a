/*
 * Runs the screen for upgrading one or more cloud phones to a higher package. It fetches the
 * packages the device can move to, builds one child page per package in a ViewPager and styles the
 * header after the package on the current page. The number of packages returned fixes
 * upGradationType, which then selects the header styling, which pages initFragments builds and how
 * updateView maps a page back to a package. Prices are handed to the pages by index. Payment
 * results arrive as EventBus events or, for Alipay, through payRunnable and mHandler, and both
 * open the pay-result screen for the current page's order.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.widget.CommonViewPagerAdapter
import com.bridezo.cloud_phone.common.widget.showWaitPayResultDialog
import com.bridezo.cloud_phone.databinding.FragmentUpGradationBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.PackageCardData
import com.bridezo.cloud_phone.device.data.UpgradePackages
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.mine.NewGroupPackageData
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ConvertUtils
import dagger.hilt.android.AndroidEntryPoint
import com.bridezo.cloud_phone.common.utils.Utils

/**
 * Hilt entry point, so the view model and anything else this fragment or its base type injects is
 * supplied when it attaches.
 */
@AndroidEntryPoint
class UpGradationMainFragment :
    Hilt_UpGradationMainFragment<CloudPhoneViewModel, FragmentUpGradationBinding>() {

    // 要升级的设备id. This and the values below are read from the arguments newInstance writes,
    // which outlive a recreation by the system.
    @Suppress("UNCHECKED_CAST")
    private val deviceIds: ArrayList<Long> by lazy { requireArguments().getSerializable("deviceIds") as ArrayList<Long> }
    private val vipCode: String by lazy { requireArguments().getString("vipCode")!! }
    /**
     * Falls back to "V10" when the arguments carry no systemCode, which is always the case for the
     * newInstance that takes a list of ids. Every branch below compares it with "V10" or "V8", so
     * any other value takes the non-V10 paths but gets no V8 placeholder price.
     */
    private val systemCode: String by lazy { requireArguments().getString("systemCode", "V10") }
    /**
     * The !! throws when the stored name is null, which the CloudPhone factory allows if
     * instanceName is null.
     */
    private val deviceName: String by lazy { requireArguments().getString("deviceName")!! }
    /**
     * Name and introduction of VIP1 to VIP4, filled in initData. Index i here matches index i of
     * buttonBgColors, textColors, topBgs, contentBg and the first four describeBg entries, so
     * every style lookup below uses one package index, 0 for VIP1 up to 3 for VIP4; describeBg
     * entries 4 and 5 are only used when a single top package is left.
     */
    private val packageList = arrayListOf<PackageCardData>()

    //当前展示的首个可升级套餐在 packageList 中的下标
    private var upGradationType = 1

    //fragment 列表
    var mFragmentList = ArrayList<Fragment>()

    //顶部背景图
    private val topBgs = arrayListOf(
        R.drawable.bg_up_gradation_0,
        R.drawable.bg_up_gradation_1,
        R.drawable.bg_up_gradation_2,
        R.drawable.bg_up_gradation_3
    )

    //描述背景图
    private val describeBg = arrayListOf(
        R.mipmap.bg_up_gradation_describe_0,
        R.mipmap.bg_up_gradation_describe_1,
        R.mipmap.bg_up_gradation_describe_2,
        R.mipmap.bg_up_gradation_describe_3,
        R.mipmap.bg_up_gradation_describe_inner_0,
        R.mipmap.bg_up_gradation_describe_inner_1
    )

    //套餐按钮背景色
    private val buttonBgColors = arrayListOf(
        "#FFD5E5FF",
        "#FFDBE5FF",
        "#FFF6E7CD",
        "#FFF9E5C1"
    )

    //文案色
    private val textColors = arrayListOf(
        "#ff6c98d5",
        "#FF886DF3",
        "#FFA88B43",
        "#FF9E7529"
    )

    //内容背景图
    private val contentBg = arrayListOf(
        R.drawable.bg_up_gradation_content_0,
        R.drawable.bg_up_gradation_content_1,
        R.drawable.bg_up_gradation_content_2,
        R.drawable.bg_up_gradation_content_3
    )


    /**
     * Both factories store their values in the arguments rather than in fields, because the lazy
     * properties above read them back from there.
     */
    companion object {
        // vipCode and deviceVersionCode must be non-null or this call throws; the single id is
        // wrapped in a list so both factories give deviceIds the same shape.
        fun newInstance(cloudPhone: CloudPhone) = UpGradationMainFragment().also {
            it.arguments = bundleOf(
                "deviceIds" to arrayListOf(cloudPhone.id), "vipCode" to cloudPhone.vipCode!!,
                "systemCode" to cloudPhone.deviceVersionCode!!, "deviceName" to cloudPhone.instanceName
            )
        }

        // Puts no systemCode, so a screen made here is styled and paged as V10. The ids are copied
        // into a new list, so later changes to the caller's list do not reach the arguments.
        fun newInstance(deviceIds: ArrayList<Long>, vipCode: String, deviceName: String) =
            UpGradationMainFragment().also {
                it.arguments = bundleOf("deviceIds" to ArrayList(deviceIds), "vipCode" to vipCode, "deviceName" to deviceName)
            }
    }


    override fun getLayoutId() = R.layout.fragment_up_gradation

    /**
     * Sets up listeners and the fixed package table at once, then requests the upgrade packages;
     * building pages, styling for the reachable packages and setting prices all wait for the
     * LiveData answer.
     */
    @SuppressLint("SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroyView, so payment events reach this fragment once
        // per view, while the view exists.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        // Posted to run after the title has been laid out; the top margin equals the status bar
        // height so the title sits below the status bar.
        binding.clTitle.post {
            val params = binding.clTitle.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(
                0,
                Utils.getStatusBarSize(requireActivity()),
                0,
                0
            )
            // Assigning the params back is what makes the view lay itself out again with the new
            // margin.
            binding.clTitle.layoutParams = params
        }

        binding.ivBack.setOnClickListener {
            goBack()
        }

        // The order of these four calls matters: each entry's index is the package index used by
        // every style list and by updateView.
        packageList.add(
            PackageCardData(
                "VIP1",
                "标准型",
                "主流游戏，轻松掌握，性价比推荐"
            )
        )
        packageList.add(
            PackageCardData(
                "VIP2",
                "畅玩型",
                "性能飞跃，稳定托管，游戏发烧友推荐"
            )
        )
        packageList.add(
            PackageCardData(
                "VIP3",
                "傲然型",
                "旗舰机皇，真机体验，打破玩机边界"
            )
        )

        packageList.add(
            PackageCardData(
                "VIP4",
                "至尊型",
                "专业客服，专业服务，享云端丝滑游戏体验"
            )
        )


        // Each group sends the pager to one fixed page position, not a package index, whatever
        // upGradationType is; ViewPager clamps a position past its last page to the last page.
        // Debouncing is global, so a tap on any of these buttons right after another debounced
        // click is ignored.
        ClickUtils.applyGlobalDebouncing(
            arrayOf<View>(
                binding.btnV1toV2, binding.btnSceneV3toV2,
                binding.btnSceneV4toV2, binding.btnScene0V1toV2,
                binding.btnScene0V3toV2, binding.btnV2toV3, binding.btnV4toV3,
                binding.btnScene1V2toV3, binding.btnScene2V3toV4
            )
        ) {
            binding.vpContent.currentItem = 1
        }

        ClickUtils.applyGlobalDebouncing(
            arrayOf<View>(
                binding.btnV1toV3, binding.btnSceneV2toV3,
                binding.btnScene0V1toV3, binding.btnScene0V2toV3,
                binding.btnV2toV4, binding.btnV3toV4
            )
        ) {
            binding.vpContent.currentItem = 2
        }

        ClickUtils.applyGlobalDebouncing(
            arrayOf<View>(
                binding.btnV1toV4, binding.btnSceneV2toV4,
                binding.btnSceneV3toV4
            )
        ) {
            binding.vpContent.currentItem = 3
        }

        ClickUtils.applyGlobalDebouncing(
            arrayOf<View>(
                binding.btnV2toV1, binding.btnV3toV1, binding.btnV4toV1,
                binding.btnScene0V2toV1, binding.btnScene0V3toV1, binding.btnV3toV2,
                binding.btnV4toV2, binding.btnScene1V3toV2, binding.btnScene2V4toV3
            )
        ) {
            // Page 0 holds the cheapest package shown, since pages follow the ascending price
            // order set below.
            binding.vpContent.currentItem = 0
        }

        binding.vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {

                // All header restyling after the first page goes through here; the first page's
                // header is set by initUpGradationType before the adapter is attached.
                updateView(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        // Only the first device's packages are fetched, even when several ids were passed; every
        // page still receives the whole id list.
        viewModel.getUpgradePackages(deviceIds[0])
        // Observed with the view lifecycle, so an answer that comes after onDestroyView does not
        // reach the dropped binding.
        viewModel.upgradePackagesLiveData.observe(viewLifecycleOwner) { data ->
            if (data == null) {
                goBack()
            } else if (data.isEmpty()) {
                showMessage("未获取到套餐升级信息，请稍候重试")
                goBack()
            } else {
                // Sorted ascending by setMenuUpgradePrice: prices 300, 100 and 200 become 100,
                // 200, 300, and page 0 later receives the 100 entry.
                val tempData = ArrayList<UpgradePackages>().also {
                    it.addAll(data.sortedBy { temp -> temp.setMenuUpgradePrice })
                }
                // Uses the size before any V8 placeholder is appended, because the size fixes
                // upGradationType and through it the page count.
                initUpGradationType(tempData.size)

                // Must follow initUpGradationType, which sets the upGradationType the pages are
                // built from.
                initFragments()
                // V8 系统追加一条占位套餐数据
                if (systemCode == "V8")
                    // For V8 tempData then holds one entry more than there are pages: 2 packages
                    // give type 1, pages VIP2 and VIP3, and three entries, the last never read by
                    // the index loop below.
                    tempData.add(
                        UpgradePackages(
                            -1, "", 0.0
                        )
                    )

                // Prices are matched to pages by index, so tempData must be at least as long as
                // mFragmentList. Because it is sorted ascending by setMenuUpgradePrice, page 0
                // gets the cheapest package.
                // The pager makes its pages and their views when it lays them out, which it has not
                // done yet when the packages arrive while the screen opens: the prices go in after.
                binding.vpContent.post {
                    mFragmentList.forEachIndexed { index, _ ->
                        val fragment = mFragmentList[index] as UpGradationChildFragment
                        // The cast holds because initFragments only puts UpGradationChildFragment
                        // pages into the list.
                        fragment.refreshUpgradePrice(tempData[index])
                    }
                }
                // The loading view is hidden only on the non-empty path; the null and empty paths
                // leave the screen instead.
                binding.llLoading.visibility = View.GONE
            }
        }
    }

    /***
     * 根据升级返回的Vip类型初始化不同UI展示
     */
    private fun initUpGradationType(size: Int) {
        // V10 reaches up to VIP4, so the lowest reachable index is 4 - size: 3 packages give 1
        // (VIP2 first), 1 package gives 3 (VIP4 only). size must lie in 1..4 here, or the index
        // falls outside the style lists.
        if (systemCode == "V10") {
            upGradationType = 4 - size
            binding.btnVip.setBgData(
                ColorStateList.valueOf(Color.parseColor(buttonBgColors[upGradationType])))
            binding.btnVip.text = packageList[upGradationType].name
            binding.btnVip.setTextColor(Color.parseColor(textColors[upGradationType]))
            binding.tvVip.setTextColor(Color.parseColor(textColors[upGradationType]))
            binding.tvVip.text = packageList[upGradationType].introduce
            binding.viewBg.setBackgroundResource(describeBg[upGradationType])
            binding.viewTop.setBackgroundResource(topBgs[upGradationType])
            binding.vpContent.setBackgroundResource(contentBg[upGradationType])

            when (upGradationType) {

                // Only VIP4 is left, so there is nothing to step between: the top group is hidden
                // and describeBg[5] replaces the describeBg[3] set above.
                3 -> {
                    binding.groupTop.visibility = View.GONE
                    binding.viewBg.setBackgroundResource(describeBg[5])
                }

                // Exactly one V10 step frame is shown, matching the lowest reachable package; the
                // two V8 scene frames stay hidden on every V10 branch.
                2 -> {
                    binding.groupTop.visibility = View.VISIBLE
                    binding.fl0to1.visibility = View.GONE
                    binding.flV8Scene0to1.visibility = View.GONE
                    binding.fl1to2.visibility = View.GONE
                    binding.flV8Scene1to2.visibility = View.GONE
                    binding.fl2to3.visibility = View.VISIBLE
                }

                1 -> {
                    binding.groupTop.visibility = View.VISIBLE
                    binding.fl0to1.visibility = View.GONE
                    binding.flV8Scene0to1.visibility = View.GONE
                    binding.fl1to2.visibility = View.VISIBLE
                    binding.flV8Scene1to2.visibility = View.GONE
                    binding.fl2to3.visibility = View.GONE
                    // This branch also moves the describe background 1.3 dp in from the start; no
                    // other branch touches that margin.
                    val params = binding.viewBg.layoutParams as FrameLayout.LayoutParams
                    params.marginStart = ConvertUtils.dp2px(1.3f)
                    binding.viewBg.layoutParams = params
                }

                0 -> {
                    binding.groupTop.visibility = View.VISIBLE
                    binding.fl0to1.visibility = View.VISIBLE
                    binding.flV8Scene0to1.visibility = View.GONE
                    binding.fl1to2.visibility = View.GONE
                    binding.flV8Scene1to2.visibility = View.GONE
                    binding.fl2to3.visibility = View.GONE
                }

            }
        } else {
            // Non-V10 systems stop at VIP3, so the index is 3 - size, clamped at 0: 2 packages
            // give 1 (VIP2), 1 gives 2 (VIP3), 4 give -1 and then 0.
            upGradationType = 3 - size
            if (upGradationType < 0) upGradationType = 0
            binding.btnVip.setBgData(
                ColorStateList.valueOf(Color.parseColor(buttonBgColors[upGradationType])))
            binding.btnVip.text = packageList[upGradationType].name
            binding.btnVip.setTextColor(Color.parseColor(textColors[upGradationType]))
            binding.tvVip.setTextColor(Color.parseColor(textColors[upGradationType]))
            binding.tvVip.text = packageList[upGradationType].introduce
            binding.viewBg.setBackgroundResource(describeBg[upGradationType])
            binding.viewTop.setBackgroundResource(topBgs[upGradationType])
            binding.vpContent.setBackgroundResource(contentBg[upGradationType])

            when (upGradationType) {

                // Only VIP3 remains; describeBg[4] plays the part here that describeBg[5] plays
                // for VIP4 on V10.
                2 -> {
                    binding.groupTop.visibility = View.GONE
                    binding.viewBg.setBackgroundResource(describeBg[4])
                }

                // Only the V8 scene frame for this start is visible; the V10 frames fl0to1, fl1to2
                // and fl2to3 are hidden.
                1 -> {
                    binding.groupTop.visibility = View.VISIBLE
                    binding.fl0to1.visibility = View.GONE
                    binding.flV8Scene0to1.visibility = View.GONE
                    binding.fl1to2.visibility = View.GONE
                    binding.flV8Scene1to2.visibility = View.VISIBLE
                    binding.fl2to3.visibility = View.GONE
                }

                0 -> {
                    binding.groupTop.visibility = View.VISIBLE
                    binding.fl0to1.visibility = View.GONE
                    binding.flV8Scene0to1.visibility = View.VISIBLE
                    binding.fl1to2.visibility = View.GONE
                    binding.flV8Scene1to2.visibility = View.GONE
                    binding.fl2to3.visibility = View.GONE
                }

            }
        }

    }

    /**
     * Builds the pages for upGradationType in ascending package order, so page i shows package
     * upGradationType + i, the same mapping updateView uses; the VIP4 page is added only on V10.
     * V10 types 0 to 3 give 4, 3, 2 and 1 pages, other systems give 3, 2 and 1 for types 0 to 2,
     * which equals the package count in each case. The adapter is replaced on each call.
     */
    private fun initFragments() {
        // Cleared first because the list is the adapter's backing list and every loop that reaches
        // pages indexes it by page position.
        mFragmentList.clear()
        // Pages the system restored with this screen would stand in the pager for the ones built
        // here, which the prices, the way and the order go to, so they are dropped first.
        childFragmentManager.fragments.filterIsInstance<UpGradationChildFragment>().forEach {
            // commitNow applies each removal at once, before the new adapter below is set.
            childFragmentManager.beginTransaction().remove(it).commitNow()
        }
        // fragmentVip1 carries "VIP4" and is the last page whenever it is added: alone for type 3,
        // after the others on V10.
        val fragmentVip1 = UpGradationChildFragment.newInstance(
            deviceName, deviceIds,
            upGradationType, "VIP4", systemCode
        )
        // Type 3 only arises on V10, from 4 - 1, where VIP4 is the single page.
        if (upGradationType == 3) {
            mFragmentList.add(fragmentVip1)
        } else {
            val fragmentVip2 = UpGradationChildFragment.newInstance(
                deviceName, deviceIds,
                upGradationType, "VIP2", systemCode
            )
            val fragmentVip3 = UpGradationChildFragment.newInstance(
                deviceName, deviceIds,
                upGradationType, "VIP3", systemCode
            )
            if (upGradationType == 0) {
                val fragmentVip0 = UpGradationChildFragment.newInstance(
                    deviceName, deviceIds,
                    upGradationType, "VIP1", systemCode
                )
                mFragmentList.add(fragmentVip0)
                mFragmentList.add(fragmentVip2)
                mFragmentList.add(fragmentVip3)
                if (systemCode == "V10")
                    mFragmentList.add(fragmentVip1)
            } else if (upGradationType == 1) {
                mFragmentList.add(fragmentVip2)
                mFragmentList.add(fragmentVip3)
                if (systemCode == "V10")
                    mFragmentList.add(fragmentVip1)
            } else {
                mFragmentList.add(fragmentVip3)
                if (systemCode == "V10")
                    mFragmentList.add(fragmentVip1)
            }
        }

        // Keeps every page but the current one alive, so each page stays attached while the price
        // loop and the pay code reach pages by index: 4 pages give a limit of 3, and one page
        // gives 1 because ViewPager does not accept a limit below 1.
        binding.vpContent.offscreenPageLimit = if ((mFragmentList.size - 1) == 0) 1 else (mFragmentList.size - 1)
        binding.vpContent.adapter =
            CommonViewPagerAdapter(childFragmentManager, mFragmentList)
    }

    /***
     * 更新UI
     */
    private fun updateView(position: Int) {
        // Maps a page position back to a package index as position + upGradationType (type 1, page
        // 2 gives packageList[3], VIP4), restyles the header with it, then shows that package's
        // detail block and hides the others. Type 3 has no branch since its single page is never
        // changed.
        when (upGradationType) {
            0 -> {
                binding.viewBg.setBackgroundResource(describeBg[position])
                binding.btnVip.setBgData(
                    ColorStateList.valueOf(Color.parseColor(buttonBgColors[position])))
                binding.btnVip.text = packageList[position].name
                binding.btnVip.setTextColor(Color.parseColor(textColors[position]))
                binding.tvVip.setTextColor(Color.parseColor(textColors[position]))
                binding.tvVip.text = packageList[position].introduce
                binding.viewTop.setBackgroundResource(topBgs[position])
                binding.vpContent.setBackgroundResource(contentBg[position])

                when (position) {
                    // For type 0 the V10 blocks are llVip1 to llVip4 and the other systems use
                    // llv8Scene0Vip1 to llv8Scene0Vip3, one per page.
                    0 -> {
                        if (systemCode == "V10") {
                            binding.llVip1.visibility = View.VISIBLE
                            binding.llVip2.visibility = View.GONE
                            binding.llVip3.visibility = View.GONE
                            binding.llVip4.visibility = View.GONE
                        } else {
                            binding.llv8Scene0Vip1.visibility = View.VISIBLE
                            binding.llv8Scene0Vip2.visibility = View.GONE
                            binding.llv8Scene0Vip3.visibility = View.GONE
                        }
                    }

                    1 -> {
                        if (systemCode == "V10") {
                            binding.llVip1.visibility = View.GONE
                            binding.llVip2.visibility = View.VISIBLE
                            binding.llVip3.visibility = View.GONE
                            binding.llVip4.visibility = View.GONE
                        } else {
                            binding.llv8Scene0Vip1.visibility = View.GONE
                            binding.llv8Scene0Vip2.visibility = View.VISIBLE
                            binding.llv8Scene0Vip3.visibility = View.GONE
                        }
                    }

                    2 -> {
                        if (systemCode == "V10") {
                            binding.llVip1.visibility = View.GONE
                            binding.llVip2.visibility = View.GONE
                            binding.llVip3.visibility = View.VISIBLE
                            binding.llVip4.visibility = View.GONE
                        } else {
                            binding.llv8Scene0Vip1.visibility = View.GONE
                            binding.llv8Scene0Vip2.visibility = View.GONE
                            binding.llv8Scene0Vip3.visibility = View.VISIBLE
                        }
                    }

                    else -> {
                        // Position 3 exists only on V10, where VIP4 is the fourth page, so only
                        // the V10 blocks are switched here.
                        binding.llVip1.visibility = View.GONE
                        binding.llVip2.visibility = View.GONE
                        binding.llVip3.visibility = View.GONE
                        binding.llVip4.visibility = View.VISIBLE
                    }

                }
            }

            1 -> {
                binding.viewBg.setBackgroundResource(describeBg[position + 1])
                binding.btnVip.setBgData(
                    ColorStateList.valueOf(Color.parseColor(buttonBgColors[position + 1])))
                binding.btnVip.text = packageList[position + 1].name
                binding.btnVip.setTextColor(Color.parseColor(textColors[position + 1]))
                binding.tvVip.setTextColor(Color.parseColor(textColors[position + 1]))
                binding.tvVip.text = packageList[position + 1].introduce
                binding.viewTop.setBackgroundResource(topBgs[position + 1])
                binding.vpContent.setBackgroundResource(contentBg[position + 1])
                when (position) {
                    0 -> {
                        if (systemCode == "V10") {
                            binding.llScene1Vip2.visibility = View.VISIBLE
                            binding.llScene1Vip3.visibility = View.GONE
                            binding.llScene1Vip4.visibility = View.GONE
                        } else {
                            binding.llv8Scene1Vip2.visibility = View.VISIBLE
                            binding.llv8Scene1Vip3.visibility = View.GONE
                        }
                    }

                    1 -> {
                        if (systemCode == "V10") {
                            binding.llScene1Vip2.visibility = View.GONE
                            binding.llScene1Vip3.visibility = View.VISIBLE
                            binding.llScene1Vip4.visibility = View.GONE
                        } else {
                            binding.llv8Scene1Vip2.visibility = View.GONE
                            binding.llv8Scene1Vip3.visibility = View.VISIBLE
                        }
                    }

                    else -> {
                        // Position 2 for type 1 exists only on V10, so the non-V10 blocks are left
                        // as they are.
                        binding.llScene1Vip2.visibility = View.GONE
                        binding.llScene1Vip3.visibility = View.GONE
                        binding.llScene1Vip4.visibility = View.VISIBLE
                    }

                }
            }

            2 -> {
                binding.viewBg.setBackgroundResource(describeBg[position + 2])
                binding.btnVip.setBgData(
                    ColorStateList.valueOf(Color.parseColor(buttonBgColors[position + 2])))
                binding.btnVip.text = packageList[position + 2].name
                binding.btnVip.setTextColor(Color.parseColor(textColors[position + 2]))
                binding.tvVip.setTextColor(Color.parseColor(textColors[position + 2]))
                binding.tvVip.text = packageList[position + 2].introduce
                binding.viewTop.setBackgroundResource(topBgs[position + 2])
                binding.vpContent.setBackgroundResource(contentBg[position + 2])
                // Type 2 has two pages, VIP3 then VIP4, only on V10; other systems have one page
                // here and never change it.
                if (position == 0) {
                    binding.llScene2Vip4.visibility = View.GONE
                    binding.llScene2Vip3.visibility = View.VISIBLE
                } else {
                    binding.llScene2Vip4.visibility = View.VISIBLE
                    binding.llScene2Vip3.visibility = View.GONE
                }

            }

        }
    }

    /**
     * EventBus calls this for every BaseEvent posted while the fragment is registered; only two
     * event types act, the rest are ignored. Both act on the page shown at that moment, so the
     * order number, pay way and rebuilt order belong to whichever package is on screen.
     */
    @org.greenrobot.eventbus.Subscribe
    fun weChatPayCallback(event: BaseEvent) {
        // On success the wait dialog is shown; when it calls back with no arguments,
        // DeviceActivity opens its pay-result fragment with the current page's order number and
        // pay way. RE_PAY instead asks the current page to build its pay order again.
        if (event.eventType == "WX_PAY_SUCCESS") {
            localPaySuccessNotifyRefresh()
            showWaitPayResultDialog(
                requireActivity(), object : GroupCallback {
                    override fun callback() {
                        val intent = Intent(
                            requireActivity(),
                            DeviceActivity::class.java
                        )
                        intent.putExtra("EXTRA_KEY_FRAGMENT", "PAY_RESULT")
                        intent.putExtra("orderNo", (mFragmentList[binding.vpContent.currentItem] as UpGradationChildFragment).orderNo)
                        intent.putExtra("payWays", (mFragmentList[binding.vpContent.currentItem] as UpGradationChildFragment).payWay)
                        startActivity(intent)
                    }

                    // The remaining GroupCallback methods are required by the interface and do
                    // nothing here.
                    override fun callback(value: Int) {
                    }

                    override fun callback(flag: Boolean) {
                    }

                    override fun callback(value: String) {
                    }

                    override fun checkCallback(data: NewGroupPackageData) {
                    }

                    override fun checkCallback(value: Int) {
                    }

                }
            ).showDialog()
        } else if (event.eventType == "RE_PAY") {
            (mFragmentList[binding.vpContent.currentItem] as UpGradationChildFragment).buildPayOrder()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the register in initData, one per view; EventBus throws when the same
        // subscriber registers twice, so a new view's initData depends on this having run.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    /**
     * Sends the chosen upgrade way to every page, so switching pages keeps the same way; before
     * initFragments has run the list is empty and nothing happens.
     */
    fun updateAllUpGradWay(upGradWay: Int) {
        mFragmentList.forEach {
            (it as UpGradationChildFragment).updateUpGradWay(upGradWay)
        }
    }


    /**
     * A no-argument Handler is bound to the Looper of the thread that builds this fragment; it
     * carries Alipay results from payRunnable back to that thread, where the dialog and messages
     * are shown.
     */
    private val mHandler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            // msg.obj is the map payV2 returned; resultStatus is the status code it carries as a
            // string.
            val payResult = (msg.obj as HashMap<String, String>)
            val resultInfo = payResult["resultStatus"].toString()
            val resultStatus = payResult["resultStatus"]


            //resultStatus 为9000代表支付成功，6001代表用户取消
            when (resultStatus) {
                "9000" -> {
                    // Success takes the same path as WX_PAY_SUCCESS in weChatPayCallback: refresh,
                    // then the wait dialog leading to the pay-result screen for the current page's
                    // order.
                    localPaySuccessNotifyRefresh()
                    showWaitPayResultDialog(
                        requireActivity(), object : GroupCallback {
                            override fun callback() {
                                val intent = Intent(
                                    requireActivity(),
                                    DeviceActivity::class.java
                                )
                                intent.putExtra("EXTRA_KEY_FRAGMENT", "PAY_RESULT")
                                intent.putExtra("orderNo", (mFragmentList[binding.vpContent.currentItem] as UpGradationChildFragment).orderNo)
                                intent.putExtra("payWays", (mFragmentList[binding.vpContent.currentItem] as UpGradationChildFragment).payWay)
                                startActivity(intent)
                            }

                            override fun callback(value: Int) {
                            }

                            override fun callback(flag: Boolean) {
                            }

                            override fun callback(value: String) {
                            }

                            override fun checkCallback(data: NewGroupPackageData) {
                            }

                            override fun checkCallback(value: Int) {
                            }

                        }
                    ).showDialog()
                }

                "6001" -> {
                    showMessage("已取消支付")
                }

                else -> {
                    // Any status other than 9000 and 6001, a missing one included, is reported as
                    // a failure.
                    showMessage("支付失败,请稍后重试")
                }
            }
        }
    }


    /**
     * payV2 blocks until the Alipay flow ends and must not run on the main thread, so the call
     * sits in a Runnable and hands its result to mHandler instead of touching views. The order
     * string comes from the page current when the runnable runs.
     */
    var payRunnable = Runnable {
        val alipay =
            PayTask(
                requireActivity()
            )
        val result = alipay.payV2(
            (mFragmentList[binding.vpContent.currentItem] as UpGradationChildFragment).orderInfo,
            true
        )
        val msg = Message()
        // mHandler never reads what; only obj matters to it.
        msg.what = 1
        msg.obj = result
        mHandler.sendMessage(msg)
    }
}
