/*
 * Builds the discovery screen: a banner carousel, a grid of utility entries, and a tab strip over
 * three FoundingChildFragment pages. Banner data arrives through bannerLiveData or refreshBanner.
 * Both paths put the same items into banners and imageAdapter, so a click position maps straight
 * to its data. The visibility callbacks start and stop the carousel, and they fetch banners only
 * when none are held yet. supportVisible makes repeated visible or invisible calls do nothing.
 */
package com.bridezo.cloud_phone.founding.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ACApplication
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity
import com.bridezo.cloud_phone.common.utils.handlerActivityClick
import com.bridezo.cloud_phone.common.widget.CommonViewPagerAdapter
import com.bridezo.cloud_phone.databinding.FragmentFoundingBinding
import com.bridezo.cloud_phone.founding.BannerData
import com.bridezo.cloud_phone.founding.UtilityData
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.AndroidEntryPoint
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.bridezo.cloud_phone.common.utils.Utils

/**
 * 发现界面
 */
@AndroidEntryPoint
class FoundingFragment : Hilt_FoundingFragment<CloudPhoneViewModel, FragmentFoundingBinding>() {

    /**
     * Lets onSupportVisible and onSupportInvisible act only when the state actually changes.
     */
    private var supportVisible: Boolean = false
    /**
     * TabNavigatorAdapter reads this list for the tab count and titles, so it must be filled
     * before the navigator is attached.
     */
    val magicTabList = ArrayList<String>()
    private var mFragmentList = ArrayList<Fragment>()
    /**
     * Mirrors the data given to imageAdapter, so the banner click listener can look up an item by
     * position.
     */
    val banners: ArrayList<BannerData> = arrayListOf()
    val imageAdapter = ImageAdapter(null)

    /**
     * The item click listener reads type, url and name from this list by position.
     */
    private val utilities = arrayListOf<UtilityData>()
    /**
     * Type 4 is the one the click listener launches as a WeChat mini program.
     */
    private val adapter = UtilityAdapter(utilities)

    companion object {
        fun newInstance(): FoundingFragment = FoundingFragment()
    }


    /**
     * Pushes the title bar down by the status bar height. The layout params are assigned back so
     * the new margin takes effect. Nothing happens when the fragment has no activity.
     */
    private fun applyTitleMargin() {
        activity?.let {
            (binding.flTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = Utils.getStatusBarSize(it)
                binding.flTitle.layoutParams = this
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Posted so the margin is applied after the title view has been attached and laid out.
        binding.flTitle.post {
            applyTitleMargin()
        }
        initIndication()
        // The indicator is a separate view in the layout and is not placed inside the banner. The
        // lifecycle observer ties the carousel's playback to this fragment.
        binding.banner.setAdapter(imageAdapter)
            .setIndicator(binding.indicator, false)
            .addBannerLifecycleObserver(this)
            .setOnBannerListener { _, position ->
                // 广告位置的点击触发事件
                if (Utils.isFastClick()) {
                    return@setOnBannerListener
                }
                // position indexes banners, which holds the same items as imageAdapter.
                val banner = banners[position]
                handlerActivityClick(
                    banner.h5Url, banner.type, banner.vipCode, requireActivity(), false
                )
            }
        adapter.setOnItemClickListener { _, _, position ->
            // 非游戏工具的点击触发事件
            if (Utils.isFastClick()) {
                return@setOnItemClickListener
            }
            // Type 4 opens a WeChat mini program and uses the row's url as the program's user
            // name. Every other type opens the url in WebViewActivity, titled with the row's name.
            if (utilities[position].type == 4) {
                //跳转微信，客服
                val wxapi: IWXAPI = WXAPIFactory.createWXAPI(ACApplication.application, "YOUR_WECHAT_APP_ID")
                val req = WXLaunchMiniProgram.Req().apply {
                    userName = utilities[position].url // 填小程序原始id
                    miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版
                }
                wxapi.sendReq(req)
                // Returns early so the web page is not opened as well.
                return@setOnItemClickListener
            }
            val intent = Intent(requireActivity(), WebViewActivity::class.java).apply {
                putExtra("title", utilities[position].name)
                putExtra("url", utilities[position].url)
            }
            startActivity(intent)
        }
        // Replaces both copies of the banner data together, keeping click positions in step with
        // the images.
        viewModel.bannerLiveData.observe(this) {
            banners.clear()
            banners.addAll(it)
            imageAdapter.setDatas(it)
        }

    }

    /**
     * 设置页面标签栏
     */
    private fun initIndication() {
        // Both lists are cleared first, so a second call does not double the tabs or pages.
        magicTabList.clear()
        if (mFragmentList.isNotEmpty()) {
            mFragmentList.clear()
        }
        magicTabList.add("活动/公告")
        magicTabList.add("使用教程")
        magicTabList.add("游戏攻略")
        val commonNavigator = CommonNavigator(context)
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = TabNavigatorAdapter(this)
        // Page i gets type i + 1, in the same order as the three titles added above.
        mFragmentList.add(FoundingChildFragment.newInstance(1))
        mFragmentList.add(FoundingChildFragment.newInstance(2))
        mFragmentList.add(FoundingChildFragment.newInstance(3))
        // Keeps one page on each side of the current one alive in the pager.
        binding.vpContent.offscreenPageLimit = 1
        binding.miType.navigator = commonNavigator
        // Keeps the tab strip's selection and indicator in step with the pager's scrolling.
        ViewPagerHelper.bind(binding.miType, binding.vpContent)
        // The child fragment manager is used because the pages are nested inside this fragment.
        binding.vpContent.adapter = CommonViewPagerAdapter(childFragmentManager, mFragmentList)
    }

    private var lowVersion = false

    fun setLowVersion(lowVersion: Boolean) {
        this.lowVersion = lowVersion
    }

    /**
     * 设置为不可见时关闭轮播图
     */
    override fun onSupportInvisible() {
        if (!supportVisible) {
            return
        }
        supportVisible = false
        // The binding is touched only while the fragment is added, and the carousel is stopped
        // only if banners were loaded.
        if (banners.isNotEmpty() && isAdded) {
            binding.banner.stop()
        }
    }

    /**
     * 设置为可见时开启轮播图并刷新数据
     */
    override fun onSupportVisible() {
        if (supportVisible) {
            return
        }
        supportVisible = true
        if (isAdded) {
            if (banners.isNotEmpty()) {
                binding.banner.start()
            } else {
                // With no banners yet, this asks the view model for them. postValue delivers the
                // result to the bannerLiveData observer set up in initData.
                viewModel.run {
                    launchSafely(false) {
                        bannerLiveData.postValue(bannerDatas("12"))
                    }
                }
            }
        }
    }

    /**
     * 刷新轮播图
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshBanner(banners: ArrayList<BannerData>) {
        // Does the same as the bannerLiveData observer, for callers that already hold the banner
        // list.
        this.banners.clear()
        this.banners.addAll(banners)
        imageAdapter.setDatas(banners)
    }

    override fun getLayoutId(): Int = R.layout.fragment_founding

}
