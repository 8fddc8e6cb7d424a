/*
 * A bottom dialog of option rows that shows a check mark beside the current choice. selectedOption
 * holds 0 to 4, and updateIconVisibility shows only the icon whose number matches; 0 hides them
 * all. initView binds the four icons first, then wires five rows and a close button to
 * OperateClickListener with indexes 0 to 5. That listener updates selectedOption and reports codes
 * through operateListener.
 */
package com.bridezo.cloud_phone.device.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.OperateListener
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout

class OperateDialog2(context: Context) : BaseDialog(context) {

    var operateListener: OperateListener? = null

    /**
     * Requires initView to have run, since the icon fields stay null until then and the !! calls
     * throw. Example: selectedOption = 3 shows only the quality icon and hides the other three.
     */
    fun updateIconVisibility() {
        optionOneIcon!!.visibility = if (selectedOption == 1) View.VISIBLE else View.GONE
        optionTwoIcon!!.visibility = if (selectedOption == 2) View.VISIBLE else View.GONE
        optionThreeIcon!!.visibility = if (selectedOption == 3) View.VISIBLE else View.GONE
        optionFourIcon!!.visibility = if (selectedOption == 4) View.VISIBLE else View.GONE
    }

    /**
     * 选项框选中图标
     */
    private var optionOneIcon: ImageView? = null
    private var optionTwoIcon: ImageView? = null
    private var optionThreeIcon: ImageView? = null
    private var optionFourIcon: ImageView? = null

    /**
     * 当前选中的选项
     */
    var selectedOption = 0

    @SuppressLint("InflateParams")
    override fun initView() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.device_operate_layout, null)

        optionOneIcon = view.findViewById(R.id.iv_operate_resolution_selected)
        optionTwoIcon = view.findViewById(R.id.iv_operate_fps_selected)
        optionThreeIcon = view.findViewById(R.id.iv_operate_quality_selected)
        optionFourIcon = view.findViewById(R.id.iv_operate_load_type_selected)

        // Applies the current selection as soon as the icons are bound, before any row is tapped.
        updateIconVisibility()


        // The rows do not line up one-to-one with the icons. The third row, the connection count,
        // has no icon, so the fourth and fifth rows (quality and load type) drive icons 3 and 4
        // through OperateClickListener's index table.
        val optionOne: QMUIRoundFrameLayout = view.findViewById(R.id.fl_operate_resolution)
        val optionTwo: QMUIRoundFrameLayout = view.findViewById(R.id.fl_operate_fps)
        val optionThree: QMUIRoundFrameLayout = view.findViewById(R.id.fl_operate_total_link)
        val optionFour: QMUIRoundFrameLayout = view.findViewById(R.id.fl_operate_quality)
        val optionFive: QMUIRoundFrameLayout = view.findViewById(R.id.fl_operate_load_type)
        val closeIcon: ImageView = view.findViewById(R.id.iv_operate_close)

        optionOne.setOnClickListener(OperateClickListener(this, 0))

        optionTwo.setOnClickListener(OperateClickListener(this, 1))

        optionThree.setOnClickListener(OperateClickListener(this, 2))

        optionFour.setOnClickListener(OperateClickListener(this, 3))

        optionFive.setOnClickListener(OperateClickListener(this, 4))

        // Index 5 falls to the listener's else branch, which only closes the dialog.
        closeIcon.setOnClickListener(OperateClickListener(this, 5))


        setContentView(view, true, Gravity.BOTTOM);
    }
}
