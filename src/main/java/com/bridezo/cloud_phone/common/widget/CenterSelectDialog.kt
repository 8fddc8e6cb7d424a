/*
 * Shows a titled single-choice list in a dialog and reports a new choice through callback.
 * newInstance copies the options and stores the title, the current index and the callback.
 * initView then builds the list with the current row marked, and closes the dialog when a
 * different row is picked or the close icon is tapped.
 */
package com.bridezo.cloud_phone.common.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.mine.ui.CenterSelectAdapter

class CenterSelectDialog(mContext: Context) : BaseDialog(mContext) {

    private val selectData: ArrayList<String> = arrayListOf()
    private var title: String = ""
    private var checkPosition = 0
    private var callback: ((select: String, position: Int) -> Unit)? = null

    companion object {
        fun newInstance(
            mContext: Context,
            title: String,
            selectData: ArrayList<String>,
            checkPosition: Int,
            callback: (select: String, position: Int) -> Unit
        ): CenterSelectDialog {
            return CenterSelectDialog(mContext).apply {
                // Copies into the dialog's own list, so later edits to the caller's list do not
                // change the options shown.
                this.selectData.clear()
                this.selectData.addAll(selectData)
                this.title = title
                this.checkPosition = checkPosition
                this.callback = callback
            }
        }
    }

    override fun initView() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_center_select, null)
        view.findViewById<TextView>(R.id.tv_title).text = title
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismissDialog()
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_select)
        @Suppress("UNCHECKED_CAST")
        val adapter = CenterSelectAdapter(selectData as ArrayList<Any>, checkPosition)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            if (position != checkPosition) {
                callback?.invoke(selectData[position], position)
                dismissDialog()
            }
        }
        // Uses the same outside-touch flag and 0.8 width fraction as the defaults in
        // CenterCommonDialog.
        setContentView(view, true, 0.8f)
    }
}
