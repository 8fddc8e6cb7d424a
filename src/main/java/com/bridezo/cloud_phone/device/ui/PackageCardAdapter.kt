/*
 * Builds one card page per package entry for a ViewPager. Each page is inflated fresh, filled from
 * the list entry at its position, styled by that entry's vipCode, added to the container and
 * returned as its own key object. Because the key is the view itself, isViewFromObject is a plain
 * equality check and destroyItem can cast the key back to a View and remove it. The package list
 * is only read here, by position.
 */
package com.bridezo.cloud_phone.device.ui

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.PackageCardData

import java.util.ArrayList

/**
 *
 * @Description: 套餐卡片Adapter
 *
 */
class PackageCardAdapter(
    private val mContext: Context, private val packageList: ArrayList<PackageCardData>
) : PagerAdapter() {

    /**
     * The page count follows the list size, so positions passed to instantiateItem index straight
     * into packageList.
     */
    override fun getCount() = packageList.size

    /**
     * instantiateItem returns the page view as its key, so a view matches only its own key.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_package_card, null)
        val mIvBg = view.findViewById<View>(R.id.ivBg)
        val vipName = view.findViewById<TextView>(R.id.tvVipName)
        val introduce = view.findViewById<TextView>(R.id.tvIntroduce)
        val medalIcon = view.findViewById<ImageView>(R.id.ivMedal)
        vipName.setTextColor(Color.parseColor("#3d4558"))
        introduce.setTextColor(Color.parseColor("#5f677b"))
        vipName.text = packageList[position].name
        introduce.text = packageList[position].introduce
        // 30sp is the default name size, and only the else branch shrinks it to 24sp.
        vipName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f)
        vipName.setTextColor(Color.parseColor("#3d4558"))
        introduce.setTextColor(Color.parseColor("#5f677b"))
        // The code must match one of these four strings exactly. Any other value falls to the
        // custom card styling, for example "vip1" in lower case.
        when (packageList[position].vipCode) {
            "VIP1" -> {
                mIvBg.setBackgroundResource(R.mipmap.bg_card_vip1)
                medalIcon.setImageResource(R.mipmap.icon_card_vip1)
            }
            "VIP2" -> {
                mIvBg.setBackgroundResource(R.mipmap.bg_card_vip2)
                medalIcon.setImageResource(R.mipmap.icon_card_vip2)
            }
            "VIP3" -> {
                mIvBg.setBackgroundResource(R.mipmap.bg_card_vip3)
                medalIcon.setImageResource(R.mipmap.icon_card_vip3)

            }
            "VIP4" -> {
                mIvBg.setBackgroundResource(R.mipmap.bg_card_vip4)
                medalIcon.setImageResource(R.mipmap.icon_card_vip4)
                // VIP4 replaces the default dark text colors with a light gold on both texts,
                // which the earlier setTextColor calls would otherwise leave dark.
                vipName.setTextColor(Color.parseColor("#E7D08C"))
                introduce.setTextColor(Color.parseColor("#E7D08C"))
            }
            else -> {
                mIvBg.setBackgroundResource(R.mipmap.bg_card_custom)
                medalIcon.setImageResource(R.mipmap.icon_card_custom)
                vipName.setTextColor(Color.parseColor("#395371"))
                introduce.setTextColor(Color.parseColor("#395371"))
                vipName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            }
        }
        // The page must be attached to the container before it is returned, because destroyItem
        // later removes that same view from it.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
