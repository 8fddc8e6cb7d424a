/*
 * Bottom-anchored dialog whose content is inflated from the layout id passed to newInstance.
 * Callers reach the inflated views through customView or getView, and can learn of a cancel
 * through setCallback.
 */
package com.bridezo.cloud_phone.common.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.bridezo.cloud_phone.common.base.GroupCallback

class CommonBottomDialog(
    mContext: Context,
) : BaseDialog(mContext) {

    /**
     * Stays 0 unless newInstance sets it, and initView inflates from it.
     */
    private var layoutId: Int = 0
    private var callback: GroupCallback? = null

    companion object {
        fun newInstance(
            mContext: Context,
            layoutId: Int,
        ): CommonBottomDialog {
            val dialog = CommonBottomDialog(mContext)
            dialog.layoutId = layoutId
            return dialog
        }
    }

    val customView: View get() = contentView

    /**
     * Passes a BaseDialog cancel on to the callback, if one was set.
     */
    override fun onDialogCancel() {
        callback?.callback()
    }

    override fun initView() {
        setContentView(LayoutInflater.from(mContext).inflate(layoutId, null), true, BaseDialog.Gravity.BOTTOM)
    }

    fun getView(): View = contentView

    fun setCallback(callback: GroupCallback) {
        this.callback = callback
    }


}
