/*
 * Shows a reminder dialog built from a ReminderData, in one of two modes: a text panel with title
 * and content, or a remote image loaded with rounded corners and sized to the screen width.
 * initView inflates the layout and picks the mode by whether imageUrl is empty. It then wires the
 * close icon, the image and the jump button, and hands the view to BaseDialog through
 * setContentView. A tap on the image goes through handlerActivityClick. The jump button opens
 * DeviceActivity only when activityType is 4, and both then dismiss the dialog.
 */
package com.bridezo.cloud_phone.common.widget

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ReminderData
import com.bridezo.cloud_phone.common.utils.handlerActivityClick
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

/**
 * The reminder is kept as a property because the click handlers read it after initView has
 * returned.
 */
class ReminderDialog(mContext: Context, private val reminder: ReminderData) :
    BaseDialog(mContext) {

    override fun initView() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_reminder, null)
        val nsvReminder: MaxHeightNestedScrollView = view.findViewById(R.id.nsvReminder)
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvContent: TextView = view.findViewById(R.id.tvContent)
        val btnJump = view.findViewById<QMUIRoundButton>(R.id.btnJump)
        val ivReminder =
            view.findViewById<ImageView>(R.id.ivReminder)
        // A null or empty imageUrl selects text mode, where the jump button appears only for
        // activityType 4.
        if (reminder.imageUrl.isNullOrEmpty()) {
            tvTitle.text = reminder.title
            tvContent.text = reminder.content
            nsvReminder.visibility = View.VISIBLE
            btnJump.visibility =
                if (reminder.activityType == 4) View.VISIBLE else View.GONE
            ivReminder.visibility = View.VISIBLE
        } else {
            nsvReminder.visibility = View.GONE
            ivReminder.visibility = View.VISIBLE
            val radius = 10
            // The corner radius is 10 pixels and is applied to the bitmap before it reaches the
            // target.
            val options = RequestOptions.bitmapTransform(RoundedCorners(radius))
            Glide.with(mContext)
                .asBitmap()
                .load(reminder.imageUrl)
                .apply(options)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Scale the image to 80% of the screen width, keeping its aspect ratio
                        val targetWidth = (ScreenUtils.getAppScreenWidth() * 0.8).toInt()
                        val imageWidth = resource.width
                        val imageHeight = resource.height
                        Utils.showLog("width:$imageWidth,height:$imageHeight")
                        // The cast requires ivReminder's parent to be a FrameLayout, or it throws
                        // ClassCastException.
                        val layoutParams =
                            ivReminder.layoutParams as FrameLayout.LayoutParams
                        layoutParams.width = targetWidth
                        // Multiplying before dividing keeps integer precision. On a 1080-pixel
                        // screen the target width is 864, so a 600x300 image gets a height of
                        // 864*300/600 = 432.
                        layoutParams.height = targetWidth * imageHeight / imageWidth
                        ivReminder.layoutParams = layoutParams
                        ivReminder.setImageBitmap(resource)
                        ivReminder.visibility = View.VISIBLE
                    }
                })
        }

        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismissDialog()
        }

        // Global debouncing drops rapid repeat taps; the activity is handled first, and the dialog
        // is dismissed after.
        ClickUtils.applyGlobalDebouncing(ivReminder) {
            handlerActivityClick(reminder.url, reminder.activityType, reminder.vipCode, mContext, reminder.lowVersion)
            dismissDialog()
        }

        // The dialog is dismissed for every activityType, but DeviceActivity starts only for type
        // 4.
        ClickUtils.applyGlobalDebouncing(btnJump) {
            if (reminder.activityType == 4) {
                val intent = Intent(mContext, DeviceActivity::class.java)
                intent.putExtra("EXTRA_KEY_FRAGMENT", "BUY_DEVICE_MAIN")
                intent.putExtra("vipCode", "VIP1")
                intent.putExtra("buyNew", true)
                mContext.startActivity(intent)
            }
            dismissDialog()
        }

        // This runs last, so the view is fully wired before BaseDialog displays it.
        setContentView(view, true, false, 0.8f, BaseDialog.Gravity.CENTER_CUSTOM)

    }

}
