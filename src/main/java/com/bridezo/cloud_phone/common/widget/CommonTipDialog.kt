/*
 * Builds a confirmation dialog whose title, body, button labels, outside-touch behaviour and
 * GroupCallback are set by newInstance and read when initView inflates the layout. initView scans
 * the body for one of two agreement phrases. One phrase turns the first bracketed title into a
 * link; the other turns three fixed titles into links, each opening WebViewActivity with its own
 * title extra. The buttons report the user's choice to the callback and then dismiss the dialog.
 */
package com.bridezo.cloud_phone.common.widget

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity
import com.bridezo.cloud_phone.common.utils.CloudPhoneTipUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

/**
 * 通用提示弹窗
 */
class CommonTipDialog(mContext: Context) : BaseDialog(mContext) {
    /**
     * initView reads every lateinit field here, so all of them must be assigned before initView
     * runs, as newInstance does; otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var titleStr: String // 标题
    private lateinit var contentStr: String // 内容
    private lateinit var cancelStr: String // 取消按钮文字
    private lateinit var confirmStr: String // 确认按钮文字
    private var canTouchClose = true // 是否可点击外部取消弹窗
    private lateinit var callback: GroupCallback // 点击结果回调

    /**
     * 初始化视图
     */
    override fun initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.common_tip_dialog, null)
        val tvTitle: TextView = contentView.findViewById(R.id.tv_title)
        val tvContent: TextView = contentView.findViewById(R.id.tv_content)
        val ivClose: ImageView = contentView.findViewById(R.id.iv_close)
        val btnCancel: QMUIRoundButton = contentView.findViewById(R.id.btn_cancel)
        val btnConfirm: QMUIRoundButton = contentView.findViewById(R.id.btn_confirm)

        // 设置标题和内容
        tvTitle.text = titleStr
        tvContent.text = contentStr
        // Only the first 《 and the first 》 bound the link. For example, in "我已阅读并同意《X》" the 《 is
        // at index 7 and the 》 at 9, so substring(7, 10) yields 《X》 with both brackets.
        if (contentStr.contains("我已阅读并同意")) {
            // The link is the agreement the text names, 《...》.
            CloudPhoneTipUtils.setHighlightLink(tvContent, contentStr, contentStr.substring(contentStr.indexOf("《"), contentStr.indexOf("》") + 1),
                {
                    val intent = Intent(it.context, WebViewActivity::class.java)
                    intent.putExtra("title", "vip")
                    it.context.startActivity(intent)
                })
        }else if(contentStr.contains("请先阅读并同意")){
            // The keyword and listener lists are filled in the same order, so the three titles
            // line up with listeners that send "agreement", "privacy" and "relief" as the title
            // extra.
            val keywords = ArrayList<String>()
            val clicks = ArrayList<View.OnClickListener>()
            keywords.add("《用户使用协议》")
            keywords.add("《隐私政策》")
            keywords.add("《免责声明》")
            clicks.add(
                View.OnClickListener {
                    val intent = Intent(it.context, WebViewActivity::class.java)
                    intent.putExtra("title", "agreement")
                    it.context.startActivity(intent)
                })
            clicks.add(
                View.OnClickListener {
                    val intent = Intent(it.context, WebViewActivity::class.java)
                    intent.putExtra("title", "privacy")
                    it.context.startActivity(intent)
                })
            clicks.add(
                View.OnClickListener {
                    val intent = Intent(it.context, WebViewActivity::class.java)
                    intent.putExtra("title", "relief")
                    it.context.startActivity(intent)
                })

            CloudPhoneTipUtils.setLinkSpans(tvContent, contentStr, keywords, clicks)
        }
        btnCancel.text = cancelStr
        btnConfirm.text = confirmStr
        ivClose.visibility = View.GONE

        // The close icon and the cancel button both report false before dismissing.
        ivClose.setOnClickListener {
            callback.callback(false)
            dismissDialog()
        }
        btnCancel.setOnClickListener {
            callback.callback(false)
            dismissDialog()
        }
        // Confirm invokes the no-argument callback and then callback(true), both before the dialog
        // is dismissed.
        btnConfirm.setOnClickListener {
            callback.callback()
            callback.callback(true)
            dismissDialog()
        }
        setContentView(contentView, canTouchClose, 0.8f)
    }

    companion object {

        // 创建一个新实例并返回
        fun newInstance(
            mContext: Context,
            titleStr: String, // 标题
            contentStr: String, // 内容
            cancelStr: String = "取消", // 取消按钮文字
            confirmStr: String = "确认", // 确认按钮文字
            canTouchClose: Boolean = true, // 是否可点击外部取消弹窗
            callback: GroupCallback // 点击取消确认结果回调
        ): CommonTipDialog {
            // apply assigns every field on the new dialog before it is returned; the button labels
            // default to 取消 and 确认.
            return CommonTipDialog(mContext).apply {
                this.titleStr = titleStr
                this.contentStr = contentStr
                this.cancelStr = cancelStr
                this.confirmStr = confirmStr
                this.canTouchClose = canTouchClose
                this.callback = callback
            }
        }
    }
}
