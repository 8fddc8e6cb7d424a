/*
 * Hosts a two-page package-purchase screen: a ViewPager holding a standard-package page and a
 * custom-package page, with a MagicIndicator tab strip bound to it and a header view whose
 * background follows the selected page and package. The pages and tabs are built once in
 * initIndication, which initData calls after registering with EventBus. The EventBus registration
 * is dropped again in onDestroyView. Payment events then either open the pay result screen in
 * DeviceActivity or ask the visible page to rebuild its order. Other code can call switchPackage
 * to change the header background for the standard page.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.widget.CommonViewPagerAdapter
import com.bridezo.cloud_phone.common.widget.ScaleColorPagerTitleView
import com.bridezo.cloud_phone.common.widget.showWaitPayResultDialog
import com.bridezo.cloud_phone.databinding.FragmentNewBuyDeviceMainBinding
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.blankj.utilcode.util.ClickUtils
import com.king.frame.mvvmframe.base.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class NewBuyDeviceMainFragment :
    Hilt_NewBuyDeviceMainFragment<BaseViewModel, FragmentNewBuyDeviceMainBinding>() {

    companion object {
        private const val VIP_CODE = "VIP_CODE"
        private const val IS_CUSTOM = "IS_CUSTOM"
        private const val BUY_COUNT = "BUY_COUNT"
        private const val BUY_NEW = "BUY_NEW"

        /**
         * Packs the four options into the arguments Bundle under the companion keys; the defaults
         * match the fallbacks used by the lazy reads below.
         */
        fun newInstance(
            vipCode: String = "VIP1",
            isCustom: Boolean = false,
            buyCount: Int = 1,
            buyNew: Boolean = false
        ): NewBuyDeviceMainFragment {
            return NewBuyDeviceMainFragment().apply {
                arguments = bundleOf(VIP_CODE to vipCode, IS_CUSTOM to isCustom, BUY_COUNT to buyCount, BUY_NEW to buyNew)
            }
        }
    }

    /**
     * Starts true and is set to false in this class only when a WX_PAY_SUCCESS event passes the
     * guard in weChatPayCallback.
     */
    var needRetain = true
    /**
     * Bundle.getInt returns 0 for a missing key, so the fallback of 1 applies only when arguments
     * itself is null.
     */
    private val buyCount by lazy { arguments?.getInt(BUY_COUNT) ?: 1 }
    private val buyNew by lazy { arguments?.getBoolean(BUY_NEW) ?: false }
    private val isCustom by lazy { arguments?.getBoolean(IS_CUSTOM) ?: false }
    /**
     * getString yields null for a missing key, so "VIP1" covers both a missing key and null
     * arguments.
     */
    private val vipCode by lazy { arguments?.getString(VIP_CODE) ?: "VIP1" }
    private var standardPackageFragment: StandardPackageFragment?=null
    private var customPackageFragment: BuyCustomPackageFragment?=null
    /**
     * Index into topBgs, so it must stay within 0..4; switchPackage writes it without a range
     * check.
     */
    private var currentPackage = 0
    /**
     * Five header backgrounds: indexes 0..4 serve the standard page through currentPackage, and
     * index 4 also serves the custom page.
     */
    private val topBgs = arrayListOf(R.mipmap.order_buy_bg_1,R.mipmap.order_buy_bg_2,R.mipmap.order_buy_bg_3,R.mipmap.order_buy_bg_4,R.mipmap.order_buy_bg_5)
    val magicTabList = ArrayList<String>()
    private var mFragmentList = ArrayList<Fragment>()


    /**
     * Registration happens first so that payment events can reach weChatPayCallback while this
     * view exists.
     */
    override fun initData(bundle: Bundle?) {
        EventBus.getDefault().register(this@NewBuyDeviceMainFragment)
        // Posting defers the margin change until the title has layout params. The cast needs a
        // LinearLayout parent. The content stays hidden until the status bar height has been added
        // to the top margin.
        binding.clTitle.post {
            val params = binding.clTitle.layoutParams as LinearLayout.LayoutParams
            params.topMargin += Utils.getStatusBarSize(requireActivity())
            binding.clTitle.layoutParams = params
            binding.llContent.visibility = View.VISIBLE
        }
        binding.ivBack.setOnClickListener {
            goBack()
        }
        // Debounced so that repeated taps do not call jumpDeviceActivity with the
        // NEW_PERSON_EXPERIENCE key several times.
        ClickUtils.applyGlobalDebouncing(binding.tvNPE) {
            jumpDeviceActivity("NEW_PERSON_EXPERIENCE")
        }
        initIndication()
    }

    override fun getLayoutId(): Int = R.layout.fragment_new_buy_device_main


    /**
     * Handles every BaseEvent, not only payment events. Types other than the two below fall
     * through after the guard.
     */
    @Subscribe
    fun weChatPayCallback(event: BaseEvent) {
        // The guard depends on the visible page. Page 0 needs the standard fragment to exist. Page
        // 1 also needs the custom fragment to hold an orderNo, so a custom-page event with no
        // order is ignored.
        if (binding!!.vpContent.currentItem==0){
            if (standardPackageFragment==null){
                return
            }
        }else{
            if (customPackageFragment==null||customPackageFragment!!.orderNo==null){
                return
            }
        }
        when (event.eventType) {
            "WX_PAY_SUCCESS" -> {
                needRetain = false
                localPaySuccessNotifyRefresh()
                // The callback reads the current page again when it runs, so the order number and
                // pay method come from whichever page is visible at that moment, not at the time
                // of the event.
                showWaitPayResultDialog(requireActivity(), object : GroupCallback {
                    override fun callback() {
                        val orderNo = if (binding.vpContent.currentItem==0){
                            standardPackageFragment?.getCurrentFragment()?.orderNo
                        }else{
                            customPackageFragment?.orderNo
                        }
                        val payWay = if (binding.vpContent.currentItem==0){
                            standardPackageFragment?.getCurrentFragment()?.payWays
                        }else{
                            customPackageFragment?.payType
                        }
                        val intent = Intent(requireActivity(), DeviceActivity::class.java)
                        intent.putExtra("EXTRA_KEY_FRAGMENT", "PAY_RESULT")
                        intent.putExtra("orderNo", orderNo)
                        intent.putExtra("payWays", payWay)
                        startActivity(intent)
                    }
                }).showDialog()
            }
            "RE_PAY" -> {
                if (binding.vpContent.currentItem==0){
                    standardPackageFragment?.getCurrentFragment()?.buildPayOrder()
                }else{
                    customPackageFragment?.reBuildPayOrder()
                }
            }
        }
    }

    private fun initIndication() {
        // Clearing first keeps a second call from duplicating the tab titles and pages.
        magicTabList.clear()
        mFragmentList.clear()
        magicTabList.add("标准套餐")
        magicTabList.add("定制套餐")

        //初始化指示器
        val commonNavigator = CommonNavigator(context)
        // Without adjust mode the tabs keep their own width instead of sharing the strip. The
        // pivot scrolls the selected tab to 35% of the strip width.
        commonNavigator.isAdjustMode = false
        commonNavigator.scrollPivotX = 0.35f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return magicTabList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: IPagerTitleView = ScaleColorPagerTitleView(context)
                (simplePagerTitleView as ScaleColorPagerTitleView).minScale = 1F
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                val typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                simplePagerTitleView.typeface = typeface
                simplePagerTitleView.text = magicTabList[index]
                simplePagerTitleView.normalColor = ContextCompat.getColor(context, R.color.color_000000)
                simplePagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.color_ff1690ff)
                // Tapping a tab moves the pager, and ViewPagerHelper then moves the indicator.
                simplePagerTitleView.setOnClickListener {
                    binding.vpContent.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = WrapPagerIndicator(context)
                indicator.setFillColor(Color.parseColor("#FFFFFF"))
                return indicator
            }
        }
        // The standard page always gets vipCode, while the custom page gets it only when isCustom
        // is true and null otherwise.
        standardPackageFragment = StandardPackageFragment.newInstance(vipCode, null, buyCount, buyNew = buyNew)
        customPackageFragment = BuyCustomPackageFragment.newInstance(if (isCustom) vipCode else null)
        mFragmentList.add(standardPackageFragment!!)
        mFragmentList.add(customPackageFragment!!)

        // With only two pages, a limit of 1 keeps both fragments alive, so their order state
        // survives tab switches.
        binding.vpContent.offscreenPageLimit = 1
        binding!!.miTop.navigator = commonNavigator
        ViewPagerHelper.bind(binding!!.miTop, binding!!.vpContent)
        val mAdapter = CommonViewPagerAdapter(childFragmentManager, mFragmentList)
        binding.vpContent.adapter = mAdapter
        binding.vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Returning to page 0 restores the background chosen through switchPackage. For
            // example, currentPackage 2 shows order_buy_bg_3.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.viewTop.setBackgroundResource(topBgs[currentPackage])
                }else{
                    // the custom package tab always uses the last background
                    binding.viewTop.setBackgroundResource(topBgs[4])
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // The listener is attached before this jump, so the header can follow the initial custom
        // page; false skips the slide animation.
        if (isCustom) {
            binding.vpContent.setCurrentItem(1, false)
        }
    }

    /**
     * Changes the header even while the custom page is visible, until the next page change resets
     * it.
     */
    fun switchPackage(position: Int) {
        currentPackage = position
        binding.viewTop.setBackgroundResource(topBgs[currentPackage])
    }

    override fun onDestroyView() {
        // Unregisters before the view is torn down, matching the registration in initData.
        EventBus.getDefault().unregister(this@NewBuyDeviceMainFragment)
        super.onDestroyView()
    }

}
