/*
 * Shows a web page under its own title bar and answers the page's file-upload requests.
 * onShowFileChooser stores the page's callback and offers two choices. Either choice requests a
 * runtime permission through RxPermissions, then starts a picker for a result. deliver() answers
 * the callback with the picked Uri, or with null on refusal, cancel or no result, and then drops
 * it. Back walks the web history before leaving the screen.
 */
package com.bridezo.cloud_phone.common.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.databinding.ActivityCustomerServiceBinding
import com.king.frame.mvvmframe.base.BaseActivity
import com.king.frame.mvvmframe.base.BaseViewModel
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * 联系客服: the web chat page, opened without extras by the control screens, pay results, DeviceUtils.checkVipCode
 * and AppFactory. Files the page asks for come from the camera or from storage, each behind its permission.
 */
class CustomerServiceActivity : BaseActivity<BaseViewModel, ActivityCustomerServiceBinding>() {

    private val rxPermissions by lazy { RxPermissions(this) }
    /**
     * At most one chooser is pending; the page keeps waiting until its callback gets a value, so
     * every path must end in deliver().
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun getLayoutId(): Int = R.layout.activity_customer_service

    override fun initData(savedInstanceState: Bundle?) {
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        binding.clTitle.tvTitle.text = "联系客服"
        binding.clTitle.ivBack.setOnClickListener(CustomerServiceClickListener(this, 2))
        initClient()
        // Settings and clients are set before loadUrl, so the first load already runs with
        // JavaScript and the file chooser.
        binding.webView.loadUrl(URL)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initClient() {
        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
            // LOAD_NO_CACHE makes every visit fetch the page from the network.
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams?
            ): Boolean {
                // A still-pending request is answered with null before the new callback replaces
                // it, so the earlier one is not left open.
                filePathCallback?.onReceiveValue(null)
                filePathCallback = callback
                // Item index 0 takes the camera path and any other index takes the storage path;
                // cancelling the dialog answers the page with null.
                AlertDialog.Builder(this@CustomerServiceActivity)
                    .setItems(arrayOf("拍照", "从相册选择")) { _, which ->
                        if (which == 0) onCameraOptionClick(this@CustomerServiceActivity, null)
                        else onStorageOptionClick(this@CustomerServiceActivity, null)
                    }
                    .setOnCancelListener { deliver(null) }
                    .show()
                // Returning true tells WebView the app will answer the callback itself.
                return true
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun pick(permission: String, intent: Intent) {
        rxPermissions.request(permission).subscribe {
            // A granted permission starts the picker; a denied one answers the page with null at
            // once.
            if (it) startActivityForResult(intent, REQUEST_FILE) else deliver(null)
        }
    }

    private fun deliver(result: Array<Uri>?) {
        filePathCallback?.onReceiveValue(result)
        filePathCallback = null
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_FILE) {
            // Only RESULT_OK with a data Uri gives a one-element array; a cancel, or a result that
            // carries no data Uri, gives null.
            deliver(data?.data?.takeIf { resultCode == RESULT_OK }?.let { arrayOf(it) })
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }

    companion object {
        const val URL = "http://static.cloudphone.example/app/customer_service.html"
        /**
         * Both pickers share this request code, so onActivityResult treats their results the same
         * way.
         */
        private const val REQUEST_FILE = 10010

        @JvmStatic
        fun onCameraOptionClick(activity: CustomerServiceActivity, view: View?) =
            activity.pick(Manifest.permission.CAMERA, Intent(MediaStore.ACTION_IMAGE_CAPTURE))

        @JvmStatic
        fun onStorageOptionClick(activity: CustomerServiceActivity, view: View?) =
            activity.pick(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
            )

        /**
         * Goes through onBackPressed, so this path also steps back in the web history first.
         */
        @JvmStatic
        fun onBackClick(activity: CustomerServiceActivity, view: View?) = activity.onBackPressed()
    }
}
