/*
 * Shows a purchase or renewal screen for cloud phone packages, with a card pager over a content
 * pager that holds one detail page per package. onCreate reads the options newInstance stored in
 * the arguments. initData then builds the package list, sets the header background and fills both
 * pagers from that same list, in the same order. Both pagers open on currentPosition. A BaseEvent
 * subscriber, registered in initData and unregistered in onDestroyView, sends pay-success and
 * re-pay events to the detail page currently shown.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.widget.BaseLinkPageChangeListener
import com.bridezo.cloud_phone.common.widget.CardTransformer
import com.bridezo.cloud_phone.common.widget.CommonViewPagerAdapter
import com.bridezo.cloud_phone.common.widget.NoScrollViewPager
import com.bridezo.cloud_phone.common.widget.showWaitPayResultDialog
import com.bridezo.cloud_phone.device.data.CustomPackage
import com.bridezo.cloud_phone.device.data.PackageCardData
import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter
import com.bridezo.cloud_phone.device.ui.PackageCardAdapter
import com.haife.mcas.base.BaseSupportFragment
import com.haife.mcas.di.component.AppComponent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 设备购买-主页
 */
class BuyDeviceMainFragment : BaseSupportFragment<DevicePresenter>() {

    /**
     * Holds one BuyDeviceDetailFragment per package card, so index i of the content pager always
     * belongs to card i; weChatPayCallback depends on that.
     */
    private lateinit var mFragmentList: ArrayList<Fragment>

    /**
     * Set to false once a WeChat payment succeeds; it is not read in this class.
     */
    var needRetain = true

    /**
     * Starts as the argument choosePosition, but updateTopBg overwrites it, so the header and
     * pager selection share this value.
     */
    private var currentPosition = 0
    private var isBuy = true//是否是续时（false为续时，true为购买）
    private var renewIds: ArrayList<Long>? = null//续时所需机器ID集合
    /**
     * This is read in onCreate from the arguments newInstance writes, which default to "VIP1".
     * Reading it on an instance built otherwise throws.
     */
    private lateinit var vipCode: String
    private var vipName: String? = null
    private var vipDescription: String? = null
    private var isCustom: Boolean = false
    private var buyCount: Int = 1
    private var expireSeconds: Long = 0
    /**
     * Rebuilt in each initData call; it sets the page count and order for both pagers.
     */
    private val packageList = arrayListOf<PackageCardData>()
    /**
     * Indexed by pager position for VIP1 to VIP4; index 4 is used only for VIP codes outside that
     * set.
     */
    private val topBgs = arrayListOf(
        R.mipmap.bg_top_vip1,
        R.mipmap.bg_top_vip2,
        R.mipmap.bg_top_vip3,
        R.mipmap.bg_top_vip4,
        R.mipmap.bg_top_custom
    )

    private var customPackages: ArrayList<CustomPackage>? = null

    /**
     * Missing keys fall back to Bundle defaults (false, 0, 0L, null), and the non-null assertion
     * on vipCode throws if that key is absent.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments outlive a recreation by the system, which uses the no-argument constructor.
        arguments?.apply {
            renewIds = getSerializable("renewIds") as ArrayList<Long>?
            vipName = getString("vipName")
            vipDescription = getString("vipDescription")
            isBuy = getBoolean("isBuy")
            vipCode = getString("vipCode")!!
            isCustom = getBoolean("isCustom")
            currentPosition = getInt("choosePosition")
            customPackages = getSerializable("customPackages") as ArrayList<CustomPackage>?
            buyCount = getInt("buyCount")
            expireSeconds = getLong("expireSeconds")
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_buy_device_main, container, false)

    /**
     * Call order matters: the header is set first, then the list is built, then the card pager,
     * then the content pager that uses the same list.
     */
    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        //返回
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            requireActivity().onBackPressed()
        }
        //标题
        requireView().findViewById<ConstraintLayout>(R.id.clTitle).post {
            val clTitle = requireView().findViewById<ConstraintLayout>(R.id.clTitle)
            val titleLayoutParams = clTitle.layoutParams as ConstraintLayout.LayoutParams
            titleLayoutParams.setMargins(0, Utils.getStatusBarSize(requireContext()), 0, 0)
            clTitle.layoutParams = titleLayoutParams
        }

        requireView().findViewById<TextView>(R.id.tvTitle).text = if (isBuy) "新增云手机" else "云手机续时"

        // updateTopBg also writes currentPosition, so a known VIP code replaces the chosen
        // position, unless isCustom is set: VIP3 gives updateTopBg(2), background bg_top_vip3, and
        // both pagers open on index 2.
        when (vipCode) {
            "VIP1" -> {
                updateTopBg(0)
            }

            "VIP2" -> {
                updateTopBg(1)
            }

            "VIP3" -> {
                updateTopBg(2)
            }

            "VIP4" -> {
                updateTopBg(3)
            }

            else -> {
                requireView().findViewById<View>(R.id.viewTop)
                    .setBackgroundResource(topBgs[4])
            }
        }

        // Custom mode gives one card per custom package, or none if that list is null. Buy mode
        // gives the four fixed tiers. Renewal gives only the card for vipCode.
        packageList.clear()
        if (isCustom) {
            customPackages?.forEach {
                packageList.add(PackageCardData(it.vipCode, it.vipName, it.vipDescription))
            }
        } else if (isBuy) {
            packageList.add(PackageCardData("VIP1", "标准型", "主流游戏，轻松掌握，性价比推荐"))
            packageList.add(PackageCardData("VIP2", "畅玩型", "性能飞跃，稳定托管，游戏发烧友推荐"))
            packageList.add(PackageCardData("VIP3", "傲然型", "旗舰机皇，真机体验，打破玩机边界"))
            packageList.add(PackageCardData("VIP4", "至尊型", "专属客服，一对一服务，享云端丝滑游戏体验"))
        } else {
            when (vipCode) {
                "VIP1" -> {
                    packageList.add(PackageCardData("VIP1", "标准型", "主流游戏，轻松掌握，性价比推荐"))
                }

                "VIP2" -> {
                    packageList.add(PackageCardData("VIP2", "畅玩型", "性能飞跃，稳定托管，游戏发烧友推荐"))
                }

                "VIP3" -> {
                    packageList.add(PackageCardData("VIP3", "傲然型", "旗舰机皇，真机体验，打破玩机边界"))
                }

                "VIP4" -> {
                    packageList.add(PackageCardData("VIP4", "至尊型", "专属客服，一对一服务，享云端丝滑游戏体验"))
                }

                else -> {
                    // An unknown code in renewal mode needs vipName and vipDescription in the
                    // arguments, or the assertions throw.
                    packageList.add(PackageCardData(vipCode, vipName!!, vipDescription!!))
                }
            }
        }

        //viewpageadapter
        requireView().findViewById<ViewPager>(R.id.vpPackage).also {
            // The listener gets both pagers, and its callback moves the header background to the
            // selected card position.
            it.addOnPageChangeListener(
                BaseLinkPageChangeListener(
                    requireView().findViewById(R.id.vpContent),
                    requireView().findViewById(R.id.vpPackage),
                    false,
                    { position ->
                        updateTopBg(position)
                    }
                ))
            it.setPageTransformer(
                true, CardTransformer(requireContext())
            )
            // A limit equal to the page count keeps every page alive; with four cards, the three
            // off-screen pages are kept.
            it.offscreenPageLimit = packageList.size
            it.adapter = PackageCardAdapter(requireContext(), packageList)
            it.currentItem = currentPosition
        }

        // The detail pages are created in packageList order with the same renewal IDs, count and
        // expiry, so they match the cards one to one.
        mFragmentList = arrayListOf<Fragment>().also {
            packageList.forEach { packageCardData ->
                it.add(
                    BuyDeviceDetailFragment.newInstance(
                        packageCardData.vipCode,
                        isBuy,
                        renewIds,
                        buyCount,
                        expireSeconds
                    )
                )
            }
        }
        requireView().findViewById<NoScrollViewPager>(R.id.vpContent).also {
            it.setNoScroll(true)
            it.adapter = CommonViewPagerAdapter(childFragmentManager, mFragmentList)
            it.offscreenPageLimit = packageList.size
            it.currentItem = currentPosition
        }
    }


    private fun updateTopBg(position: Int) {
        // Custom mode keeps the fixed custom background set in initData and leaves currentPosition
        // unchanged.
        if (isCustom) return
        currentPosition = position
        requireView().findViewById<View>(R.id.viewTop)
            .setBackgroundResource(topBgs[position])
    }


    /**
     * The current content page is looked up and cast before the event type is checked, so every
     * BaseEvent, including the REFRESH event posted here, does that lookup. REFRESH matches
     * neither branch.
     */
    @Subscribe
    fun weChatPayCallback(event: BaseEvent) {

        val buyDeviceDetailFragment =
            mFragmentList[requireView().findViewById<NoScrollViewPager>(R.id.vpContent).currentItem] as BuyDeviceDetailFragment

        if (event.eventType == "WX_PAY_SUCCESS") {
            // The order and pay method are read from the same detail page when the dialog callback
            // runs, not when the event arrives.
            needRetain = false

            //更新列表
            EventBus.getDefault().post(BaseEvent("REFRESH", true))

            //等待支付结果弹窗
            showWaitPayResultDialog(requireContext(), object : CommonCallBack {
                override fun callback() {
                    start(
                        PayResultFragment.newInstance(
                            buyDeviceDetailFragment.getOrderNo(), buyDeviceDetailFragment.getPayWays()
                        )
                    )
                }
            }).showDialog()

        } else if (event.eventType == "RE_PAY") {
            // A re-pay request sends the shown package's detail page back to building its pay
            // order.
            buyDeviceDetailFragment.buildPayOrder()
        }
    }

    /**
     * 是否是购买（true：购买，false：续时）
     */
    fun isBuy(): Boolean? {
        // This uses renewIds, not the isBuy field: it is null when no IDs were passed, true for an
        // empty list and false when there are IDs.
        return renewIds?.isEmpty()
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
    }

    companion object {
        /**
         * All options go into the arguments rather than fields, so onCreate can read them back
         * after the system recreates the fragment; the lists are stored as Serializable.
         */
        fun newInstance(
            renewIds: ArrayList<Long>? = null,//续时传入此参数
            isBuy: Boolean = true,
            vipName: String? = null,
            vipDescription: String? = null,
            vipCode: String = "VIP1",
            isCustom: Boolean = false,
            choosePosition: Int = 0,
            customPackages: ArrayList<CustomPackage>? = null,
            buyCount: Int = 1,
            expireSeconds: Long = 0L
        ): BuyDeviceMainFragment {
            return BuyDeviceMainFragment().also {
                it.arguments = bundleOf(
                    "renewIds" to renewIds,
                    "vipName" to vipName,
                    "vipDescription" to vipDescription,
                    "isBuy" to isBuy,
                    "vipCode" to vipCode,
                    "isCustom" to isCustom,
                    "choosePosition" to choosePosition,
                    "customPackages" to customPackages,
                    "buyCount" to buyCount,
                    "expireSeconds" to expireSeconds
                )
            }
        }
    }

    override fun onDestroyView() {
        // Unregistering here pairs with the registration in initData, so a recreated view can
        // register again without a duplicate subscription.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
