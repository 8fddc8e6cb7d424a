/*
 * Lists upload and install history records, picking an icon from the file extension and a status
 * label from the numeric status. Host code fills packageNames and instanceNames and toggles
 * editMode before rebinding, and convert reads them to resolve installed app icons, cloud phone
 * names and whether the select box shows. Partial updates carry a payload whose type decides what
 * is refreshed: a Boolean redraws only the check box, and a String redraws only the progress text
 * and the new tag.
 */
package com.bridezo.cloud_phone.device.ui

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.UploadHistoryData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import java.util.concurrent.CopyOnWriteArrayList

class HistoryApkAdapter(listData: CopyOnWriteArrayList<UploadHistoryData>) :
    BaseQuickAdapter<UploadHistoryData, BaseViewHolder>(R.layout.item_history_apk, listData) {

    /**
     * Maps instanceCode to the cloud phone name shown on each row; codes without an entry, or a
     * null map, fall back to "云手机".
     */
    var instanceNames: Map<String, String>? = null

    //包名缓存
    val packageNames = HashMap<String, String>()

    /**
     * When true, every row shows its select box as ic_select or ic_not_select according to
     * isCheck; when false, the box is gone.
     */
    var editMode: Boolean = false

    override fun convert(holder: BaseViewHolder, item: UploadHistoryData) {
        holder.getView<ImageView>(R.id.mCbSelect).apply {
            visibility = if (editMode) {
                if (item.isCheck) {
                    setImageResource(R.mipmap.ic_select)
                } else {
                    setImageResource(R.mipmap.ic_not_select)
                }
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        holder.setGone(R.id.newTagIv, !item.isNew)

        val iconIv = holder.getView<QMUIRadiusImageView>(R.id.ivIcon)


        if (item.fileName.endsWith("apk")) {
            // packageNames is keyed by the file name with ".apk" removed, so "game.apk" looks up
            // "game"; a missing or empty entry falls back to the generic apk icon.
            val packageName = packageNames[item.fileName.replace(".apk", "")]
            if (!packageName.isNullOrEmpty()) {
                val drawable: Drawable? = try {
                    val packageManager = context.packageManager
                    // Loads the icon of that package as installed on this device; if it is not
                    // installed, the catch yields null and the generic apk icon is shown.
                    packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                        .loadIcon(packageManager)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    null
                }
                if (drawable != null) {
                    iconIv.setImageDrawable(drawable)
                } else {
                    iconIv.setImageResource(R.mipmap.apk)
                }
            } else {
                iconIv.setImageResource(R.mipmap.apk)
            }
        } else if (item.fileName.endsWith("txt")) {
            iconIv.setImageResource(R.mipmap.txt)
        } else if (item.fileName.endsWith("zip") || item.fileName.endsWith("rar") || item.fileName.endsWith("7z")) {
            iconIv.setImageResource(R.mipmap.ic_zip)
        } else {
            if (item.fileName.endsWith("txt")) {
                iconIv.setImageResource(R.mipmap.txt)
            } else {
                iconIv.setImageResource(R.mipmap.ic_file)
            }
        }

        // Every ".apk" occurrence is removed, so "game.apk" is displayed as "game".
        holder.setText(
            R.id.tvName,
            item.fileName.replace(".apk", "")
        )

        // updateTime is shown when it is present; a null or empty one falls back to createTime.
        holder.setText(
            R.id.mTvTime,
            if (item.updateTime.isNullOrEmpty()) item.createTime else item.updateTime
        )

        val cloudName = instanceNames?.get(item.instanceCode) ?: "云手机"


        holder.setText(R.id.tv_cloud_name, cloudName)

        // Status codes map to labels: -1 and 3 mean failed, 2 and 100 succeeded, -100 waiting, and
        // anything else in progress, with the file extension choosing install or upload wording.
        val progress = when (item.status) {
            -1 -> {
                if (item.fileName.endsWith("apk")) "安装失败" else "上传失败"
            }
            2, 100 -> {
                if (item.fileName.endsWith("apk")) {
                    "安装成功"
                } else {
                    "上传成功"
                }
            }

            3 -> {
                if (item.fileName.endsWith("apk")) "安装失败" else "上传失败"
            }
            -100 -> {
                if (item.fileName.endsWith("apk")) "等待安装" else "等待上传"
            }
            else -> {
                // Status 1 counts as in progress for an apk but as success for other files, so
                // "a.apk" shows "正在安装" while "notes.txt" shows "上传成功".
                if (item.fileName.endsWith("apk")) {
                    "正在安装"
                } else if (item.status != 1) {
                    "正在上传"
                } else {
                    "上传成功"
                }
            }
        }
        holder.setText(
            R.id.tvProgress,
            progress
        )

    }

    override fun convert(
        holder: BaseViewHolder,
        item: UploadHistoryData,
        payloads: List<Any>
    ) {
        // Only the first payload is inspected, so each partial update is decided by that single
        // value.
        if (payloads[0] is Boolean) {
            holder.setImageResource(
                R.id.mCbSelect,
                if (item.isCheck) {
                    R.mipmap.ic_select
                } else {
                    R.mipmap.ic_not_select
                }
            )
        } else if (payloads[0] is String) {
            // The String payload's own value is not used; the label comes from item.msg, so msg
            // must be set before notifying.
            holder.setText(
                R.id.tvProgress,
               item.msg
            )

            holder.setGone(R.id.newTagIv, !item.isNew)
        }

    }
}
