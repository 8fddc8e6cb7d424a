/*
 * Shows four fixed packages, VIP1 to VIP4, as pages of a ViewPager inside a parent purchase
 * screen, each page being a NewBuyDeviceDetailFragment built from the arguments packed by
 * newInstance. initData fills packageList and mFragmentList in the same order, so a page position,
 * a packageList index and a switchPackage index all name the same package. Selecting a page, by
 * swipe or by one of twelve debounced switch buttons, restyles the header rows, the header
 * background, btnVip and tvVip, and reports the position to the parent. The parent must be a
 * NewBuyDeviceMainFragment or the casts throw. The starting page comes from the VIP code argument.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.utils.ViewUtils
import com.bridezo.cloud_phone.common.widget.CommonViewPagerAdapter
import com.bridezo.cloud_phone.databinding.FragmentStandardPackageBinding
import com.bridezo.cloud_phone.device.data.PackageCardData
import com.blankj.utilcode.util.ClickUtils
import com.king.frame.mvvmframe.base.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StandardPackageFragment :Hilt_StandardPackageFragment<BaseViewModel, FragmentStandardPackageBinding>() {

    /**
     * Callers build the fragment through newInstance so the values live in the arguments Bundle
     * and survive recreation; the lazy properties below read them back under the same keys.
     */
    companion object {
        /**
         * 创建实例
         */
        fun newInstance(
            vipCode: String,
            renewIds: ArrayList<Long>?,
            defaultCount: Int = 1,
            expireSeconds: Long = 0L,
            buyNew: Boolean = false
        ): StandardPackageFragment {
            return StandardPackageFragment().apply {
                arguments = Bundle().apply {
                    putString("VIP_CODE", vipCode)
                    // A null or empty list writes no RENEW_IDS key, which the renewIds getter
                    // reads back as an empty list, so both cases end the same.
                    if (!renewIds.isNullOrEmpty()) {
                        putLongArray("RENEW_IDS", renewIds.toLongArray())
                    }
                    putInt("DEFAULT_COUNT", defaultCount)
                    putLong("EXPIRE", expireSeconds)
                    putBoolean("BUY_NEW", buyNew)
                }
            }
        }
    }

    // 使用 lazy 获取参数
    private val vipCode: String by lazy {
        // Read on first use; VIP1, which maps to page 0, is used when no arguments are attached or
        // VIP_CODE is absent.
        arguments?.getString("VIP_CODE") ?: "VIP1"
    }

    private val buyNew: Boolean by lazy {
        arguments?.getBoolean("BUY_NEW") ?: false
    }

    /**
     * getLongArray yields null when RENEW_IDS was never written, and the chain then falls through
     * to a new empty list, so renewIds is never null.
     */
    private val renewIds: ArrayList<Long> by lazy {
        arguments?.getLongArray("RENEW_IDS")?.toList()?.let { ArrayList(it) } ?: ArrayList()
    }

    private val defaultCount: Int by lazy {
        // The fallbacks 1 and 0L apply only when no arguments Bundle is attached, since
        // newInstance always writes DEFAULT_COUNT and EXPIRE.
        arguments?.getInt("DEFAULT_COUNT") ?: 1
    }
    private val expireSeconds: Long by lazy {
        arguments?.getLong("EXPIRE") ?: 0L
    }
    /**
     * Filled in initData in the same order as packageList; its positions are the ViewPager page
     * positions that getCurrentFragment indexes.
     */
    private var mFragmentList = ArrayList<Fragment>()
    /**
     * Indexes 0 to 3 hold VIP1 to VIP4; onPageSelected and switchPackage read introduce at the
     * page index, so this order must match the page order.
     */
    private val packageList = ArrayList<PackageCardData>()

    override fun getLayoutId(): Int = R.layout.fragment_standard_package


    override fun initData(savedInstanceState: Bundle?) {
        // Both lists are fields that outlive the view, so clearing them first keeps a repeated
        // initData from adding a second set of packages and pages.
        packageList.clear()
        mFragmentList.clear()
        packageList.add(PackageCardData("VIP1", "标准型","主流游戏，轻松掌握，性价比推荐"))
        packageList.add(PackageCardData("VIP2", "畅玩型","性能飞跃，稳定托管，游戏发烧友推荐"))
        packageList.add(PackageCardData("VIP3", "傲然型","旗舰机皇，真机体验，打破玩机边界"))
        packageList.add(PackageCardData("VIP4", "至尊型","专业客服，专业服务，享云端丝滑游戏体验"))

        // 设置按钮渐变色
        val shapeV2 = binding.btnVip2.background as GradientDrawable
        // The cast on the line above needs the layout to give btnVip2 a GradientDrawable
        // background, or it throws ClassCastException; LEFT_RIGHT spreads the stops from the left
        // edge to the right.
        shapeV2.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        // The array length sets the stop count, three here, each filled in order from the colour
        // list at index i.
        val colorsV2 = IntArray(3)
        // 每个位置依次取对应的颜色
        for (i in colorsV2.indices) {
            colorsV2[i] = Color.parseColor(arrayOf("#FFDAEEFF", "#FFCEE7FF", "#FFCADBFF")[i])
        }
        // Each stop holds its own colour, so this gradient blends across the button.
        shapeV2.colors = colorsV2
        binding.btnVip2.background = shapeV2

        val shapeV3 = binding.btnVIp3.background as GradientDrawable
        shapeV3.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        // Same pattern as btnVip2 but with two stops, so the loop runs for i = 0 and 1 only.
        val colorsV3 = IntArray(2)
        // 每个位置依次取对应的颜色
        for (i in colorsV3.indices) {
            colorsV3[i] = Color.parseColor(arrayOf("#FFFAF4E6", "#FFECE0CA")[i])
        }
        shapeV3.colors = colorsV3
        binding.btnVIp3.background = shapeV3

        val shapeV4 = binding.btnVip4.background as GradientDrawable
        shapeV4.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        val colorsV4 = IntArray(2)
        // 每个位置依次取对应的颜色
        for (i in colorsV4.indices) {
            colorsV4[i] = Color.parseColor(arrayOf("#FFDECDAD", "#FFC9B285")[i])
        }
        shapeV4.colors = colorsV4
        binding.btnVip4.background = shapeV4

        // Blankj's global debouncing drops clicks on any globally debounced view for a short
        // window after one is accepted, so two quick taps on different switch buttons trigger only
        // the first. Each handler ends in switchPackage with its target index.
        ClickUtils.applyGlobalDebouncing(binding.btnV1toV2) { applyVip1ToVip2(it) }
        ClickUtils.applyGlobalDebouncing(binding.btnV1toV3) { applyVip1ToVip3(it) }
        ClickUtils.applyGlobalDebouncing(binding.btnV1toV4) { applyVip1ToVip4(it) }

        ClickUtils.applyGlobalDebouncing(binding.btnV2toV1) { applyVip2ToVip1(it) }
        ClickUtils.applyGlobalDebouncing(binding.btnV2toV3) { applyVip2ToVip3(it) }
        ClickUtils.applyGlobalDebouncing(binding.btnV2toV4) { applyVip2ToVip4(it) }

        ClickUtils.applyGlobalDebouncing(binding.btnV3toV1) { applyVip3ToVip1(it) }
        ClickUtils.applyGlobalDebouncing(binding.btnV3toV2) { applyVip3ToVip2(it) }
        ClickUtils.applyGlobalDebouncing(binding.btnV3toV4) { applyVip3ToVip4(it) }

        ClickUtils.applyGlobalDebouncing(binding.btnV4toV1) { applyVip4ToVip1(it) }
        ClickUtils.applyGlobalDebouncing(binding.btnV4toV2) { applyVip4ToVip2(it) }
        ClickUtils.applyGlobalDebouncing(binding.btnV4toV3) { applyVip4ToVip3(it) }

        for (data in packageList) {
            // Every page receives the same renewIds, defaultCount, expireSeconds and buyNew; only
            // the VIP code differs, taken from the package at the same list position.
            val pkg= NewBuyDeviceDetailFragment.newInstance(data.vipCode, true, renewIds, defaultCount, expireSeconds, buyNew = buyNew)
            mFragmentList.add(pkg)
        }

        // 配置 ViewPager
        binding.vpPackage.offscreenPageLimit = 1
        // childFragmentManager is used because the pages are nested inside this fragment, so their
        // lifecycle follows it.
        binding.vpPackage.adapter = CommonViewPagerAdapter(childFragmentManager, mFragmentList)
        binding.vpPackage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Runs after a swipe, or after setCurrentItem moves to a different page. Each branch
            // hides the three other rows before showing its own, so the header ends with exactly
            // one visible row whatever state an apply method left.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.llVip4.visibility = View.GONE
                        binding.llVip3.visibility = View.GONE
                        binding.llVip2.visibility = View.GONE
                        binding.llVip1.visibility = View.VISIBLE
                        binding.viewBg.setBackgroundResource(R.drawable.shape_buy_package_header_vip1_bg)
                        ViewUtils.applyRoundButtonBgData("#FFD5E5FF", binding.btnVip)
                        binding.btnVip.text = "标准性能"
                        binding.btnVip.setTextColor(Color.parseColor("#ff6c98d5"))
                        binding.tvVip.setTextColor(Color.parseColor("#ff6c98d5"))
                        binding.vpPackage.setBackgroundResource(R.drawable.shape_buy_vip1_content_bg)
                    }

                    1 -> {
                        binding.llVip4.visibility = View.GONE
                        binding.llVip3.visibility = View.GONE
                        binding.llVip1.visibility = View.GONE
                        binding.llVip2.visibility = View.VISIBLE
                        binding.viewBg.setBackgroundResource(R.drawable.shape_buy_package_header_vip2_bg)
                        ViewUtils.applyRoundButtonBgData("#FFDBE5FF", binding.btnVip)
                        binding.btnVip.text = "畅玩性能"
                        binding.btnVip.setTextColor(Color.parseColor("#FF886DF3"))
                        binding.tvVip.setTextColor(Color.parseColor("#FF886DF3"))
                        binding.vpPackage.setBackgroundResource(R.drawable.shape_buy_vip2_content_bg)
                    }

                    2 -> {
                        binding.llVip4.visibility = View.GONE
                        binding.llVip2.visibility = View.GONE
                        binding.llVip1.visibility = View.GONE
                        binding.llVip3.visibility = View.VISIBLE
                        binding.viewBg.setBackgroundResource(R.drawable.shape_buy_package_header_vip3_bg)
                        ViewUtils.applyRoundButtonBgData("#FFF6E7CD", binding.btnVip)
                        binding.btnVip.text = "傲然性能"
                        binding.btnVip.setTextColor(Color.parseColor("#FFA88B43"))
                        binding.tvVip.setTextColor(Color.parseColor("#FFA88C43"))
                        binding.vpPackage.setBackgroundResource(R.drawable.shape_buy_vip3_content_bg)
                    }

                    else -> {
                        // Position 3 lands here, as would any higher position, though only four
                        // pages exist.
                        binding.llVip3.visibility = View.GONE
                        binding.llVip2.visibility = View.GONE
                        binding.llVip1.visibility = View.GONE
                        binding.llVip4.visibility = View.VISIBLE
                        binding.viewBg.setBackgroundResource(R.drawable.shape_buy_package_header_vip4_bg)
                        ViewUtils.applyRoundButtonBgData("#FFF9E5C1", binding.btnVip)
                        binding.btnVip.text = "至尊性能"
                        binding.btnVip.setTextColor(Color.parseColor("#FF9E7529"))
                        binding.tvVip.setTextColor(Color.parseColor("#FF9E7529"))
                        binding.vpPackage.setBackgroundResource(R.drawable.shape_buy_vip4_content_bg)
                    }
                }
                // Position equals the packageList index because both lists were filled in the same
                // order. The parent is then told the new position; switchPackage also tells it, so
                // a switch made in code reports the index twice.
                binding.tvVip.text=packageList[position].introduce
                (parentFragment as NewBuyDeviceMainFragment).switchPackage(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Translates the VIP code argument to its page index; any code outside VIP1 to VIP4 gives
        // -1, which switchPackage treats as page 0.
        val index=when(vipCode) {
            "VIP1"->0
            "VIP2"->1
            "VIP3"->2
            "VIP4"->3
            else ->-1

        }
        // For example, VIP3 gives 2, the parent is told 2 and the pager moves to page 2; an
        // unknown code such as VIP9 gives -1 and opens page 0 with no call to the parent from
        // switchPackage.
        switchPackage(index)
    }

    /**
     * 切换套餐类型
     * @param index 套餐索引：0=VIP1标准型, 1=VIP2畅玩型, 2=VIP3傲然型, 3=VIP4至尊型
     */
    private fun switchPackage(index: Int) {
        // -1 表示未匹配的套餐代码：显示第一个套餐，且不通知父 Fragment
        val finalIndex = if (index == -1) {
            0
        } else {
            (parentFragment as NewBuyDeviceMainFragment).switchPackage(index)
            // Valid indexes 0 to 3 pass through unchanged, and the parent hears of them before the
            // pager moves.
            index
        }

        // Moving to a different page fires onPageSelected, which restyles the header and notifies
        // the parent again; staying on the current page fires nothing.
        binding.vpPackage.setCurrentItem(finalIndex)

        // Repeats the listener's button styling so btnVip is right even when setCurrentItem
        // reports no selection, as on a first call with 0 or -1, where the pager already shows
        // page 0.
        when (finalIndex) {
            0->{
                binding.btnVip.setBgData(ColorStateList.valueOf(Color.parseColor("#FFD5E5FF")))
                binding.btnVip.setText("标准性能")
                binding.btnVip.setTextColor(Color.parseColor("#ff6c98d5"))
            }
            1->{
                binding.btnVip.setBgData(ColorStateList.valueOf(Color.parseColor("#FFDBE5FF")))
                binding.btnVip.setText("畅玩性能")
                binding.btnVip.setTextColor(Color.parseColor("#FF886DF3"))
            }
            2->{
                binding.btnVip.setBgData(ColorStateList.valueOf(Color.parseColor("#FFF6E7CD")))
                binding.btnVip.setText("傲然性能")
                binding.btnVip.setTextColor(Color.parseColor("#FFA88B43"))
            }
            else->{
                binding.btnVip.setBgData(ColorStateList.valueOf(Color.parseColor("#FFF9E5C1")))
                binding.btnVip.setText("至尊性能")
                binding.btnVip.setTextColor(Color.parseColor("#FF9E7529"))

            }
        }
        // For the inputs -1 to 3 that reach this method, finalIndex is 0 to 3, so the lookup stays
        // inside the four packages.
        binding.tvVip.text=packageList[finalIndex].introduce

    }

    /**
     * 获取当前选中的套餐Fragment
     */
    fun getCurrentFragment(): NewBuyDeviceDetailFragment {
        // Indexes the page list by the pager's current item; before initData fills mFragmentList
        // this throws IndexOutOfBoundsException. The cast relies on every page being a
        // NewBuyDeviceDetailFragment, as initData builds them.
        return (mFragmentList[binding.vpPackage.currentItem]) as NewBuyDeviceDetailFragment
    }

    // === 套餐切换内部实现方法 ===
    
    /**
     * 应用VIP1->VIP2套餐切换
     */
    private fun applyVip1ToVip2(view: View) {
        // Each apply method changes only the two rows involved, the header background and the
        // tvVip colour, then hands off to switchPackage. When the target page differs from the one
        // shown, onPageSelected then resets all four rows and the other styles.
        binding.llVip1.visibility = View.GONE
        binding.llVip2.visibility = View.VISIBLE
        binding.viewBg.setBackgroundResource(R.drawable.shape_buy_package_header_vip2_bg)
        binding.tvVip.setTextColor(Color.parseColor("#FF886DF3"))
        // Index 1 is VIP2 in packageList.
        switchPackage(1)
    }
    
    /**
     * 应用VIP1->VIP3套餐切换
     */
    private fun applyVip1ToVip3(view: View) {
        // Same steps toward VIP3, index 2; tvVip takes the colour that the listener's position 2
        // branch also gives it.
        binding.llVip1.visibility = View.GONE
        binding.llVip3.visibility = View.VISIBLE
        binding.viewBg.setBackgroundResource(R.drawable.shape_buy_package_header_vip3_bg)
        binding.tvVip.setTextColor(Color.parseColor("#FFA88C43"))
        switchPackage(2)
    }
    
    /**
     * 应用VIP2->VIP3套餐切换
     */
    private fun applyVip2ToVip3(view: View) {
        binding.llVip2.visibility = View.GONE
        binding.llVip3.visibility = View.VISIBLE
        binding.viewBg.setBackgroundResource(R.drawable.shape_buy_package_header_vip3_bg)
        binding.tvVip.setTextColor(Color.parseColor("#FFA88C43"))
        switchPackage(2)
    }
    
    /**
     * 应用VIP3->VIP2套餐切换
     */
    private fun applyVip3ToVip2(view: View) {
        // Reverse of applyVip2ToVip3: row 3 is hidden, row 2 shown, and the pager moves to page 1.
        binding.llVip3.visibility = View.GONE
        binding.llVip2.visibility = View.VISIBLE
        binding.viewBg.setBackgroundResource(R.drawable.shape_buy_package_header_vip2_bg)
        binding.tvVip.setTextColor(Color.parseColor("#FF886DF3"))
        switchPackage(1)
    }
    
    /**
     * 应用VIP3->VIP1套餐切换
     */
    private fun applyVip3ToVip1(view: View) {
        // Target index 0 is VIP1, the same page an unknown VIP code opens.
        binding.llVip3.visibility = View.GONE
        binding.llVip1.visibility = View.VISIBLE
        binding.viewBg.setBackgroundResource(R.drawable.shape_buy_package_header_vip1_bg)
        binding.tvVip.setTextColor(Color.parseColor("#ff6c98d5"))
        switchPackage(0)
    }
    
    /**
     * 应用VIP1->VIP4套餐切换
     */
    private fun applyVip1ToVip4(view: View) {
        // Index 3 is VIP4, which the listener styles in its else branch.
        binding.llVip1.visibility = View.GONE
        binding.llVip4.visibility = View.VISIBLE
        binding.viewBg.setBackgroundResource(R.drawable.shape_buy_package_header_vip4_bg)
        binding.tvVip.setTextColor(Color.parseColor("#FF9E7529"))
        switchPackage(3)
    }
    
    /**
     * 应用VIP4->VIP1套餐切换
     */
    private fun applyVip4ToVip1(view: View) {
        binding.llVip4.visibility = View.GONE
        binding.llVip1.visibility = View.VISIBLE
        binding.viewBg.setBackgroundResource(R.drawable.shape_buy_package_header_vip1_bg)
        binding.tvVip.setTextColor(Color.parseColor("#ff6c98d5"))
        switchPackage(0)
    }
    
    /**
     * 应用VIP2->VIP1套餐切换
     */
    private fun applyVip2ToVip1(view: View) {
        binding.llVip2.visibility = View.GONE
        binding.llVip1.visibility = View.VISIBLE
        binding.viewBg.setBackgroundResource(R.drawable.shape_buy_package_header_vip1_bg)
        binding.tvVip.setTextColor(Color.parseColor("#ff6c98d5"))
        switchPackage(0)
    }
    
    /**
     * 应用VIP2->VIP4套餐切换
     */
    private fun applyVip2ToVip4(view: View) {
        binding.llVip2.visibility = View.GONE
        binding.llVip4.visibility = View.VISIBLE
        binding.viewBg.setBackgroundResource(R.drawable.shape_buy_package_header_vip4_bg)
        binding.tvVip.setTextColor(Color.parseColor("#FF9E7529"))
        switchPackage(3)
    }
    
    /**
     * 应用VIP3->VIP4套餐切换
     */
    private fun applyVip3ToVip4(view: View) {
        binding.llVip3.visibility = View.GONE
        binding.llVip4.visibility = View.VISIBLE
        binding.viewBg.setBackgroundResource(R.drawable.shape_buy_package_header_vip4_bg)
        binding.tvVip.setTextColor(Color.parseColor("#FF9E7529"))
        switchPackage(3)
    }

    /**
     * 应用VIP4->VIP2套餐切换
     */
    private fun applyVip4ToVip2(view: View) {
        binding.llVip4.visibility = View.GONE
        binding.llVip2.visibility = View.VISIBLE
        binding.viewBg.setBackgroundResource(R.drawable.shape_buy_package_header_vip2_bg)
        binding.tvVip.setTextColor(Color.parseColor("#FF886DF3"))
        switchPackage(1)
    }

    /**
     * 应用VIP4->VIP3套餐切换
     */
    private fun applyVip4ToVip3(view: View) {
        // Like the other eleven handlers, it hides the source row, shows the target row, then
        // calls switchPackage with the target index, here 2.
        binding.llVip4.visibility = View.GONE
        binding.llVip3.visibility = View.VISIBLE
        binding.viewBg.setBackgroundResource(R.drawable.shape_buy_package_header_vip3_bg)
        binding.tvVip.setTextColor(Color.parseColor("#FFA88C43"))
        switchPackage(2)
    }

}
