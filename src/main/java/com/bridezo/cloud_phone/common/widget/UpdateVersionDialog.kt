/*
 * Shows an update prompt with the new version and its notes from UpdateVersion. Pressing confirm
 * locks the dialog open, swaps the button for a progress bar and calls callback. After that, the
 * caller moves the bar through updateProgress. The close button, the tap on the content text and
 * setContentView all use the same rule: the dialog can only be closed when forceUpdate is 0 or
 * ChannelConfig.channel is HUAWEI.
 */
package com.bridezo.cloud_phone.common.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.bingoogolapple.progressbar.BGAProgressBar
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ACApplication
import com.bridezo.cloud_phone.common.UpdateVersion
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.blankj.utilcode.util.ClickUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.tencent.vasdolly.helper.ChannelReaderUtil
import network.ChannelConfig

class UpdateVersionDialog(mContext: Context) : BaseDialog(mContext) {

    companion object {
        fun newInstance(mContext: Context, updateVersion: UpdateVersion, callback: GroupCallback) =
            UpdateVersionDialog(mContext).also {
                it.updateVersion = updateVersion
                it.callback = callback
            }
    }

    /**
     * Both lateinit fields are read inside initView, so they must be set through newInstance
     * first; if not, an UninitializedPropertyAccessException is thrown.
     */
    private lateinit var updateVersion: UpdateVersion
    private lateinit var callback: GroupCallback
    /**
     * This stays null until initView finds the bar, so calling updateProgress earlier does
     * nothing.
     */
    private var pbDownload: BGAProgressBar? = null

    override fun initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_three, null).apply {
            val tvVersion = findViewById<TextView>(R.id.tvVersion)
            val ivClose = findViewById<ImageView>(R.id.iv_close)
            val tvContent = findViewById<TextView>(R.id.tvContent)
            val tvConfirm = findViewById<QMUIRoundButton>(R.id.tvConfirm)
            pbDownload = findViewById<BGAProgressBar>(R.id.pb_download)
            val tvTip = findViewById<TextView>(R.id.tv_tip)

            val application = ACApplication.instance
            val channel = ChannelReaderUtil.getChannel(application)
            // channelCode is the channel read from the package when it is non-empty, and "ac" when
            // it is null or empty.
            val channelCode = if (!channel.isNullOrEmpty()) {
                ChannelReaderUtil.getChannel(application)
            } else {
                "ac"
            }
            // 不在下列渠道内的安装包显示手动下载地址
            if (channelCode !in arrayOf("ac", "HUAWEI", "XIAOMI", "OPPO", "VIVO", "360YYSD", "SG", "YYB", "KA",
                    "WDJ", "BaiDu", "Honor")) {
                tvTip.text ="若遇到了无法更新/进度条卡住等情况，可前往 https://download.example/download?channelCode=${channelCode}&source=2 进行更新"
            }

            // The localized version format string gets updateVersion.version filled in.
            val version = String.format(mContext.getString(R.string.version), updateVersion.version)
            tvVersion.text = version
            tvContent.text = updateVersion.content
            // Repeated taps are debounced. Once confirmed, back and outside touches no longer
            // close the dialog. pbDownload was assigned earlier in this same block, so the !!
            // relies on the layout containing pb_download.
            ClickUtils.applyGlobalDebouncing(tvConfirm) {
                mDialog?.setCanceledOnTouchOutside(false)
                mDialog?.setCancelable(false)
                tvConfirm.visibility = View.GONE
                pbDownload!!.visibility = View.VISIBLE
                callback.callback()
            }
            tvContent.setOnClickListener {
                // Tapping the notes text dismisses the dialog under the same condition that shows
                // the close button.
                if (updateVersion.forceUpdate == 0 || ChannelConfig.channel == "HUAWEI") dismissDialog()
            }
            // The close button shows when the update is not forced (forceUpdate == 0) or the
            // channel is HUAWEI. The same condition is passed to setContentView below, so keep the
            // two in step. It reads ChannelConfig.channel, not the channelCode worked out above.
            ivClose.visibility = if (updateVersion.forceUpdate == 0 || ChannelConfig.channel == "HUAWEI") {
                View.VISIBLE
            } else {
                View.GONE
            }
            ivClose.setOnClickListener {
                dismissDialog()
            }
        }

        setContentView(contentView, updateVersion.forceUpdate == 0 || ChannelConfig.channel == "HUAWEI", 0.8f, BaseDialog.Gravity.TOP_CUSTOM)

    }

    fun updateProgress(progress: Int) {
        // postInvalidate asks for a redraw and can be called from a thread other than the main
        // thread.
        pbDownload?.setProgress(progress)
        pbDownload?.postInvalidate()
    }
}
