/*
 * Shows a full-screen dialog of up to eight clipboard text slots, loading them from SPUtils when
 * the view is built and saving them back on dismiss. The list clipBoards backs ClipBoardAdapter,
 * and the add button, the adapter's remove callback and the count label all change or read it.
 * Copying a slot sends its text through the PlayMCISdkManagerV2 passed to newInstance, or through
 * VePhoneEngine's clipboard service when none was passed.
 */
package com.bridezo.cloud_phone.common.widget

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.ClipBoardCallBack
import com.bridezo.cloud_phone.device.ui.ClipBoardAdapter
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2
import com.volcengine.phone.VePhoneEngine
import java.nio.charset.StandardCharsets

class ClipBoardDialogFragmentKt : DialogFragment() {

    private var mContext: Context? = null
    private var mLayout: View? = null
    private var tvCount: TextView? = null
    private var tvCleanAll: TextView? = null
    private var rvClipBoard: RecyclerView? = null
    private var ivAdd: ImageView? = null
    /**
     * The adapter holds this same list, so every change here must be followed by a notify call;
     * unused slots hold placeholder strings such as "2_ac" from loading or "3c" from the add
     * button.
     */
    private val clipBoards = arrayListOf<String>()
    private val cbAdapter = ClipBoardAdapter(clipBoards)
    /**
     * Set only by newInstance; when it is null, copyToRemote uses VePhoneEngine instead.
     */
    private var mciSdk: PlayMCISdkManagerV2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full-screen theme with no title bar; onCreateView makes the window background
        // transparent so only the layout shows.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mLayout = inflater.inflate(R.layout.popup_clip_board, container)
        tvCount = mLayout!!.findViewById(R.id.tvCount)
        tvCleanAll = mLayout!!.findViewById(R.id.tvCleanAll)
        rvClipBoard = mLayout!!.findViewById(R.id.rvClipBoard)
        ivAdd = mLayout!!.findViewById(R.id.ivAdd)
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Clearing leaves clipBoards unchanged: it only rebinds each row with the "clear" payload,
        // and the adapter decides what that does.
        tvCleanAll!!.setOnClickListener {
            cbAdapter.apply {
                with(itemCount) {
                    if (this > 0)
                        repeat(this) {
                            notifyItemChanged(it, "clear")
                        }
                }
            }
        }
        ClickUtils.applyGlobalDebouncing(ivAdd) {
            // A new slot's placeholder is the current size plus "c", e.g. "3c" when three slots
            // exist; the button is hidden once there are eight.
            clipBoards.add("${clipBoards.size}c")
            if (clipBoards.size == 8) {
                ivAdd!!.visibility = View.GONE
            }
            cbAdapter.notifyItemRangeInserted(clipBoards.size - 1, 1)
            tvCount!!.text = "剪切板（${clipBoards.size}/8）"
        }
        rvClipBoard!!.layoutManager = LinearLayoutManager(mContext)
        rvClipBoard!!.adapter = cbAdapter
        // The list is emptied before loading, so building the view again does not duplicate slots.
        clipBoards.clear()
        // The saved slot count, or 3 when nothing has been saved.
        val cbCount = SPUtils.getInstance().getInt("SP_CLIP_BOARD_COUNT", 3)
        val cbString = SPUtils.getInstance().getString("SP_CLIP_BOARD_CONTENT")
        // The texts are stored as a JSON list (ClipboardDialog's form); older comma-joined content
        // is still read.
        val cbList = runCatching { Gson().fromJson(cbString, Array<String>::class.java)?.toList() }.getOrNull()
            ?: cbString.split(",")
        if (cbCount > 0) {
            repeat(cbCount) {
                // Empty or "_ac" entries are kept as placeholders
                if (cbList.size >= cbCount) {
                    if (cbList[it].isEmpty() || cbList[it].endsWith("_ac")) {
                        clipBoards.add("${it}_ac")
                    } else {
                        clipBoards.add(cbList[it])
                    }
                } else {
                    clipBoards.add("${it}_ac")
                }
            }
        }
        cbAdapter.notifyDataSetChanged()
        tvCount!!.text = "剪切板（${clipBoards.size}/8）"
        if (clipBoards.size >= 8) {
            ivAdd!!.visibility = View.GONE
        }
        // Any touch on the nsl view closes the dialog and consumes the event.
        mLayout!!.findViewById<View>(R.id.nsl).setOnTouchListener { _, _ ->
            dismiss()
            true
        }
        cbAdapter.setCallback(object : ClipBoardCallBack {
            override fun removeClipBoard(position: Int) {
                // Removes the first entry equal to this row's item, then shows the add button
                // again because the list is now below eight.
                clipBoards.remove(cbAdapter.getItem(position))
                cbAdapter.notifyItemRemoved(position)
                cbAdapter.notifyItemRangeChanged(position, clipBoards.size - 1)
                tvCount!!.text = "剪切板（${clipBoards.size}/8）"
                if (ivAdd!!.visibility == View.GONE) {
                    ivAdd!!.visibility = View.VISIBLE
                }
            }

            override fun copyToRemote(position: Int, content: String) {
                if (mciSdk != null) {
                    // On the MCI path the text is sent as UTF-8 bytes plus one zero byte at the
                    // end, so "ab" becomes 3 bytes.
                    val b1 = content.toByteArray(StandardCharsets.UTF_8)
                    // Append a trailing NUL byte
                    val bytes = ByteArray(b1.size + 1)
                    System.arraycopy(b1, 0, bytes, 0, b1.size)
                    bytes[b1.size] = '\u0000'.code.toByte()
                    mciSdk!!.copyToRemote(bytes)
                    ToastUtils.show("已复制到云手机中")
                } else {
                    // If the clipboard service manager is null, nothing is sent, but the toast is
                    // still shown.
                    VePhoneEngine.getInstance().clipBoardServiceManager?.sendClipBoardMessage(
                        ClipData.newPlainText("ac", content)
                    )
                    ToastUtils.show("已复制到云手机的剪切板中")
                }
            }

        })
        return mLayout
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        SPUtils.getInstance().put("SP_CLIP_BOARD_COUNT", clipBoards.size)
        val content = (0 until clipBoards.size).map {
            // A row whose view is not available keeps its list value; an empty field is saved as
            // "", which the next load turns into an "<index>_ac" placeholder.
            val et = cbAdapter.getViewByPosition(it, R.id.etContent) as? EditText
            if (et == null) clipBoards[it] else if (et.text.isNullOrEmpty()) "" else et.text.toString()
        }
        SPUtils.getInstance().put("SP_CLIP_BOARD_CONTENT", Gson().toJson(content))
    }

    companion object {
        fun newInstance(mciSdk: PlayMCISdkManagerV2? = null): ClipBoardDialogFragmentKt =
            ClipBoardDialogFragmentKt().apply {
                // The SDK is assigned on the new instance after construction, not passed through
                // fragment arguments.
                this.mciSdk = mciSdk
            }

    }
}
