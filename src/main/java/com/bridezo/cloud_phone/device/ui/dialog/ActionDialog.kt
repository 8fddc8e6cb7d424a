package com.bridezo.cloud_phone.device.ui.dialog

import android.view.LayoutInflater
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.GroupData
import com.bridezo.cloud_phone.common.base.OperateListener
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.bridezo.cloud_phone.device.ui.GroupAdapter

class ActionDialog(mContext: FragmentActivity) : BaseDialog(mContext) {

    /**
     * The groups GroupAdapter shows. Callers fill it before the dialog shows.
     */
    val groupList = ArrayList<GroupData>()

    val groupAdapter = GroupAdapter(groupList)

    var callback: OperateListener? = null

    override fun initView() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_cloud_phone_action, null)
        val rvData = view.findViewById<RecyclerView>(R.id.rv_data)
        rvData.layoutManager = LinearLayoutManager(mContext)
        rvData.adapter = groupAdapter
        // Makes items added before initView appear.
        groupAdapter.notifyDataSetChanged()
        // Unlike the menu dialogs, this one reports the raw position, after closing.
        groupAdapter.setOnItemClickListener { _, _, position ->
            dismissDialog()
            callback?.operate(position)
        }
        view.findViewById<ImageView>(R.id.iv_dismiss).setOnClickListener { dismissDialog() }
        // The dismiss listener runs however the dialog closes, not only from iv_dismiss; it
        // reports -1, which turns the group arrow back.
        setOnDismissListener { callback?.operate(-1) }
        setContentView(view, true, BaseDialog.Gravity.BOTTOM)
    }
}
