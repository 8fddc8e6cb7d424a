/*
 * Shows either a coupon picker for a package purchase or a three-tab browser of the user's
 * coupons, depending on flags that the newInstance factories set before initData reads them. In
 * picker mode it asks the view model for usable coupons and observes couponList. It then re-checks
 * earlier choices and lets the user pick either one coupon of another type or several type 3
 * coupons that stack. Confirm hands the choice back to the host activity as a result intent and
 * leaves. In browse mode it binds a tab indicator to a ViewPager of three child fragments.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.base.launchSafely
import com.bridezo.cloud_phone.common.widget.CloudPhoneHeader
import com.bridezo.cloud_phone.common.widget.CommonTipDialog
import com.bridezo.cloud_phone.common.widget.CommonViewPagerAdapter
import com.bridezo.cloud_phone.common.widget.GradientLinePagerIndicator
import com.bridezo.cloud_phone.common.widget.ScaleColorPagerTitleView
import com.bridezo.cloud_phone.common.widget.showCouponTipsDialog
import com.bridezo.cloud_phone.databinding.FragmentMineCouponBinding
import com.bridezo.cloud_phone.mine.Coupon
import com.bridezo.cloud_phone.mine.ui.CouponAdapter
import com.bridezo.cloud_phone.mvvm.viewmodel.CanUseCouponContinuation
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ConvertUtils

import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import com.bridezo.cloud_phone.common.utils.Utils

import java.text.DecimalFormat

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

@AndroidEntryPoint
class MineCouponFragment : Hilt_MineCouponFragment<MineViewModel, FragmentMineCouponBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_mine_coupon
    }

    /**
     * Picks picker mode (true) or browse mode (false, the default); initData branches on it once.
     */
    private var isChooseCoupon: Boolean = false
    /**
     * Sent with the isAdd-derived type to CanUseCouponContinuation on the first load and on every
     * refresh.
     */
    private var packageId: Long = 0
    /**
     * Pre-checks the coupon with this id, but only when rpCouponIds is empty.
     */
    private var chooseCouponId: Long = 0
    /**
     * Upper bound for stacked type 3 coupons: the price minus their total must stay at least 1.
     */
    private var packagePrice: Double = 0.0
    /**
     * Mapped to the request's coupon type: true gives 1, false gives 2.
     */
    private var isAdd = true

    private val coupons = ArrayList<Coupon>()
    /**
     * The adapter shares this list, so code that changes coupons in place must call
     * notifyDataSetChanged to redraw.
     */
    private val adapter = CouponAdapter(coupons)
    /**
     * Tab titles; the navigator adapter reads them by index and takes its count from the size.
     */
    val magicTabList = ArrayList<String>()
    private var mFragmentList = ArrayList<Fragment>()

    /**
     * Ids of stacked coupons chosen earlier; when it is non-empty it overrides chooseCouponId
     * while restoring checks.
     */
    private var rpCouponIds = ArrayList<Long>()

    /**
     * When false, a non-stackable coupon is returned without the confirm dialog; the first factory
     * leaves it true.
     */
    private var needShowDialog = true

    override fun initData(savedInstanceState: Bundle?) {
        binding.tvTitle.text = if (isChooseCoupon) "选择优惠券" else "我的优惠券"
        binding.ivBack.setOnClickListener { goBack() }
        // Posted so the margin is applied from the title's message queue rather than during
        // initData.
        binding.title.post {
            applyStatusBarMargin()
        }

        if (isChooseCoupon) {
            binding.llCoupon.visibility = View.GONE
            binding.clChoose.visibility = View.VISIBLE
            initCouponData()
        } else {
            binding.llCoupon.visibility = View.VISIBLE
            binding.clChoose.visibility = View.GONE
            initIndication()
        }
    }

    /**
     * Always two decimals with at least one integer digit: 5 becomes "5.00" and 0.5 becomes
     * "0.50".
     */
    private val decimalFormat = DecimalFormat("#0.00")

    @SuppressLint("NotifyDataSetChanged")
    private fun initCouponData() {
        binding.srl.setRefreshHeader(CloudPhoneHeader(requireActivity()))
        // Only pull-to-refresh is used; the list is fetched whole, so load-more stays off.
        binding.srl.setEnableLoadMoreWhenContentNotFull(false)
        binding.srl.setEnableLoadMore(false)
        binding.srl.setOnRefreshListener {
            // Repeats the first load's request, so a refresh gives the same kind of coupon list.
            val couponType = if (isAdd) 1 else 2
            viewModel.launchSafely(showLoading = false, launchBlock = CanUseCouponContinuation(viewModel,packageId,couponType,null))
        }

        adapter.couponStyle = 4
        adapter.onCheckChanged = {
            showCouponTipsDialog(requireActivity(), it).showDialog()
        }

        binding.rvData.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvData.adapter = adapter

        // Tapping an item toggles its check under the stacking rules, then refreshes the tip text
        // and the list.
        adapter.setOnItemClickListener { _, _, position ->
            if (coupons[position].couponType == 3) {
                // Unchecking a stacked coupon needs no price check.
                if (coupons[position].isCheck) {
                    coupons[position].isCheck = !coupons[position].isCheck
                }else{
                    // Type 3 coupons stack; the remaining payment must stay at least 1
                    var total=0.0
                    coupons.forEach {
                        total+= if (it.isCheck && it.couponType==3) it.couponAmount?:0.0 else 0.0
                    }
                    // Example: price 30 with 20 already stacked; tapping a 10 coupon leaves 0,
                    // under 1, so it is refused, while a 9 coupon leaves 1 and is allowed.
                    if(packagePrice-(total+coupons[position].couponAmount!!)<1.0){
                        showMessage("支付金额不能少于1元！")
                        return@setOnItemClickListener
                    }
                    coupons[position].isCheck = !coupons[position].isCheck
                    // Checking a stacked coupon clears any non-stackable choice, so the two kinds
                    // never stay checked together.
                    coupons.forEach {
                        if(it.couponType!=3){
                            it.isCheck=false
                        }
                    }
                }
            }else{
                // Non-stackable coupons are exclusive: this checks only the tapped item, or checks
                // none if it was already checked, and it also clears stacked coupons.
                for (i in coupons.indices) {
                    coupons[i].isCheck = i == position && !coupons[i].isCheck
                }
            }
            updateChooseTip()
            adapter.notifyDataSetChanged()
        }

        // Debounced, so repeated taps cannot return more than one result.
        ClickUtils.applyGlobalDebouncing(binding.tvConfirm) {
            var selected: Coupon? = null
            val ids = arrayListOf<Long>()
            var total=0.0
            // The first checked non-type-3 coupon wins and stops the scan; otherwise the amounts
            // and ids of checked type 3 coupons are gathered.
            for (coupon in coupons) {
                if (coupon.isCheck) {
                    if (coupon.couponType != 3) {
                        selected = coupon
                        break
                    }else{
                        ids.add(coupon.id)
                        total+=coupon.couponAmount!!
                    }
                }
            }
            if (selected != null) {
                // A coupon with overlayStatus 1 is returned at once, and so is any coupon when
                // needShowDialog is false.
                if (selected.overlayStatus == 1 || !needShowDialog) {
                    val intent = Intent()
                    intent.putExtra("chooseCoupon", selected)
                    requireActivity().setResult(Activity.RESULT_OK, intent)
                    goBack()
                } else {
                    CommonTipDialog.newInstance(
                        requireActivity(),
                        "温馨提示",
                        "您选择了不可叠加使用的优惠券，优惠券将在套餐原价的基础上优惠!确认选择此优惠券吗？",
                        callback = object : GroupCallback {
                            override fun callback(confirm: Boolean) {
                                // Cancelling leaves the selection and the screen as they are.
                                if (confirm) {
                                    val intent = Intent()
                                    intent.putExtra("chooseCoupon", selected)
                                    requireActivity().setResult(Activity.RESULT_OK, intent)
                                    goBack()
                                }
                            }
                        }
                    ).showDialog()
                }
            } else {
                // Reached with only stacked coupons checked, or with none; in that case it returns
                // rpAmount 0.0 and an empty id array.
                val intent = Intent()
                intent.putExtra("rpAmount",total)
                intent.putExtra("couponIds", ids.toLongArray())
                requireActivity().setResult(Activity.RESULT_OK, intent)
                goBack()
            }
        }

        val couponType = if (isAdd) 1 else 2
        // Starts the first load without a loading indicator; results arrive through couponList.
        viewModel.launchSafely(showLoading = false, launchBlock = CanUseCouponContinuation(viewModel,packageId,couponType,null))

        // Every emission, whether from the first load or a refresh, ends the refresh animation and
        // replaces the list.
        viewModel.couponList.observe(this){
            binding.srl.finishRefresh()
            coupons.clear()
            if (it.isNotEmpty()) {
                coupons.addAll(it)
                // Restores the previous selection: the stacked ids take priority; otherwise only
                // the single chooseCouponId is checked.
                coupons.forEach { coupon->
                    if (rpCouponIds.isNotEmpty()) {
                        coupon.isCheck = rpCouponIds.contains(coupon.id)
                    }else{
                        coupon.isCheck = coupon.id == chooseCouponId
                    }
                }
                updateChooseTip()
                adapter.notifyDataSetChanged()
            } else {
                // With no coupons the list stays empty, so updateChooseTip shows the prompt text.
                val emptyView = LayoutInflater.from(requireActivity()).inflate(R.layout.view_empty_view, null)
                val tvEmpty = emptyView.findViewById<TextView>(R.id.tvEmpty)
                tvEmpty.text = "暂时没有可用优惠券哦！"
                adapter.setEmptyView(emptyView)
                updateChooseTip()
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun applyStatusBarMargin() {
        // The cast assumes the title sits in a LinearLayout; its top margin becomes the status bar
        // height.
        val layoutParams = binding.title.layoutParams as LinearLayout.LayoutParams
        layoutParams.setMargins(0, Utils.getStatusBarSize(requireActivity()), 0, 0)
        binding.title.layoutParams = layoutParams
    }

    private fun initIndication() {
        // Tab order matches the child fragments' arguments 1, 2 and 3 added below.
        magicTabList.add("待使用")
        magicTabList.add("已使用")
        magicTabList.add("已过期")
        val magicAdapter=object : CommonNavigatorAdapter() {
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator=GradientLinePagerIndicator(context)
                indicator.mode=LinePagerIndicator.MODE_EXACTLY
                // The line fades from a fully transparent version of the colour to the opaque
                // colour.
                indicator.setGradientColors(Color.parseColor("#000066FF"),Color.parseColor("#0066FF"))
                indicator.setLineHeight(ConvertUtils.dp2px(4f).toFloat())
                indicator.roundRadius=ConvertUtils.dp2px(2f).toFloat()
                indicator.setYOffset(ConvertUtils.dp2px(5f).toFloat())
                indicator.setLineWidth(ConvertUtils.dp2px(24f).toFloat())
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = ScaleColorPagerTitleView(context)
                commonPagerTitleView.minScale=1f
                commonPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                commonPagerTitleView.text =magicTabList[index]
                commonPagerTitleView.normalColor = ContextCompat.getColor(context, R.color.gray_dd)
                commonPagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.app_color)
                commonPagerTitleView.setOnClickListener {
                    // Tapping a title switches the pager page; ViewPagerHelper moves the indicator
                    // to match.
                    binding.vpContent.currentItem = index
                }
                return commonPagerTitleView
            }

            override fun getCount(): Int {
                return magicTabList.size
            }

        }
        // Each child gets the position number of its tab, in the same order as magicTabList.
        mFragmentList.add(MineCouponChildFragment.newInstance(1))
        mFragmentList.add(MineCouponChildFragment.newInstance(2))
        mFragmentList.add(MineCouponChildFragment.newInstance(3))
        binding.vpContent.offscreenPageLimit=1
        binding.miTop.navigator=(CommonNavigator(context).apply {
            setAdjustMode(true)
            adapter=magicAdapter
        })
        // Keeps the indicator in sync with pager scrolling and page changes.
        ViewPagerHelper.bind(binding.miTop, binding.vpContent)
        binding.vpContent.adapter=CommonViewPagerAdapter(childFragmentManager, mFragmentList)
    }

    companion object {
        /**
         * Factory for browse mode or single-coupon picking; stacked ids stay empty and
         * needShowDialog stays true.
         */
        fun newInstance(
            isChooseCoupon: Boolean = false,
            packageId: Long = 0,
            chooseCouponId: Long = 0,
            isAdd:Boolean=true
        ): MineCouponFragment {
            val fragment = MineCouponFragment()
            fragment.isChooseCoupon = isChooseCoupon
            fragment.packageId = packageId
            fragment.chooseCouponId = chooseCouponId
            fragment.isAdd=isAdd
            return fragment
        }

        /**
         * Factory for picking with stacking; it also sets the price limit and the dialog switch.
         */
        fun newInstance(
            isChooseCoupon: Boolean = false,
            packageId: Long = 0,
            chooseCouponId: Long = 0,
            chooseCouponIds:ArrayList<Long> = arrayListOf(),
            isAdd:Boolean=true,
            packagePrice: Double = 0.0,
            needShowDialog: Boolean
        ): MineCouponFragment {
            val fragment = MineCouponFragment()
            fragment.isChooseCoupon = isChooseCoupon
            fragment.packageId = packageId
            fragment.chooseCouponId = chooseCouponId
            // Copies the caller's ids rather than keeping the caller's list object.
            fragment.rpCouponIds.clear()
            fragment.rpCouponIds.addAll(chooseCouponIds)
            fragment.isAdd=isAdd
            fragment.packagePrice=packagePrice
            fragment.needShowDialog = needShowDialog
            return fragment
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateChooseTip() {
        var stackedAmount = 0.0
        var single: Coupon? = null
        for (coupon in coupons) {
            if (coupon.isCheck) {
                if (coupon.couponType != 3) {
                    single = coupon
                    break
                }else{
                    stackedAmount +=coupon.couponAmount!!
                }
            }
        }
        // Only this branch touches tvConfirm, enabling it; the other branches leave its state as
        // it was.
        if (stackedAmount>0.0) {
            binding.tvChooseTip.text =
                Html.fromHtml(
                    String.format(getString(R.string.coupon_choose_amount),decimalFormat.format(stackedAmount))
                )
            binding.tvConfirm.isEnabled=true
        }else{
            if (single!=null) {
                binding.tvChooseTip.text =
                    "已选择" + (if (single.couponType == 1) decimalFormat.format(single.couponAmount) else decimalFormat.format(
                        single.couponDiscount!! * 10
                    )) + (if (single.couponType == 1) "元优惠卷" else "折折扣卷")
            } else {
                binding.tvChooseTip.text = "请选择优惠卷"
            }
        }
    }
}
