/*
 * Lists APK uploads with icon, name, target phone, size, status text and a progress bar. The full
 * convert draws every field. The payload convert redraws one part, chosen by the type of the first
 * payload: a Boolean for the checkbox, an Int for progress, or the string "status" for the status
 * text and retry icon. editMode, selectable and callback are set by the host and read on each
 * bind.
 */
package com.bridezo.cloud_phone.device.ui

import android.text.format.Formatter
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.ActionButtonListener
import com.bridezo.cloud_phone.device.data.UploadingApkData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UploadingApkAdapter(listData: ArrayList<UploadingApkData>) :
    BaseQuickAdapter<UploadingApkData, BaseViewHolder>(R.layout.item_uploading_apk, listData) {

    companion object {
        // 上传apk进度默认值
        const val DEFAULT_VALUE: Int = 0
    }

    var editMode: Boolean = false

    var callback: ActionButtonListener? = null

    var selectable: Boolean = false

    override fun convert(holder: BaseViewHolder, item: UploadingApkData) {
        val uploadingApkData = item

        val checkBox = holder.getView<ImageView>(R.id.check_box)
        val ivStatus = holder.getView<ImageView>(R.id.iv_status)
        // The checkbox shows only when editMode and selectable are both true, and its image is set
        // only in that case.
        checkBox.visibility = if (editMode && selectable) {
            if (uploadingApkData.isCheck) {
                checkBox.setImageResource(R.mipmap.duoxuan)
            } else {
                checkBox.setImageResource(R.mipmap.duoxuan1)
            }
            View.VISIBLE
        } else {
            View.GONE
        }
        // apk状态
        ivStatus.visibility =
            if (uploadingApkData.needReUpload) View.VISIBLE else View.GONE

        if (uploadingApkData.icon == null) {
            holder.setImageResource(
                R.id.iv_apk,
                R.mipmap.ic_launcher
            )
        } else {
            holder.setImageDrawable(
                R.id.iv_apk,
                uploadingApkData.icon
            )
        }
        holder.setText(R.id.apk_name, uploadingApkData.appName)
        holder.setText(R.id.cloud_phone_name, uploadingApkData.phoneName)
        // formatShortFileSize turns the byte count into short locale-aware text such as "1.2 MB",
        // which is trimmed before display.
        val fileSize =
            Formatter.formatShortFileSize(context, uploadingApkData.appSize)
        holder.setText(R.id.apk_size, fileSize.trim())
        // Status codes are 1 waiting, 2 uploading and 3 succeeded. Every other value, 4 included,
        // shows as failed.
        val status = when (uploadingApkData.uploadStatus) {
            1 -> "等待上传"
            2 -> "正在上传"
            3 -> "上传成功"
            else -> "上传失败"
        }
        holder.setText(R.id.apk_status, status)

        // layoutPosition is read when the click happens, not at bind time, so it stays right after
        // rows move without a rebind.
        ivStatus.setOnClickListener { callback?.actionButtonClick(holder.layoutPosition) }

        val pb = holder.getView<ProgressBar>(R.id.pb)

        // 加载进度
        if (uploadingApkData.uploadStatus != 1) {
            pb.progress = uploadingApkData.uploadProgress
        } else {
            pb.progress = DEFAULT_VALUE
        }
    }

    override fun convert(holder: BaseViewHolder, item: UploadingApkData, payloads: List<Any>) {
        val data = item
        if (payloads[0] is Boolean) {
            val ivCheckbox = holder.getView<ImageView>(R.id.check_box)
            ivCheckbox.setImageResource(
                if (data.isCheck) R.mipmap.duoxuan else R.mipmap.duoxuan1
            )
        } else if (payloads[0] is Int) {
            val pb = holder.getView<ProgressBar>(R.id.pb)
            pb.progress = data.uploadProgress
        } else if (payloads[0] is String && payloads[0] == "status") {
            val status = when (data.uploadStatus) {
                1 -> "等待上传"
                2 -> "正在上传"
                3 -> "上传成功"
                else -> "上传失败"
            }
            holder.setText(R.id.apk_status, status)
            // In this path the retry icon shows only for status 4, and a success sets the bar to
            // 100 whatever uploadProgress holds.
            holder.setGone(R.id.iv_status, data.uploadStatus != 4)
            if (data.uploadStatus == 3) {
                val pb = holder.getView<ProgressBar>(R.id.pb)
                pb.progress = 100
            }
        }
    }
}
