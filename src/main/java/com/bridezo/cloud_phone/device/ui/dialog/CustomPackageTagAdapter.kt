/*
 * Builds the tag views for a flow layout of custom packages and keeps the owning
 * BuyCustomPackageBottomSheet's selection in step. getView draws each package from its isCheck
 * flag, icon, name and label type. onSelected moves the single checked flag to the tapped
 * position, stores it in the sheet's packagePosition and reports that package's vipCode to the
 * sheet's callback. It then asks the sheet's tagAdapter to redraw, which calls getView again with
 * the new flags.
 */
package com.bridezo.cloud_phone.device.ui.dialog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.widget.flowlayout.FlowLayout
import com.bridezo.cloud_phone.common.widget.flowlayout.TagAdapter
import com.bridezo.cloud_phone.common.widget.flowlayout.TagView
import com.bridezo.cloud_phone.device.data.CustomPackage
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

class CustomPackageTagAdapter(
    private val sheet: BuyCustomPackageBottomSheet, list: ArrayList<CustomPackage>
) : TagAdapter<CustomPackage>(list) {
    override fun getView(parent: FlowLayout, position: Int, t: CustomPackage?): View {
        // Throws if the layout passes a null item.
        val cp = t!!
        val view = LayoutInflater.from(sheet.requireActivity())
            .inflate(R.layout.buy_item_custom_package_normal, parent, false)
        val tagView = view.findViewById<TagView>(R.id.tagView)
        tagView.setChecked(cp.isCheck)
        val iv = view.findViewById<QMUIRadiusImageView>(R.id.ivLogo)
        Glide.with(sheet.requireActivity()).load(cp.iconUrl).error(R.mipmap.ic_logo).into(iv)
        view.findViewById<TextView>(R.id.tvName).text = cp.vipName
        view.findViewById<TextView>(R.id.tvName)
            .setTextColor(if (cp.isCheck) Color.parseColor("#FF886DF3") else Color.parseColor("#FF596380"))
        val label = view.findViewById<ImageView>(R.id.ivLabel)
        // labelType 0 shows the hot mark. Null or 99 hides the mark but keeps its space. Any other
        // value shows the recommend mark.
        when (cp.labelType) {
            0 -> {
                label.visibility = View.VISIBLE
                label.setImageResource(R.mipmap.ic_hot)
            }

            null, 99 -> {
                label.visibility = View.INVISIBLE
            }

            else -> {
                label.visibility = View.VISIBLE
                label.setImageResource(R.mipmap.ic_recommond)
            }
        }
        return view
    }

    override fun onSelected(position: Int, view: View) {
        // Tapping the package that is already selected does nothing, so the callback fires only on
        // a real change.
        if (sheet.packagePosition == position) {
            return
        }
        sheet.packagePosition = position
        sheet.customPackages.forEachIndexed { index, _ ->
            sheet.customPackages[index].isCheck = index == position
        }
        sheet.callback?.switchPackage(sheet.customPackages[position].vipCode)
        // Requires the sheet's tagAdapter to be set by the time a tag is tapped.
        sheet.tagAdapter!!.notifyDataChanged()
    }
}
