/*
 * Bottom dialog for picking how many cloud phone screens to show. Types 1 to 4 stand for the
 * single, four, nine and sixteen rows, and each has a check icon that changeCheck shows only for
 * the stored type. Each pick stores the type, redraws the icons, closes the dialog and then passes
 * the code to the callback. The five row sends 5 but never changes the stored type. newInstance
 * sets the starting type before initView, and changeCheck needs initView to have found the icons
 * first.
 */
package com.bridezo.cloud_phone.device.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.CloudPhoneOperateCallBack
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout

class SwitchShowTypeDialog(mContext: Context) : BaseDialog(mContext) {

    private var ivSingle: ImageView? = null
    private var ivFour: ImageView? = null
    private var ivNine: ImageView? = null
    private var ivSixteen: ImageView? = null

    /**
     * Holds 1 to 4 only; it starts at 1 unless newInstance or setCurrentType sets another value.
     */
    private var currentType = 1

    private var callback: CloudPhoneOperateCallBack? = null
    override fun initView() {
        val contentView =
            LayoutInflater.from(mContext).inflate(R.layout.dialog_switch_show_type, null)

        val flSingle = contentView.findViewById<QMUIRoundFrameLayout>(R.id.qflSingle)
        val flFour = contentView.findViewById<QMUIRoundFrameLayout>(R.id.qflFour)
        val flFive = contentView.findViewById<QMUIRoundFrameLayout>(R.id.qflFive)
        val flNine = contentView.findViewById<QMUIRoundFrameLayout>(R.id.qflNine)
        val flSixteen = contentView.findViewById<QMUIRoundFrameLayout>(R.id.qflSixteen)

        val ivDismiss = contentView.findViewById<ImageView>(R.id.ivDismiss)
        ivSingle = contentView.findViewById(R.id.ivSingle)
        ivFour = contentView.findViewById(R.id.ivFour)
        ivNine = contentView.findViewById(R.id.ivNine)
        ivSixteen = contentView.findViewById(R.id.ivSixteen)

        // Shows the icon for the type set by newInstance as soon as the view is built.
        changeCheck()

        flSingle.setOnClickListener {
            currentType = 1
            changeCheck()
            dismissDialog()
            callback?.operate(1)
        }
        flFour.setOnClickListener {
            currentType = 2
            changeCheck()
            dismissDialog()
            callback?.operate(2)
        }

        // The stored type and icons stay unchanged, so the previous check is still shown if this
        // dialog opens again.
        flFive.setOnClickListener {
            dismissDialog()
            callback?.operate(5)
        }

        flNine.setOnClickListener {
            currentType = 3
            changeCheck()
            dismissDialog()
            callback?.operate(3)
        }
        flSixteen.setOnClickListener {
            currentType = 4
            changeCheck()
            dismissDialog()
            callback?.operate(4)
        }

        ivDismiss.setOnClickListener { dismissDialog() }
        // The dialog is placed at the bottom of the screen.
        setContentView(contentView, true, Gravity.BOTTOM)
    }

    /**
     * Redraws right away, so it relies on initView having assigned the icon views.
     */
    fun setCurrentType(currentType: Int) {
        this.currentType = currentType
        changeCheck()
    }

    /**
     * Shows exactly one icon for types 1 to 4; any other value, such as 0 or 5, hides all four.
     */
    private fun changeCheck() {
        ivSingle!!.visibility = if (currentType == 1) View.VISIBLE else View.GONE
        ivFour!!.visibility = if (currentType == 2) View.VISIBLE else View.GONE
        ivNine!!.visibility = if (currentType == 3) View.VISIBLE else View.GONE
        ivSixteen!!.visibility = if (currentType == 4) View.VISIBLE else View.GONE
    }

    companion object {
        fun newInstance(
            mContext: Context,
            currentType: Int,
            callback: CloudPhoneOperateCallBack
        ): SwitchShowTypeDialog {
            val dialog = SwitchShowTypeDialog(mContext)
            dialog.currentType = currentType
            dialog.callback = callback
            return dialog
        }

    }
}
