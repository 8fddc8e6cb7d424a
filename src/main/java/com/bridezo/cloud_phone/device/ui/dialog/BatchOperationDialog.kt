/*
 * Shows batch actions as a four-column grid anchored to the bottom of the screen. A tap dismisses
 * the dialog and then passes that menu's id to the callback, and the dismiss listener reports 0.
 */
package com.bridezo.cloud_phone.device.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.CloudPhoneOperateCallBack
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.bridezo.cloud_phone.device.data.PopupViewMenu
import com.bridezo.cloud_phone.device.ui.PopupMenuAdapter

import java.util.ArrayList

class BatchOperationDialog(mContext: Context) : BaseDialog(mContext) {
    companion object {
        /**
         * The callback can only be set through this factory. With the plain constructor it stays
         * null, and every callback?.operate call is skipped.
         */
        fun newInstance(
            mContext: Context, callback: CloudPhoneOperateCallBack
        ) = BatchOperationDialog(mContext).apply {
            this.callback = callback
        }
    }

    private var callback: CloudPhoneOperateCallBack? = null

    private val menus = ArrayList<PopupViewMenu>()

    private val mAdapter = PopupMenuAdapter(menus)

    override fun initView() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_batch_operate, null)
        val mPopupData = view.findViewById<RecyclerView>(R.id.rvData)

        // With four columns, the eight menus form two rows of four.
        mPopupData.layoutManager = GridLayoutManager(mContext, 4)
        mPopupData.adapter = mAdapter

        // Clearing first keeps the list at eight entries even if initView runs again.
        menus.clear()
        // Ids are neither contiguous nor in display order: 8 and 9 come before 7, and 6 is absent.
        // Receivers must therefore switch on the id, not on the position.
        menus.add(PopupViewMenu(1, "重启", R.mipmap.icon_popup_restart))
        menus.add(PopupViewMenu(2, "上传文件", R.mipmap.icon_popup_upload))
        menus.add(PopupViewMenu(3, "恢复出厂", R.mipmap.icon_popup_restore))
        menus.add(PopupViewMenu(4, "修改名称", R.mipmap.icon_popup_update_name))
        menus.add(PopupViewMenu(5, "一键新机", R.mipmap.icon_popup_new_phone))
        menus.add(PopupViewMenu(8, "批量新增", R.mipmap.icon_batch_add_device))
        menus.add(PopupViewMenu(9, "批量续费", R.mipmap.icon_popup_continuation))
        menus.add(PopupViewMenu(7, "管理分组", R.mipmap.icon_manage_group))
        // The adapter was built around this same list while it was still empty, so it must be told
        // that the list has been filled.
        mAdapter.notifyDataSetChanged()

        mAdapter.setOnItemClickListener { _, _, i ->
            dismissDialog()
            // The position maps back to the menus entry. For example, tapping the last cell (i =
            // 7) sends id 7 for group management.
            callback?.operate(menus[i].id)
        }
        view.findViewById<ImageView>(R.id.ivDismiss)
            .setOnClickListener {
                dismissDialog()
            }
        // 弹窗关闭时回调 0
        setOnDismissListener {
            callback?.operate(0)
        }
        setContentView(view, true, Gravity.BOTTOM)
    }

}
