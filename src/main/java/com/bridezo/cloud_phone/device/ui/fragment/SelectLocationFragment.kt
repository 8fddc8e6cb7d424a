/*
 * Shows a bundled web page for picking a location. initData creates a CustomWebView over the
 * inflated layout, enables JavaScript, DOM storage and file access, and loads the page from the
 * app assets. The page reaches the app through a LocationInterface exposed as "Android".
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.widget.CustomWebView
import com.bridezo.cloud_phone.common.widget.LocationInterface
import com.bridezo.cloud_phone.mine.mvp.presenter.MinePresenter
import com.haife.mcas.base.BaseSupportFragment
import com.haife.mcas.di.component.AppComponent

//获取地理位置的webview
class SelectLocationFragment : BaseSupportFragment<MinePresenter>() {
    companion object{
        fun newInstance(): SelectLocationFragment {
            val fragment = SelectLocationFragment()
            return fragment
        }
    }

    /**
     * Left empty: nothing is injected for this fragment.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_select_location, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Added as a child of the root view, which must be a ViewGroup or the cast throws.
        val webView = CustomWebView(mContext)
        (view as ViewGroup).addView(
            webView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )

        webView.isClickable = true
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.allowFileAccess = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.defaultTextEncodingName = "utf-8"

        //设置自适应屏幕，两者合用
        webSettings.useWideViewPort = true
        webSettings.setSupportZoom(false)
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.loadWithOverviewMode = true
        webSettings.loadsImagesAutomatically = true

        // Registered before loadUrl, so the page's scripts can reach the object as window.Android
        // from the first load.
        webView.addJavascriptInterface(LocationInterface(), "Android")
        webView.loadUrl("file:///android_asset/gpsweb/gpsindex.html")
    }
}
