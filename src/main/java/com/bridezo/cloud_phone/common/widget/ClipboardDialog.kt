/*
 * Shows up to 8 clipboard text slots that are kept in SPUtils preferences, and passes a slot's
 * text to a caller-supplied callback. initView reads the slot count, the stored texts and the
 * locked texts, and rebuilds clipBoards. clipBoards is the adapter's backing list, so each add or
 * remove on it is followed by a matching notify call and a refresh of the "(n/8)" counter. On
 * dismiss, the count and each slot's current text are written back as a JSON list. Create the
 * dialog with newInstance so that copies have a receiver.
 */
package com.bridezo.cloud_phone.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.ClipboardListener
import com.bridezo.cloud_phone.device.data.ClipBoardData
import com.bridezo.cloud_phone.device.ui.ClipBoardAdapter
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import app.toast.Strings

class ClipboardDialog(mContext: Context) : BaseDialog(mContext) {

    /**
     * Shared with cbAdapter as its data, so the adapter sees changes here only after a notify
     * call.
     */
    private val clipBoards = ArrayList<ClipBoardData>()
    private val cbAdapter: ClipBoardAdapter
    private var tvCount: TextView? = null
    private var tvCleanAll: TextView? = null
    private var rvClipBoard: RecyclerView? = null
    private var ivAdd: ImageView? = null

    private var callback: ((String) -> Unit)? = null

    init {
        cbAdapter = ClipBoardAdapter(
            R.layout.item_clip_board,
            clipBoards
        )
    }

    companion object {
        fun newInstance(mContext: Context, callback: (String) -> Unit): ClipboardDialog {
            val dialog = ClipboardDialog(mContext)
            dialog.callback = callback
            return dialog
        }
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun initView() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_clip_board, null)
        tvCount = view.findViewById(R.id.tv_cb_count)
        tvCleanAll = view.findViewById(R.id.tv_cb_clean_all)
        rvClipBoard = view.findViewById(R.id.rv_clip_board)
        ivAdd = view.findViewById(R.id.iv_cb_add)

        // Sends a "clear" payload to every row that is not locked; locked rows are skipped and no
        // row is taken out of the list.
        tvCleanAll!!.setOnClickListener {
            for (index in 0 until cbAdapter.itemCount) {
                if (!(cbAdapter.data[index] as ClipBoardData).isLock) {
                    cbAdapter.notifyItemChanged(index, "clear")
                }
            }
        }
        ClickUtils.applyGlobalDebouncing(ivAdd) {
            // A new slot starts as the placeholder "<size>_ac", so its index matches its position
            // at the time it is added.
            clipBoards.add(ClipBoardData("${clipBoards.size}_ac", false))
            // 8 is the slot limit, so the add button hides once the eighth slot exists.
            if (clipBoards.size == 8) {
                ivAdd!!.visibility = View.GONE
            }
            cbAdapter.notifyItemRangeInserted(clipBoards.size - 1, 1)
            tvCount!!.text = "(${clipBoards.size}/8)"
        }
        rvClipBoard!!.layoutManager = LinearLayoutManager(mContext)
        rvClipBoard!!.adapter = cbAdapter
        // Emptied before loading, so the list is rebuilt from preferences each time initView runs.
        clipBoards.clear()
        // With nothing stored, the dialog opens with 3 placeholder slots.
        val count = SPUtils.getInstance().getInt("SP_CLIP_BOARD_COUNT", 3)
        val content = SPUtils.getInstance().getString("SP_CLIP_BOARD_CONTENT")
        val lockedContent = SPUtils.getInstance().getString("SP_CLIP_BOARD_LOCK_CONTENT")
        // The texts are stored as a JSON list, so a comma inside a text stays in its slot; older
        // comma-joined content is still read.
        val clipContentList = runCatching { Gson().fromJson(content, Array<String>::class.java)?.toList() }.getOrNull()
            ?: content!!.split(",")
        for (index in 0 until count) {
            // The whole stored list must cover count entries; if it has 2 entries and count is 3,
            // all three slots become placeholders.
            if (clipContentList.size >= count) {
                // Empty slots are stored as "<index>_ac" placeholders
                if (clipContentList[index].isEmpty() || clipContentList[index].endsWith("_ac")) {
                    clipBoards.add(
                        ClipBoardData("${index}_ac", false)
                    )
                } else {
                    // Example: count 3, texts ["a","1_ac","b"] and locked "b" give slots a
                    // (unlocked), 1_ac (placeholder) and b (locked).
                    clipBoards.add(
                        ClipBoardData(
                            clipContentList[index],
                            // ClipBoardAdapter joins the locked texts with "&&".
                            lockedContent!!.split("&&").contains(clipContentList[index])
                        )
                    )
                }
            } else {
                clipBoards.add(ClipBoardData("${index}_ac", false))
            }
        }
        cbAdapter.notifyDataSetChanged()
        tvCount!!.text = "(${clipBoards.size}/8)"
        ivAdd!!.visibility = if (clipBoards.size >= 8) View.GONE else View.VISIBLE

        cbAdapter.callback = object : ClipboardListener {
            override fun copyToRemote(position: Int, content: String) {
                this@ClipboardDialog.callback?.invoke(content)
                Strings.make(android.view.Gravity.CENTER, 0, 100, R.mipmap.icon_remove_copy, Color.WHITE)
                    .show("已复制到云手机的剪切板中")
            }

            override fun removeClipBoard(position: Int) {
                if (position >= 0 && position < cbAdapter.itemCount) {
                    // Removes the row's item by equality, not by index, after checking that the
                    // position is in range.
                    clipBoards.remove(cbAdapter.getItem(position))
                    cbAdapter.notifyItemRemoved(position)
                    cbAdapter.notifyItemRangeChanged(position, clipBoards.size - 1)
                    tvCount!!.text = "(${clipBoards.size}/8)"
                    // After a removal there are fewer than 8 slots, so the add button is shown
                    // again.
                    if (ivAdd!!.visibility == View.GONE) {
                        ivAdd!!.visibility = View.VISIBLE
                    }

                } else {
                    Strings.make(android.view.Gravity.CENTER, 0, 100, R.mipmap.icon_remove_copy, Color.WHITE)
                        .show("删除失败，请重新打开剪切板后再试！")
                }
            }
        }
        setOnDismissListener {
            SPUtils.getInstance().put("SP_CLIP_BOARD_COUNT", clipBoards.size)
            val clipText = java.util.ArrayList<String>()
            for (index in 0 until clipBoards.size) {
                // Returns null for rows that are not bound to a view, such as rows scrolled off
                // screen; those keep their stored clipData.
                val editText = cbAdapter.getViewByPosition(index, R.id.id_clipboard_content_et) as? EditText
                clipText.add(
                    if (editText == null) clipBoards[index].clipData
                    else if (editText.text.isNullOrEmpty()) "" else editText.text.toString()
                )
            }
            SPUtils.getInstance().put("SP_CLIP_BOARD_CONTENT", Gson().toJson(clipText))
        }
        setContentView(view, true, 0.8f, BaseDialog.Gravity.CENTER_CUSTOM)
    }
}
