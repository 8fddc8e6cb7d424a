/*
 * Supplies the tab titles and underline for FoundingFragment's MagicIndicator. The tab count and
 * titles come from the fragment's magicTabList. Tapping a title sets the fragment's pager to that
 * index, and ViewPagerHelper then moves the indicator.
 */
package com.bridezo.cloud_phone.founding.ui

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.widget.GradientLinePagerIndicator
import com.bridezo.cloud_phone.common.widget.ScaleColorPagerTitleView
import com.blankj.utilcode.util.ConvertUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import androidx.core.content.ContextCompat

class TabNavigatorAdapter(private val fragment: FoundingFragment) : CommonNavigatorAdapter() {


    override fun getCount(): Int = fragment.magicTabList.size

    override fun getIndicator(context: Context): IPagerIndicator {
        // The gradient runs from the first color, which has zero alpha, to the same blue at full
        // opacity.
        val indicator = GradientLinePagerIndicator(context)
        // In exact mode the line uses the fixed lineWidth below, not the width of the title text.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.setGradientColors(
            Color.parseColor("#000066FF"),
            Color.parseColor("#0066FF")
        )
        // Sizes are given in dp and converted to pixels for this device.
        indicator.lineHeight = ConvertUtils.dp2px(4f).toFloat()
        indicator.roundRadius = ConvertUtils.dp2px(2f).toFloat()
        indicator.yOffset = ConvertUtils.dp2px(10f).toFloat()
        indicator.lineWidth = ConvertUtils.dp2px(28f).toFloat()
        return indicator
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return ScaleColorPagerTitleView(context).apply {
            minScale = 0.9f
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            text = fragment.magicTabList[index]
            // An unselected title uses color_02 and the selected title uses color_06.
            normalColor = ContextCompat.getColor(context, R.color.color_02)
            selectedColor = ContextCompat.getColor(context, R.color.color_06)
            // 点击标签切换到对应页面
            setOnClickListener { fragment.binding.vpContent.currentItem = index }
        }
    }
}
