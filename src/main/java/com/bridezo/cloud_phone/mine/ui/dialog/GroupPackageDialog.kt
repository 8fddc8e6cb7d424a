/*
 * Builds a bottom-anchored dialog for renewing a device with a group package. It shows the
 * package's description, name and prices, colors its controls by the package's VIP code, and
 * routes its clickable rows to listener objects that receive the dialog itself plus an index.
 * groupPackage must be set, either directly or through bindPackage, before initView runs, because
 * initView and applyVipStyles read it with !! and throw on null. The view fields are lazy lookups
 * on contentView, so initView inflates the layout before touching any of them. bindPackage can
 * later refresh the same views for another package.
 */
package com.bridezo.cloud_phone.mine.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.RenewListener
import com.bridezo.cloud_phone.common.utils.ViewUtils
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.bridezo.cloud_phone.mine.NewGroupPackageData
import com.blankj.utilcode.util.ClickUtils
import java.text.DecimalFormat

class GroupPackageDialog(mContext: FragmentActivity) : BaseDialog(mContext) {
    val context: Context = mContext
    var groupPackage: NewGroupPackageData? = null
    var callback: RenewListener? = null
    /**
     * Always gives two decimal places and at least one integer digit, so 9.9 becomes "9.90" and
     * 0.5 becomes "0.50".
     */
    val priceFormat = DecimalFormat("#0.00")
    var selectedType = 1
    var checked = false
    var lastId: Long? = null

    /**
     * Each lookup runs once, on first access, against whatever contentView holds at that moment,
     * and the result is cached. So the first read of any of these fields must come after initView
     * inflates the layout.
     */
    val groupDescView by lazy { contentView.findViewById<TextView>(R.id.tv_group_desc) }
    val titleView by lazy { contentView.findViewById<TextView>(R.id.tv_title) }
    val priceLabelView by lazy { contentView.findViewById<TextView>(R.id.tv_price_label) }
    val salePriceView by lazy { contentView.findViewById<TextView>(R.id.tv_sale_price) }
    val packageNameView by lazy { contentView.findViewById<TextView>(R.id.tv_package_name) }
    val instanceNameView by lazy { contentView.findViewById<TextView>(R.id.tv_instance_name) }
    val vipBadgeView by lazy { contentView.findViewById<TextView>(R.id.tv_vip) }
    val originalPriceView by lazy { contentView.findViewById<TextView>(R.id.ori_price) }
    val vipBackgroundView by lazy { contentView.findViewById<View>(R.id.layout) }

    val standardCheckBox by lazy { contentView.findViewById<CheckBox>(R.id.rb_standard_num) }
    val vipCheckBox by lazy { contentView.findViewById<CheckBox>(R.id.rb_vip_num) }
    val premiumCheckBox by lazy { contentView.findViewById<CheckBox>(R.id.rb_high_num) }
    val customCheckBox by lazy { contentView.findViewById<CheckBox>(R.id.rb_custom_num) }

    // Applies backgrounds and text colors matching the package's VIP level
    fun applyVipStyles() {
        // Each of the five lookups below maps vipCode the same way: "VIP1" to "VIP4" pick their
        // own resource, and anything else, including "VIP_CUSTOM", falls back to the level-0
        // resource. The standard and premium boxes get text colors, while the vip and custom boxes
        // get backgrounds.
        vipBackgroundView.setBackgroundResource(
            when (groupPackage!!.vipCode) {
                "VIP1" -> R.drawable.vip1
                "VIP2" -> R.drawable.vip2
                "VIP3" -> R.drawable.vip3
                "VIP4" -> R.drawable.vip4
                else -> R.drawable.vip0
            }
        )

        standardCheckBox.setTextColor(
            context.resources.getColorStateList(
                when (groupPackage!!.vipCode) {
                    "VIP1" -> R.color.vip1_text
                    "VIP2" -> R.color.vip2_text
                    "VIP3" -> R.color.vip3_text
                    "VIP4" -> R.color.vip4_text
                    else -> R.color.vip0_text
                }
            )
        )

        vipCheckBox.setBackgroundResource(
            when (groupPackage!!.vipCode) {
                "VIP1" -> R.drawable.check_bata1
                "VIP2" -> R.drawable.check_bata2
                "VIP3" -> R.drawable.check_bata3
                "VIP4" -> R.drawable.check_bata4
                else -> R.drawable.check_bata0
            }
        )

        premiumCheckBox.setTextColor(
            context.resources.getColorStateList(
                when (groupPackage!!.vipCode) {
                    "VIP1" -> R.color.vip1_text
                    "VIP2" -> R.color.vip2_text
                    "VIP3" -> R.color.vip3_text
                    "VIP4" -> R.color.vip4_text
                    else -> R.color.vip0_text
                }
            )
        )

        customCheckBox.setBackgroundResource(
            when (groupPackage!!.vipCode) {
                "VIP1" -> R.drawable.check_bata1
                "VIP2" -> R.drawable.check_bata2
                "VIP3" -> R.drawable.check_bata3
                "VIP4" -> R.drawable.check_bata4
                else -> R.drawable.check_bata0
            }
        )

        vipBadgeView.setBackgroundResource(
            when (groupPackage!!.vipCode) {
                "VIP1" -> R.mipmap.vip_1
                "VIP2" -> R.mipmap.vip_2
                "VIP3" -> R.mipmap.vip_3
                "VIP4" -> R.mipmap.vip_4
                else -> R.mipmap.vip_0
            }
        )
    }

    /**
     * Reapplies texts and styles for another package on an already built dialog and keeps the
     * listeners attached in initView. It also resets the device row to its prompt, so any device
     * name set earlier through setInstanceName is lost.
     */
    fun bindPackage(checkPackage: NewGroupPackageData) {
        groupPackage = checkPackage
        groupDescView.text = checkPackage.groupDesc
        packageNameView.text = checkPackage.packageName
        ViewUtils.setTextJoined("¥", priceFormat.format(checkPackage.salePrice), salePriceView)
        ViewUtils.setTextJoined("¥", priceFormat.format(checkPackage.salePrice), originalPriceView)
        instanceNameView.text = "请选择续费设备"

        // The custom package gets a fixed prompt as its title and an empty price label; every
        // other code shows its description as the title and its sale price as the label.
        if (checkPackage.vipCode == "VIP_CUSTOM") {
            titleView.text = "请选择定制套餐"
            priceLabelView.text = ""
        } else {
            titleView.text = checkPackage.groupDesc
            ViewUtils.setTextJoined("¥", priceFormat.format(checkPackage.salePrice), priceLabelView)
        }

        applyVipStyles()
    }

    /**
     * Replaces only the device text; a later bindPackage call puts the prompt back.
     */
    fun setInstanceName(instanceName: String) {
        instanceNameView.text = instanceName
    }

    override fun initView() {
        // Must come first: every lazy view field below resolves against this inflated layout.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_group_package, null)
        val buyTypeContainer = contentView.findViewById<LinearLayout>(R.id.ll_buy_type)

        // Same text setup as bindPackage, but here a null groupPackage throws right away.
        groupDescView.text = groupPackage!!.groupDesc
        packageNameView.text = groupPackage!!.packageName
        ViewUtils.setTextJoined("¥", priceFormat.format(groupPackage!!.salePrice), salePriceView)
        ViewUtils.setTextJoined("¥", priceFormat.format(groupPackage!!.salePrice), originalPriceView)

        if (groupPackage?.vipCode == "VIP_CUSTOM") {
            titleView.text = "请选择定制套餐"
            priceLabelView.text = ""
        } else {
            titleView.text = groupPackage!!.groupDesc
            ViewUtils.setTextJoined("¥", priceFormat.format(groupPackage!!.salePrice), priceLabelView)
        }

        // Only the standard and premium boxes get a checked-change listener. The indexes 0 and 1
        // tell the shared listener class which box fired, and the buy-type container is passed
        // along with them.
        standardCheckBox.setOnCheckedChangeListener(BuyTypeCheckedListener(this, buyTypeContainer, 0))
        premiumCheckBox.setOnCheckedChangeListener(BuyTypeCheckedListener(this, buyTypeContainer, 1))

        val agreementText = contentView.findViewById<TextView>(R.id.tv_terms_of_service)
        val serviceAgreementText = contentView.findViewById<TextView>(R.id.tv_service_agreement)
        // Both agreement texts share one listener class and both views, differing only by index,
        // so the listener holds both views whichever one is clicked.
        agreementText.setOnClickListener(DrawableSwitchClickListener(agreementText, this, serviceAgreementText, 0))
        serviceAgreementText.setOnClickListener(DrawableSwitchClickListener(agreementText, this, serviceAgreementText, 1))

        // The trailing index tells the shared listener which action was clicked: the device row
        // chooses the device to renew, the buy-type and package rows the package, the VIP badge
        // opens the VIP page and confirm pays. Only the buy-type container is debounced.
        ClickUtils.applyGlobalDebouncing(buyTypeContainer, RenewDialogClickListener(this, 1))
        contentView.findViewById<LinearLayout>(R.id.confirm_pay).setOnClickListener(RenewDialogClickListener(this, 4))
        contentView.findViewById<LinearLayout>(R.id.ll_coupon).setOnClickListener(RenewDialogClickListener(this, 2))
        contentView.findViewById<LinearLayout>(R.id.ll_instance_name).setOnClickListener(RenewDialogClickListener(this, 0))
        vipBadgeView.setOnClickListener(RenewDialogClickListener(this, 3))

        // Styles are applied after the listeners are attached and before the view is handed to
        // BaseDialog with bottom gravity.
        applyVipStyles()
        setContentView(contentView, true, BaseDialog.Gravity.BOTTOM)
    }
}
