package com.bridezo.cloud_phone.device.ui.dialog

import android.view.LayoutInflater
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.ActionClickListener
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.GroupData
import com.bridezo.cloud_phone.common.base.OperateListener
import com.bridezo.cloud_phone.common.widget.BaseDialog
import com.bridezo.cloud_phone.common.widget.DismissDispatchListener
import com.bridezo.cloud_phone.device.ui.GroupAdapter
import app.ui.dispatch.MultiDispatchListener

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
        groupAdapter.setOnItemClickListener(MultiDispatchListener(13, this))
        view.findViewById<ImageView>(R.id.iv_dismiss).setOnClickListener(ActionClickListener(16, this))
        // The dismiss listener runs however the dialog closes, not only from iv_dismiss.
        setOnDismissListener(DismissDispatchListener(this, 4))
        setContentView(view, true, BaseDialog.Gravity.BOTTOM)
    }
}
