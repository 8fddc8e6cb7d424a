/*
 * An attached popup listing remembered login phone numbers in a vertical RecyclerView. Tapping a
 * row hands that number to the ResultCallback and closes the popup. The adapter's delete action
 * removes the number from the list passed to the constructor, which currentData also returns, and
 * rewrites the saved history in SPUtils.
 */
package com.bridezo.cloud_phone.common.widget

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.ActionButtonListener
import com.bridezo.cloud_phone.common.base.ResultCallback
import com.bridezo.cloud_phone.login.ui.PhoneHistoryAdapter
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.core.AttachPopupView

/**
 *登录手机号历史记录弹窗
 */
@SuppressLint("ViewConstructor")
class LoginPhoneHistoryPopupView(
    mContext: Context,
    private val phoneNumbers: ArrayList<String>,
    private val callback: ResultCallback
) :
    AttachPopupView(mContext) {
    override fun getImplLayoutId(): Int {
        return R.layout.phone_number_layout
    }

    val currentData: ArrayList<String>
        get() = phoneNumbers

    override fun onCreate() {
        super.onCreate()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)

        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val adapter = PhoneHistoryAdapter(R.layout.phone_number_item, phoneNumbers)
        val pairCallBack = object : ActionButtonListener {
            override fun actionButtonClick(position: Int) {
                phoneNumbers.remove(phoneNumbers[position])
                adapter.notifyItemRemoved(position)
                if (phoneNumbers.isEmpty()) {
                    SPUtils.getInstance().remove("SP_LOGIN_PHONE_HISTORY")
                    dismiss()
                } else {
                    // The remaining numbers are saved comma-joined under SP_LOGIN_PHONE_HISTORY;
                    // for example, removing the middle of a, b, c leaves "a,c". Once the list is
                    // empty the key is deleted instead and the popup dismissed.
                    val oldData = phoneNumbers.joinToString(separator = ",")
                    SPUtils.getInstance().put("SP_LOGIN_PHONE_HISTORY", oldData)
                }
            }

            override fun actionButtonClick(first: Int, second: Int) {}
        }
        adapter.historyListener = pairCallBack
        recyclerView.adapter = adapter
        // The number is read from phoneNumbers at click time, so it reflects any earlier
        // deletions.
        adapter.setOnItemClickListener { _, _, position ->
            val data = phoneNumbers[position]
            callback.callback(data)
            dismiss()
        }
    }


}
