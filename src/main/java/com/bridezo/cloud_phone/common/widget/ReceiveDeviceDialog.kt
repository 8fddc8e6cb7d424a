/*
 * Shows a captcha dialog. It decodes a Base64 image from an ImageVerify into the image view, and
 * on confirm it passes the ImageVerify uuid plus the typed text to a VerifyCallback. Both lateinit
 * fields must be set by newInstance before initView reads them. Tapping the image asks the
 * callback for a new captcha, and resetVerifyImage then swaps in the new ImageVerify so the next
 * confirm sends its uuid.
 */
package com.bridezo.cloud_phone.common.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.VerifyCallback
import com.bridezo.cloud_phone.device.data.ImageVerify
import com.blankj.utilcode.util.ClickUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

/**
 * 领取设备弹窗
 */
class ReceiveDeviceDialog(mContext: Context) : BaseDialog(mContext) {

    private lateinit var imageVerify: ImageVerify
    private lateinit var callback: VerifyCallback
    /**
     * Nullable so that resetVerifyImage can tell whether initView has built the views yet.
     */
    private var ivVerify: ImageView? = null
    override fun initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_receive_device, null)
        val tvTitle = contentView.findViewById<TextView>(R.id.tv_title)
        val ivClose = contentView.findViewById<ImageView>(R.id.iv_close)
        ivVerify = contentView.findViewById(R.id.iv_verify)
        val etVerify = contentView.findViewById<EditText>(R.id.et_verify)
        val btnCancel = contentView.findViewById<QMUIRoundButton>(R.id.btn_cancel)
        val btnConfirm = contentView.findViewById<QMUIRoundButton>(R.id.btn_confirm)
        val img = imageVerify.img
        // A string that is not valid Base64 throws and is caught here. Bytes that are not an image
        // make decodeByteArray return null. Either way the view gets a null bitmap and shows
        // nothing.
        val verifyImageBitmap = try {
            val decodeArray = Base64.decode(img, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(decodeArray, 0, decodeArray.size)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        ivVerify!!.setImageBitmap(verifyImageBitmap)
        tvTitle.text = if (imageVerify.isSignIn) "每日可免费续时一天云手机" else "领取云手机"

        //点击验证码图片
        ClickUtils.applyGlobalDebouncing(ivVerify) {
            //重新获取验证码
            callback.reGetVerify()
        }

        //点击关闭按钮, 并关闭弹窗
        ivClose.setOnClickListener {
            dismissDialog()
        }

        //点击取消按钮, 并关闭弹窗
        btnCancel.setOnClickListener {
            dismissDialog()
        }

        //点击确定按钮
        ClickUtils.applyGlobalDebouncing(btnConfirm) {
            callback.callback(imageVerify.uuid, etVerify.text.toString())
        }

        setContentView(contentView, true, 0.8f)
    }

    fun resetVerifyImage(imageVerify: ImageVerify){
        // Before initView runs, ivVerify is null and this whole block is skipped, including
        // storing the new imageVerify.
        ivVerify?.run {
            this@ReceiveDeviceDialog.imageVerify = imageVerify
            val img = imageVerify.img
            val verifyImageBitmap = try {
                val decodeArray = Base64.decode(img, Base64.DEFAULT)
                BitmapFactory.decodeByteArray(decodeArray, 0, decodeArray.size)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            setImageBitmap(verifyImageBitmap)
        }
    }

    companion object {
        fun newInstance(mContext: Context, imageVerify: ImageVerify, callback: VerifyCallback) : ReceiveDeviceDialog {
            val dialog = ReceiveDeviceDialog(mContext)
            dialog.imageVerify = imageVerify
            dialog.callback = callback
            return dialog
        }

    }
}
