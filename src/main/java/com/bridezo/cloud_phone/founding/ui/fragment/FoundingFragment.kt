/*
 * Builds a discovery screen with a title bar pushed below the status bar, an image banner, a grid
 * of function buttons, and three tabbed child pages linked to a tab indicator. initData wires the
 * banner and button click handlers and asks the presenter for the function list. onGetServerEntity
 * fills either the banner list or the function list, choosing by the type of the first element.
 * Both adapters are built once over the fragment's own lists, so every update clears and refills
 * those same lists and then notifies the adapter. The visibility callbacks start and stop the
 * banner and repeat the function request while the list is still empty; onDestroyView releases the
 * banner and the binding.
 */
package com.bridezo.cloud_phone.founding.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ACApplication
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity
import com.bridezo.cloud_phone.common.utils.handlerActivityClick
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.widget.CommonViewPagerAdapter
import com.bridezo.cloud_phone.common.widget.GradientLinePagerIndicator
import com.bridezo.cloud_phone.common.widget.ScaleColorPagerTitleView
import com.bridezo.cloud_phone.databinding.FragmentFoundingBinding
import com.bridezo.cloud_phone.device.data.BuryingPointBody
import com.bridezo.cloud_phone.founding.BannerData
import com.bridezo.cloud_phone.founding.UtilityData
import com.bridezo.cloud_phone.founding.mvp.component.DaggerFoundingComponent
import com.bridezo.cloud_phone.founding.mvp.contract.FoundingContract
import com.bridezo.cloud_phone.founding.mvp.module.FoundingModule
import com.bridezo.cloud_phone.founding.mvp.presenter.FoundingPresenter
import com.bridezo.cloud_phone.founding.ui.ImageAdapter
import com.bridezo.cloud_phone.founding.ui.UtilityAdapter
import com.blankj.utilcode.util.ConvertUtils
import com.haife.mcas.base.BaseSupportFragment
import com.haife.mcas.di.component.AppComponent
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.youth.banner.transformer.ScaleInTransformer

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class FoundingFragment : BaseSupportFragment<FoundingPresenter>(), FoundingContract.View {
    private var _binding: FragmentFoundingBinding? = null
    /**
     * Throws once _binding is null, so binding may only be read between initView and
     * onDestroyView, including inside posted runnables and click listeners.
     */
    private val binding get() = _binding!!
    private val magicTabList = ArrayList<String>()
    private var mFragmentList: ArrayList<Fragment> = arrayListOf()
    private val banners = arrayListOf<BannerData>()
    /**
     * Built over banners, so banner updates change that list in place and then notify this
     * adapter.
     */
    private val imageAdapter = ImageAdapter(banners)
    private val utilities = arrayListOf<UtilityData>()
    /**
     * Passed unchanged to handlerActivityClick on every banner tap; it is set from outside this
     * class.
     */
    var lowVersion = false
    private val adapter = UtilityAdapter(utilities)


    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerFoundingComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .foundingModule(FoundingModule(this))
                .build()
                .inject(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFoundingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Posted so the margin change runs after the current layout work; the top margin is set to
        // the status bar height from Utils so the title sits below the status bar.
        binding.flTitle.post {
            val layoutParams = binding.flTitle.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = Utils.getStatusBarSize(requireActivity())
            binding.flTitle.layoutParams = layoutParams
        }
        initIndication()

        binding.banner.apply {
            setIndicator(binding.indicator, false)
            addPageTransformer(ScaleInTransformer())
            setAdapter(imageAdapter)
            setOnBannerListener { _, position ->
                //处理点击事件,position为轮播图下标
                if (Utils.isFastClick()) {
                    return@setOnBannerListener
                }
                // position indexes banners directly, so the banner list and the adapter's order
                // must stay the same.
                banners[position].apply {
                    handlerActivityClick(h5Url, type, vipCode, requireContext(), lowVersion)
                }
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            // 功能按钮点击
            if (Utils.isFastClick()) {
                return@setOnItemClickListener
            }
            // Every accepted button tap is reported to the presenter with the item's name, id and
            // type before any navigation happens.
            mPresenter?.requestBuryingPoint(BuryingPointBody(utilities[position].name,utilities[position].id.toString(),utilities[position].type.toString()))

            // Type 4 launches a WeChat mini program, using the item's url field as the program id;
            // any other type opens url in WebViewActivity with name as the page title.
            if (utilities[position].type == 4) {
                val api = WXAPIFactory.createWXAPI(ACApplication.sContext, "YOUR_WECHAT_APP_ID")

                val req = WXLaunchMiniProgram.Req()
                req.userName = utilities[position].url // 填小程序原始id

                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                api.sendReq(req)
            } else {
                // 打开网页
                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra("title", utilities[position].name)
                intent.putExtra("url", utilities[position].url)
                startActivity(intent)
            }
        }

        // First load of the function list; onSupportVisible repeats this request while utilities
        // is still empty.
        mPresenter?.requestUtility()

    }


    /**
     * The tab titles and the child fragments are matched by index through ViewPagerHelper, so both
     * lists must have the same length and order.
     */
    private fun initIndication() {

        magicTabList.add("活动/公告")
        magicTabList.add("使用教程")
        magicTabList.add("游戏攻略")
        /** MagicIndicator配置  */
        val navigator = CommonNavigator(context)
        // With adjust mode off, titles keep their own width instead of sharing the bar width
        // evenly.
        navigator.isAdjustMode = false
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return magicTabList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ScaleColorPagerTitleView(context)

                colorTransitionPagerTitleView.minScale = 0.90f
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                colorTransitionPagerTitleView.text = magicTabList[index]
                colorTransitionPagerTitleView.normalColor = ContextCompat.getColor(context, R.color.color_666666)

                colorTransitionPagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.black)
                // Tapping a title selects the page at the same index; the indicator then follows
                // the pager through the ViewPagerHelper binding.
                colorTransitionPagerTitleView.setOnClickListener {
                    binding.vpContent.currentItem = index
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val pagerLineIndicator = GradientLinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth set below rather than at the
                // title's width.
                pagerLineIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                pagerLineIndicator.setGradientColors(Color.parseColor("#000066FF"), Color.parseColor("#0066FF"))
                // Sizes are given in dp and converted to pixels, e.g. a 4dp line height becomes
                // 12px on a 3x screen.
                pagerLineIndicator.lineHeight = ConvertUtils.dp2px(4f).toFloat()
                pagerLineIndicator.roundRadius = ConvertUtils.dp2px(2f).toFloat()
                pagerLineIndicator.yOffset = ConvertUtils.dp2px(10f).toFloat()
                pagerLineIndicator.lineWidth = ConvertUtils.dp2px(28f).toFloat()
                return pagerLineIndicator
            }
        }
        /* 初始化fragment */
        mFragmentList.add(FoundingChildFragment.newInstance(1))
        mFragmentList.add(FoundingChildFragment.newInstance(2))
        mFragmentList.add(FoundingChildFragment.newInstance(3))
        // Keeps one page on each side of the current page alive when switching tabs.
        binding.vpContent.offscreenPageLimit = 1
        binding.miType.navigator = navigator
        ViewPagerHelper.bind(binding.miType, binding.vpContent)

        binding.vpContent.adapter = CommonViewPagerAdapter(childFragmentManager, mFragmentList)
    }

    override fun onRequestEmpty() {
        // 请求为空
    }

    override fun onSupportInvisible() {
        // The banner is only stopped or started when it has items to show.
        if (banners.isNotEmpty()) {
            binding.banner.stop()
        }

    }

    override fun onSupportVisible() {
        if (banners.isNotEmpty()) {
            binding.banner.start()
        }
        // Retries the function request on each return to the screen until a non-empty list
        // arrives.
        if (utilities.isEmpty()) {
            mPresenter?.requestUtility()
        }
    }

    /**
     * Replaces the banner contents in place, so imageAdapter keeps working over the same list.
     */
    fun refreshBanner(banners: ArrayList<BannerData>) {
        this.banners.clear()
        this.banners.addAll(banners)
        imageAdapter.notifyDataSetChanged()
    }

    override fun onGetServerEntity(data: Any) {
        // The first element decides the target list: a list whose first item is UtilityData goes
        // to utilities; any other element type is ignored.
        if (data is ArrayList<*>) {
            when {
                data[0] is BannerData -> {
                    banners.clear()
                    banners.addAll(data as ArrayList<BannerData>)
                    imageAdapter.notifyDataSetChanged()
                }
                data[0] is UtilityData -> {
                    utilities.clear()
                    utilities.addAll(data as ArrayList<UtilityData>)
                    // sortBy is stable and ascending, so types [4, 1, 2] become [1, 2, 4], and
                    // items with equal types keep the server's order.
                    if (utilities.size > 1) {
                        utilities.sortBy {
                            it.type
                        }
                    }
                    // Copies type into itemType for every item after sorting and before the
                    // adapter is notified.
                    utilities.forEach {
                        it.itemType = it.type
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before _binding is cleared, because the binding getter throws once it is null.
        binding.banner.destroy()
        _binding = null
    }

    companion object {
        /**
         * Creates the fragment with no arguments.
         */
        fun newInstance() = FoundingFragment()
    }
}
