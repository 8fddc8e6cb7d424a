package com.bridezo.cloud_phone.common.widget

import android.content.Context
import android.webkit.WebView

/**
 *  Always reports itself as a text editor so that input methods can attach to it.
 */
class CustomWebView : WebView {

    constructor(mContext: Context) : super(mContext)

    /**
     * Returns true even when the focused page content is not editable.
     */
    override fun onCheckIsTextEditor(): Boolean {
        return true
    }
}
