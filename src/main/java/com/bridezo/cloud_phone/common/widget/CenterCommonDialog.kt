/*
 * Wraps a layout chosen by the caller in a BaseDialog. newInstance stores the layout, the
 * outside-touch flag and the width fraction, and initView later passes them to setContentView.
 */
package com.bridezo.cloud_phone.common.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View

class CenterCommonDialog(mContext: Context) : BaseDialog(mContext) {

    private var layoutId: Int = 0
    private var canTouchOutside = true
    private var widthPercent = 0.8f

    fun getView(): View {
        return contentView
    }

    /**
     * Returns the same view as getView(), exposed as a property.
     */
    val customView: View get() {
        return contentView
    }
    /**
     * Use this factory, because the bare constructor leaves layoutId at 0, with no layout to
     * inflate.
     */
    companion object{
        fun newInstance(
            mContext: Context,
            layoutId: Int,
            canTouchOutside: Boolean = true,
            widthPercent: Float = 0.8f
        ): CenterCommonDialog {
            return CenterCommonDialog(mContext).apply {
                this.layoutId = layoutId
                this.canTouchOutside = canTouchOutside
                this.widthPercent = widthPercent
            }
        }
    }

    override fun initView() {
        setContentView(
            LayoutInflater.from(mContext).inflate(layoutId, null),
            canTouchOutside,
            widthPercent
        )
    }
}
