/*
 * Shows one web page in a WebView, picking both the page and the bar title from the intent's
 * "title" extra. Fixed keys map to fixed agreement pages with their own titles. "detail" takes the
 * detailUrl extra and may show a share button. Any other title takes the url extra and is
 * displayed as given. initData sets url before initWebView, because initWebView loads it and the
 * share click reads it. WeChat and Alipay scheme links are handed to other apps, and back steps
 * through page history first.
 */
package com.bridezo.cloud_phone.common.ui.activity

import com.bridezo.cloud_phone.common.utils.Utils

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.utils.ShareListenerAdapter
import com.bridezo.cloud_phone.common.utils.WebAppInterface
import com.bridezo.cloud_phone.databinding.ActivityWebViewBinding
import com.blankj.utilcode.util.ClickUtils
import com.king.frame.mvvmframe.base.BaseViewModel
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

class WebViewActivity : Hilt_WebViewActivity<BaseViewModel, ActivityWebViewBinding>() {
    private var url: String = ""
    /**
     * Records whether the last link checked in shouldOverrideUrlLoading was a WeChat or Alipay
     * scheme link.
     */
    private var isPay = false
    override fun getLayoutId(): Int = R.layout.activity_web_view

    override fun initData(savedInstanceState: Bundle?) {
        QMUIStatusBarHelper.setStatusBarLightMode(this) //通知栏文字颜色
        binding.ivBack.setOnClickListener {
            // The back icon follows the same history-first rule as the system back key.
            onBackPressed()
        }
        // The when both assigns url and yields the title text. A missing title extra falls to
        // else, where the !! on it throws.
        binding.tvTitle.text = when (intent.getStringExtra("title")) {
            "agreement" -> {
                url = "http://static.cloudphone.example/app/user_agreement.html"
                "用户协议"
            }
            "privacy" -> {
                url = "http://static.cloudphone.example/app/privacy_policy.html"
                "隐私政策"
            }
            "vip" -> {
                url = "http://static.cloudphone.example/app/vip.html"
                "服务协议"
            }
            "transfer" -> {
                url = "http://static.cloudphone.example/app/transfer_agreement.html"
                "转移协议"
            }
            "relief" -> {
                url = "http://static.cloudphone.example/app/disclaimer.html"
                "免责声明"
            }
            "emPower" -> {
                url = "http://static.cloudphone.example/app/auth_agreement.html"
                "授权协议"
            }
            "detail" -> {
                // The detail page requires the detailUrl extra, because !! throws without it.
                url = intent.getStringExtra("detailUrl")!!
                // The right text view becomes an icon-only share button only when showShare is
                // true, and it is hidden otherwise.
                binding.tvRight.visibility = if(intent.getBooleanExtra("showShare",false)){
                    binding.tvRight.text = ""
                    binding.tvRight.setCompoundDrawables(null, null,Utils.getDrawable(this,R.drawable.share_material_grey600_24dp),null)
                    View.VISIBLE
                }else{
                    View.GONE
                }
                "详情"
            }
            else -> {
                url = intent.getStringExtra("url")!!
                intent.getStringExtra("title")!!
            }
        }

        // Debounced so rapid taps open one share panel, which offers the current url as a link
        // card for WeChat, Moments, QQ and Qzone.
        ClickUtils.applyGlobalDebouncing(binding.tvRight) {
            val web = UMWeb(url)
            web.title = "“示例应用”新手教程"
            web.setThumb(UMImage(this, R.drawable.app_logo))
            web.description = "示例应用使用教程，这份自我介绍请收好！"
            ShareAction(this).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setCallback(ShareListenerAdapter(2)).open()
        }
        initWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val webSettings = binding.webView.settings
        // Pages are always fetched from the network, never from the cache.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true //设置此属性，可任意比例缩放
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(true)
        webSettings.useWideViewPort = true
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        // With wide viewport and overview mode, the page starts at 60 percent scale. Pinch zoom
        // still works, and no on-screen zoom buttons are shown.
        binding.webView.setInitialScale(60) //缩放等级
        webSettings.domStorageEnabled = true // 开启DOM
        webSettings.blockNetworkImage = false //加载图片
        // Lets secure pages still load some insecure http resources.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        initClient()
        // Page scripts reach WebAppInterface methods through the JavaScript object named android.
        binding.webView.addJavascriptInterface(WebAppInterface(this), "android")
        binding.webView.loadUrl(url)
    }

    private fun initClient() {
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
            }

            override fun onLoadResource(view: WebView, url: String) {
                super.onLoadResource(view, url)
            }

            override fun onReceivedError(
                    view: WebView,
                    errorCode: Int,
                    description: String,
                    failingUrl: String
            ) {
            }

            override fun shouldOverrideUrlLoading(
                    webView: WebView,
                    webResourceRequest: WebResourceRequest
            ): Boolean {
                try {
                    if (webResourceRequest.url.toString().contains("weixin://") || webResourceRequest.url.toString()
                                    .contains("alipays://")
                    ) {
                        isPay = true
                        val intent = Intent()
                        intent.action = "android.intent.action.VIEW"
                        intent.data = webResourceRequest.url
                        startActivity(intent)
                        return true
                    }
                } catch (e: Exception) {
                    return true
                }
                isPay = false
                return super.shouldOverrideUrlLoading(webView, webResourceRequest)
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The loading overlay hides once progress reaches 100.
                if (newProgress == 100) {
                    binding.llLoading.visibility = View.GONE
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // Fixed titles win. The page's own title fills the bar only when the chosen title
                // is empty, for example when the title extra is an empty string.
                if (binding.tvTitle.text.isNullOrEmpty()) {
                    binding.tvTitle.text = title
                }
            }
        }
    }

    /**
     * Goes back in WebView history when possible, and closes the activity only when no history is
     * left.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }
}
