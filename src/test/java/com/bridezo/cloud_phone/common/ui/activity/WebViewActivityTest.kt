/*
 * Opens WebViewActivity with title-key and url extras and checks the title, the URL loaded and the
 * visibility of the share button. It calls the WebViewClient directly to see which links leave the
 * WebView, and calls the WebAppInterface registered as "android" to check the screens it starts
 * and the data those intents carry. A last test checks that back navigates inside the page while
 * it can and finishes the activity otherwise.
 */
package com.bridezo.cloud_phone.common.ui.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.utils.WebAppInterface
import com.bridezo.cloud_phone.testing.ScreenTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The in-app web page as the app opens it (title key or url extras) and its JS bridge. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    /**
     * Boolean extras stay Boolean and every other value is put as a string, e.g. "showShare" to
     * true versus "detailUrl" to a URL.
     */
    private fun open(vararg extras: Pair<String, Any>) = Robolectric.buildActivity(WebViewActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).apply {
            extras.forEach { (k, v) -> if (v is Boolean) putExtra(k, v) else putExtra(k, v.toString()) }
        }).setup().get()

    private fun WebViewActivity.web() = findViewById<WebView>(R.id.webView)
    private fun WebViewActivity.title() = findViewById<TextView>(R.id.tvTitle).text.toString()

    @Test
    fun titleKeysOpenTheirPages() {
        val agreement = open("title" to "agreement")
        assertEquals("用户协议", agreement.title())
        // The "agreement" key loads a fixed URL rather than one taken from the extras.
        assertEquals("http://static.cloudphone.example/app/user_agreement.html", shadowOf(agreement.web()).lastLoadedUrl)

        val detail = open("title" to "detail", "detailUrl" to "https://news.example/a1.html", "showShare" to true)
        assertEquals("详情", detail.title())
        assertEquals("https://news.example/a1.html", shadowOf(detail.web()).lastLoadedUrl)
        // The share button shows for a detail page opened with showShare; a page opened by url
        // without it is GONE.
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.tvRight).visibility)

        val page = open("title" to "活动", "url" to "https://h5.example/act")
        assertEquals("活动", page.title())
        assertEquals(View.GONE, page.findViewById<View>(R.id.tvRight).visibility)
    }

    @Test
    fun payLinksGoToTheSystemOthersStayInThePage() {
        val activity = open("title" to "vip")
        val client = shadowOf(activity.web()).webViewClient
        // A main-frame GET request for the given url, built so that the client can be called
        // directly.
        fun request(url: String) = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // A pay-scheme link returns true and is handed to the system as an ACTION_VIEW intent;
        // https returns false and stays in the WebView.
        assertTrue(client.shouldOverrideUrlLoading(activity.web(), request("weixin://wap/pay?prepayid=1")))
        val pay = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, pay.action)
        assertEquals("weixin://wap/pay?prepayid=1", pay.dataString)
        assertFalse(client.shouldOverrideUrlLoading(activity.web(), request("https://h5.example/next")))
    }

    @Test
    fun pageBridgeOpensBuyAndRenewScreens() {
        val activity = open("title" to "vip")
        // The bridge is looked up under the same name a page would use.
        val bridge = shadowOf(activity.web()).getJavascriptInterface("android") as WebAppInterface
        assertTrue(bridge.goBuyingPage("VIP2"))
        val buy = shadowOf(activity).nextStartedActivity
        assertEquals("com.bridezo.cloud_phone.device.ui.activity.DeviceActivity", buy.component!!.className)
        assertEquals("BUY_DEVICE_MAIN", buy.getStringExtra("EXTRA_KEY_FRAGMENT"))
        assertEquals("VIP2", buy.getStringExtra("vipCode"))

        // Device ids go to the renew screen as a long array extra.
        bridge.goRenewPage(longArrayOf(501, 502), "VIP1", "标准版", "baidu")
        val renew = shadowOf(activity).nextStartedActivity
        assertEquals("RENEW_CLOUD_PHONE", renew.getStringExtra("EXTRA_KEY_FRAGMENT"))
        assertEquals(listOf(501L, 502L), renew.getLongArrayExtra("deviceIds")!!.toList())

        assertTrue(bridge.openQQGroup("K1"))
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.startsWith("mqqopensdkapi://bizAgent/qm/qr?"))
        // without QQ installed nothing takes the link: the page is told so and the user sees why
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        assertFalse(bridge.openQQGroup("K1"))
        ScreenTestBase.waitFor("the QQ toast") { ScreenTestBase.toasted("您的手机尚未安装QQ") }
    }

    @Test
    fun backGoesBackInThePageThenCloses() {
        val activity = open("title" to "privacy")
        // While the WebView can go back, the back button navigates within the page and the
        // activity stays open.
        shadowOf(activity.web()).setCanGoBack(true)
        activity.findViewById<View>(R.id.ivBack).performClick()
        assertFalse(activity.isFinishing)
        shadowOf(activity.web()).setCanGoBack(false)
        activity.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(activity.isFinishing)
    }
}
