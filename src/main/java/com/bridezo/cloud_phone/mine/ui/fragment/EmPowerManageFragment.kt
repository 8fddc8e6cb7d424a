/*
 * Hosts the authorization-management screen: two EmPowerManageChildFragment tabs in a ViewPager,
 * driven by a MagicIndicator title strip. A single AuthorizeInstanceLambda request loads both
 * lists at once. The deviceData observer splits the result, sending ownerAuthorizes to the first
 * tab and grantAuthorizes to the second. A null value instead tells both tabs to stop refreshing.
 * A pull-to-refresh in either tab calls refreshData, which repeats the same request, so both tabs
 * update together.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.launchSafely
import com.bridezo.cloud_phone.common.widget.CommonViewPagerAdapter
import com.bridezo.cloud_phone.common.widget.ScaleColorPagerTitleView
import com.bridezo.cloud_phone.databinding.FragmentEmPowerManageBinding
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.mvvm.viewmodel.AuthorizeInstanceLambda
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 授权管理
 */
@AndroidEntryPoint
class EmPowerManageFragment :
    Hilt_EmPowerManageFragment<MineViewModel, FragmentEmPowerManageBinding>() {

    /**
     * Tab titles. Their order must match mFragmentList, because index 0 is the owner list and
     * index 1 the grant list, and getCount returns this list's size.
     */
    val magicTabList = arrayListOf<String>()
    private var mFragmentList = arrayListOf<Fragment>()
    /**
     * Kept as fields so the deviceData observer can push data to each tab directly instead of
     * looking it up through the ViewPager.
     */
    private lateinit var ownerEMPFragment: EmPowerManageChildFragment
    private lateinit var grantEMPFragment: EmPowerManageChildFragment


    override fun getLayoutId(): Int = R.layout.fragment_em_power_manage

    companion object {
        fun newInstance(): EmPowerManageFragment {
            return EmPowerManageFragment()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        initIndication()

    }

    /**
     * This assumes the host activity is DeviceActivity; any other host makes the cast throw.
     */
    override fun onSupportVisible() {
        (requireActivity() as DeviceActivity).setTitle("授权管理")
    }

    private fun initIndication() {
        magicTabList.add("授权")
        magicTabList.add("被授权")
        val commonNavigator = CommonNavigator(context)
        // Adjust mode spreads the titles across the navigator's width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return magicTabList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return ScaleColorPagerTitleView(context).apply {
                    // Each title gets a fifth of the screen width, e.g. 216 px on a 1080 px
                    // screen.
                    setWidth(ScreenUtils.getScreenWidth() / 5)
                    minScale = 1.0f
                    textSize = 15f
                    text = magicTabList[index]
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    normalColor = ContextCompat.getColor(context, R.color.myOrdersTabNormalTextColor)
                    selectedColor = ContextCompat.getColor(context, R.color.myOrdersTabSelectedTextColor)
                    // Clicking a title moves the ViewPager. ViewPagerHelper.bind below handles the
                    // other direction, keeping the indicator in step with swipes.
                    setOnClickListener {
                        onTabClick(this@EmPowerManageFragment, index, it)
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    // MODE_EXACTLY draws the line at the fixed lineWidth of 20 dp rather than at
                    // the title's width.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    setColors(ContextCompat.getColor(context, R.color.myOrdersTabSelectedTextColor))
                    lineWidth = ConvertUtils.dp2px(20f).toFloat()
                    lineHeight = ConvertUtils.dp2px(3f).toFloat()
                    roundRadius = ConvertUtils.dp2px(3f).toFloat()
                    yOffset = ConvertUtils.dp2px(4f).toFloat()
                }
            }
        }


        // 0 and 1 only select each child's empty-state hint. The list each child receives is fixed
        // by the deviceData observer below.
        ownerEMPFragment = EmPowerManageChildFragment.newInstance(0)
        grantEMPFragment = EmPowerManageChildFragment.newInstance(1)

        mFragmentList.add(ownerEMPFragment)
        mFragmentList.add(grantEMPFragment)

        // With only two pages, a limit of 1 keeps both children retained once created, so the
        // observer's updates reach both.
        binding.vpContent.offscreenPageLimit = 1 //ViewPager的缓存为1帧
        binding.miType.navigator = commonNavigator
        ViewPagerHelper.bind(binding.miType, binding.vpContent)
        binding.vpContent.adapter =
            CommonViewPagerAdapter(childFragmentManager, mFragmentList)

        // Initial load of both lists; refreshData repeats the same call.
        viewModel.launchSafely(false,
            AuthorizeInstanceLambda(
                viewModel, null
        ), 7)

        viewModel.deviceData.observe(this,{
            // null is treated as a failed load. Both tabs only stop their refresh animation and
            // keep their current rows.
            if (it == null) {
                ownerEMPFragment.onRefreshFail()
                grantEMPFragment.onRefreshFail()
            } else {
                // A missing list becomes empty, so that tab clears its rows and shows its empty
                // view.
                ownerEMPFragment.updateData(it.ownerAuthorizes ?: arrayListOf())
                grantEMPFragment.updateData(it.grantAuthorizes ?: arrayListOf())
            }
        })

    }

    private fun onTabClick(fragment: EmPowerManageFragment, index: Int, it: View) {
        // index is the title's position. It equals the page position because titles and fragments
        // share the same order.
        fragment.binding.vpContent.currentItem = index
    }


    /**
     * A child calls this on pull-to-refresh. It reloads both lists with the same request as the
     * initial load, so the other tab is refreshed as well.
     */
    fun refreshData() {
        viewModel.launchSafely(false,
            AuthorizeInstanceLambda(
                viewModel, null
        ), 7)
    }
}
