/*
 * Binds clipboard slots, each an EditText inside a SwipeMenuLayout with copy, lock, delete and
 * clear controls. The full bind sets the text, the lock state and the listeners, and passes copy
 * and delete requests to callback with the row's position. The payload bind handles "clear", which
 * empties the field, and "changeLock", which reapplies the lock state flipped by the lock icon.
 * Locked texts are kept in SPUtils under SP_CLIP_BOARD_LOCK_CONTENT as one string joined with
 * "&&".
 */
package com.bridezo.cloud_phone.device.ui

import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.ClipboardListener
import com.bridezo.cloud_phone.common.base.OnMoveEndCallBack
import com.bridezo.cloud_phone.common.widget.SwipeMenuLayout
import com.bridezo.cloud_phone.device.data.ClipBoardData
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout

class ClipBoardAdapter(layoutResId: Int, listData: List<ClipBoardData>) :
    BaseQuickAdapter<ClipBoardData, BaseViewHolder>(
        layoutResId, listData as MutableList<ClipBoardData>?
    ) {

    var callback: ClipboardListener? = null

    override fun convert(holder: BaseViewHolder, item: ClipBoardData) {
        // Holders are reused, so any dimming left by a previously opened row is reset before the
        // swipe callback is set again.
        holder.getView<FrameLayout>(R.id.id_clip_board_content_container).alpha = 1f

        val menuLayout = holder.getView<SwipeMenuLayout>(R.id.id_clipboard_swipe_layout)
        // An opened row (delete / clear showing) dims its text.
        menuLayout.setOnMoveEndCallBack(object : OnMoveEndCallBack {
            override fun onMoveEndCallback(isExpand: Boolean) {
                holder.getView<FrameLayout>(R.id.id_clip_board_content_container).alpha = if (isExpand) 0.5f else 1f
            }
        })

        val et = holder.getView<EditText>(R.id.id_clipboard_content_et)
        // Only the row at position 0 gets the hint about swiping left to show the delete and clear
        // buttons.
        et.hint = if (holder.layoutPosition == 0) "按钮处进行左滑调出删除和清空按钮…" else "内容粘贴到此处后，点亮复制图标…"
        // Any clipData that contains "_ac" is shown as an empty field; for example, "x_acy" shows
        // nothing.
        et.setText(if (item.clipData.contains("_ac")) "" else item.clipData)

        val enterIcon = holder.getView<ImageView>(R.id.id_clipboard_enter_icon)
        // The icon is set directly here because this bind's watcher is added only after the text
        // is set.
        if (et.text.isNullOrEmpty()) {
            enterIcon.isEnabled = false
            enterIcon.setImageResource(R.mipmap.ic_action_copy)
        } else {
            enterIcon.isEnabled = true
            enterIcon.setImageResource(R.mipmap.ic_action_copy_pure)
        }
        val lockIconIv = holder.getView<ImageView>(R.id.id_clipboard_lock_icon)

        // A locked row can be neither swiped open nor edited.
        holder.getView<SwipeMenuLayout>(R.id.id_clipboard_swipe_layout).setSwipeEnable(!item.isLock)
        et.isEnabled = !item.isLock
        lockIconIv.setImageResource(if (item.isLock) R.mipmap.vector_lock else R.mipmap.vector_unlock)

        // Lock / unlock needs some text; the "changeLock" payload rebinds only the lock state.
        lockIconIv.setOnClickListener {
            if (et.text.isNullOrEmpty()) {
                toast("请输入内容!")
            } else {
                (data[holder.layoutPosition] as ClipBoardData).isLock = !item.isLock
                notifyItemChanged(holder.layoutPosition, "changeLock")
            }
        }

        // The copy icon is lit only while the row has text.
        (et.getTag(R.id.id_clipboard_content_et) as? TextWatcher)?.let { et.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                enterIcon.isEnabled = !s.isNullOrEmpty()
                enterIcon.setImageResource(if (s.isNullOrEmpty()) R.mipmap.ic_action_copy else R.mipmap.ic_action_copy_pure)
            }
        }
        et.addTextChangedListener(watcher)
        et.setTag(R.id.id_clipboard_content_et, watcher)
        // The position and text are read when the icon is tapped, so copy sends what the field
        // holds at that moment, not what clipData held at bind time.
        enterIcon.setOnClickListener { callback?.copyToRemote(holder.layoutPosition, et.text.toString()) }
        // Locked rows are never removed or cleared.
        holder.getView<FrameLayout>(R.id.id_clip_board_clear_container).setOnClickListener {
            if (item.isLock) toast("已锁定内容，不可删除") else callback?.removeClipBoard(holder.layoutPosition)
        }
        // Clearing empties only the field, and the watcher then dims the copy icon; this adapter
        // never writes the field back to clipData.
        holder.getView<QMUIRoundLinearLayout>(R.id.id_clip_board_item_layout).setOnClickListener {
            if (item.isLock) {
                toast("已锁定内容，不可清除")
            } else {
                et.clearFocus()
                et.setText("")
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: ClipBoardData, payloads: List<Any>) {
    // Only the first payload is checked, and a first payload that is not a String does nothing.
    if (payloads[0] is String) {
            when (payloads.get(0)) {
                "clear" -> {
                    val et = holder.getView<EditText>(R.id.id_clipboard_content_et)
                    // An already empty field keeps its focus and fires no watcher.
                    if (et.text.isNotEmpty()) {
                        et.setText("")
                        et.clearFocus()
                    }
                }

                "changeLock" -> {
                    val et = holder.getView<EditText>(R.id.id_clipboard_content_et)
                    val lockIconIv = holder.getView<ImageView>(R.id.id_clipboard_lock_icon)

                    et.isEnabled = !item.isLock
                    holder.getView<SwipeMenuLayout>(R.id.id_clipboard_swipe_layout)
                        .setSwipeEnable(!item.isLock)

                    if (item.isLock) {
                        lockIconIv.setImageResource(R.mipmap.vector_lock)
                        toast("已锁定")
                    } else {
                        lockIconIv.setImageResource(R.mipmap.vector_unlock)

                        toast("已解除锁定")
                    }

                    //缓存数据
                    val oldRecord =
                        SPUtils.getInstance().getString("SP_CLIP_BOARD_LOCK_CONTENT")!!.split("&&")
                    val newRecord = oldRecord.toMutableList()
                    if (item.isLock) {
                        if (!newRecord.contains(et.text.toString())) newRecord.add(et.text.toString())
                    } else {
                        if (newRecord.contains(et.text.toString())) newRecord.remove(et.text.toString())
                    }
                    SPUtils.getInstance().put("SP_CLIP_BOARD_LOCK_CONTENT", newRecord.joinToString("&&"))
                }
            }
        }
    }


    /**
     * Toasts appear centered and 100 pixels down, as white text on the bg_toast background.
     */
    private fun toast(text: String) {
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 100).setBgResource(R.drawable.bg_toast).setTextColor(Color.WHITE).show(text)
    }

    companion object {
        const val defaultFlag = 0
    }
}
