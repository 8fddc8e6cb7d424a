/*
 * Exposes newLocation to WebView JavaScript once registered; it parses the passed string as JSON
 * and prints parse failures.
 */
package com.bridezo.cloud_phone.common.widget

import android.webkit.JavascriptInterface
import org.json.JSONException
import org.json.JSONObject

class LocationInterface {

    /**
     * 接收网页传来的定位json数据并解析，解析结果未被使用
     */
    @JavascriptInterface
    fun newLocation(iid: String?) {
        try {
            val jsonObject = JSONObject(iid)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
