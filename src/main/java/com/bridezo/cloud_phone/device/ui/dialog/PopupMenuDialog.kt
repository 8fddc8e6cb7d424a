/*
 * Shows a bottom dialog with a four-column grid of fixed operation entries and reports the chosen
 * entry's id through callback. initView inflates the layout, rebuilds menus in place, wires the
 * tap and close actions and finally sets the content at the bottom of the screen. Unlike the
 * single-phone sheet, this entry set does not depend on any phone's state.
 */
package com.bridezo.cloud_phone.device.ui.dialog

import android.view.LayoutInflater
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.OperateListener
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.bridezo.cloud_phone.device.data.PopupViewMenu
import com.bridezo.cloud_phone.device.ui.PopupMenuAdapter

/**
 * 操作菜单对话框
 */
class PopupMenuDialog(mContext: FragmentActivity) : BaseDialog(mContext) {
    var callback: OperateListener? = null
    /**
     * Shared with adapter, so entries must be changed in place and followed by a notify.
     */
    val menus = arrayListOf<PopupViewMenu>()
    val adapter = PopupMenuAdapter(menus)
    override fun initView() {
        val v = LayoutInflater.from(mContext).inflate(R.layout.main_dialog_select_operation, null)
        val recyclerView = v.findViewById<RecyclerView>(R.id.rvData)
        recyclerView.layoutManager = GridLayoutManager(mContext, 4)
        recyclerView.adapter = adapter
        // Clearing first keeps a repeat initView from doubling entries. The ids do not follow grid
        // order: for example, 7 is added last.
        menus.clear()
        menus.add(PopupViewMenu(1, "重启", R.mipmap.ic_operate_reboot))
        menus.add(PopupViewMenu(2, "上传文件", R.mipmap.ic_operate_upload_file))
        menus.add(PopupViewMenu(3, "恢复出厂", R.mipmap.ic_operate_reset))
        menus.add(PopupViewMenu(4, "修改名称", R.mipmap.ic_operate_edit))
        menus.add(
            PopupViewMenu(
                5,
                "一键新机",
                R.mipmap.ic_operate_replace
            )
        )
        menus.add(PopupViewMenu(8, "批量新增", R.mipmap.ic_add))
        menus.add(PopupViewMenu(9, "批量续费", R.mipmap.ic_operate_xushi))
        menus.add(PopupViewMenu(7, "管理分组", R.mipmap.ic_group))
        adapter.notifyDataSetChanged()
        // The id is reported before the dialog is dismissed.
        adapter.setOnItemClickListener { adapter, view, position ->
            callback?.operate(menus[position].id)
            dismissDialog()
        }
        v.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
           // Closes without reporting an entry id.
           dismissDialog()
        }
        // Closing reports type 0, which turns the batch arrow back; the listener stays for the
        // next showing, as the home tab reuses this dialog.
        setOnDismissListener {
           callback?.operate(0)
        }
        setContentView(v, true, BaseDialog.Gravity.BOTTOM)
    }
}
