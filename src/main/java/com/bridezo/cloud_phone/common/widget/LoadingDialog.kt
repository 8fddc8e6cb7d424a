/*
 * A loading dialog built on BaseDialog. newInstance stores the layout id, width share,
 * touch-to-cancel flag and an optional dismiss listener, and initView inflates the layout and
 * passes those values to setContentView. The showDialog overloads write a message into
 * tvLoadingMessage before showing. The top-level showLoadingDialog helpers build a dialog from
 * dialog_loading and run initView before returning it.
 */
package com.bridezo.cloud_phone.common.widget

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bridezo.cloud_phone.R

class LoadingDialog(mContext: Context) : BaseDialog(mContext) {

    companion object {

        fun newInstance(
            mContext: Context, layoutId: Int, widthPercent: Float = 0.5f,
            canTouchCancel: Boolean = true,
            onDismissCallback: DialogInterface.OnDismissListener? = null,
        ) = LoadingDialog(mContext).apply {
            this.layoutId = layoutId
            this.widthPercent = widthPercent
            this.canTouchCancel = canTouchCancel
            this.onDismissCallback = onDismissCallback
        }

    }

    private var onDismissCallback: DialogInterface.OnDismissListener? = null
    val view: View get() {
        return contentView
    }

    private var layoutId: Int = 0
    private var canTouchCancel = true
    private var widthPercent = 0.5f
    override fun initView() {
        val view = LayoutInflater.from(mContext).inflate(layoutId, null)
        // The dismiss listener forwards to onDismissCallback only when newInstance was given one,
        // passing getDialog() as the dialog.
        setOnDismissListener {
            //如果外界设置了监听回调 则回调之
            onDismissCallback?.onDismiss(getDialog())
        }
        setContentView(view, canTouchCancel, widthPercent)
    }

    fun showDialog(text: String) {
        contentView.findViewById<TextView>(R.id.tvLoadingMessage).text = text
        super.showDialog()
    }

    /**
     * Without a text argument the message is reset to the default on every show, so text from an
     * earlier showDialog(text) does not carry over.
     */
    override fun showDialog() {
        contentView.findViewById<TextView>(R.id.tvLoadingMessage).text = "正在加载"
        super.showDialog()
    }

}

/**
 * 显示加载框
 */
fun showLoadingDialog(context: Context, loadingText: String): LoadingDialog {
    return LoadingDialog.newInstance(context, R.layout.dialog_loading).apply {
        initView()
        view.findViewById<TextView>(R.id.tv_loading_msg).text = loadingText
    }
}

fun showLoadingDialog(context: Context): LoadingDialog {
    return LoadingDialog.newInstance(context, R.layout.dialog_loading).apply {
        initView()
    }
}
