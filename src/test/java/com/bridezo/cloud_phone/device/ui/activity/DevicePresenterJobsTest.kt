/*
 * Robolectric tests that open the Volcengine and Huawei control screens with the extras the
 * presenter's switch puts. They drive the switch popup, sidebar menu and dialogs, then check the
 * screen started next, the engine's commands, toasts and the requests the backend recorded. setUp
 * stores a sidebar menu and adds three phones with ids 510 to 512. Each screen opened goes into
 * opened and each relay into relays, and closeScreens tears both down. relay() puts a local HTTP
 * server in front of the backend that forwards traffic but answers a queued path once with an
 * error code the backend never gives.
 */
package com.bridezo.cloud_phone.device.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.data.HWToken
import com.bridezo.cloud_phone.device.data.VeServerToken
import com.bridezo.cloud_phone.mine.MenuEnum
import com.bridezo.cloud_phone.mine.SidebarMenu
import com.bridezo.cloud_phone.mine.SidebarMenuData
import com.bridezo.cloud_phone.device.ui.activity.SwitchScreens.phonesOf
import com.bridezo.cloud_phone.device.ui.activity.SwitchScreens.veIntent
import com.bridezo.cloud_phone.testing.ScreenTestBase
import com.google.gson.Gson
import com.volcengine.phone.VePhoneEngine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/**
 * The DevicePresenter jobs of the per-vendor control screens (switch, restart, screenshot),
 * each screen started the way the presenter's switch starts it (deviceInfo, deviceId, device),
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DevicePresenterJobsTest : ScreenTestBase() {

    /**
     * Controllers of the screens opened by open() or by a test directly; closeScreens destroys
     * them in this order.
     */
    private val opened = ArrayList<ActivityController<*>>()
    private val gson = Gson()

    @Before
    fun setUp() {
        // Every MenuEnum except PREV, NEXT, VOLUME_UP and VOLUME_DOWN, so RESTART and SCREEN_SHOOT
        // are rows that menu() can find by enum.
        val menus = MenuEnum.values().filter { it != MenuEnum.PREV && it != MenuEnum.NEXT && it != MenuEnum.VOLUME_UP && it != MenuEnum.VOLUME_DOWN }
        // Stored as Gson JSON under SIDEBAR_MENU before any test opens a screen.
        SPUtils.getInstance().put("SIDEBAR_MENU", gson.toJson(SidebarMenuData(ArrayList(menus.map { SidebarMenu(it) }))))
        // the user's Volcengine and Huawei phones beside the seeded Baidu and intelligent ones
        listOf("huoshan" to "VE-0011", "huoshan" to "VE-0013", "huawei" to "HW-0010").forEachIndexed { i, (channel, code) ->
            addPhone(server, 510L + i, code, channel)
        }
    }

    @After
    fun closeScreens() {
        // runCatching stops one screen whose pause, stop or destroy throws from leaving the rest
        // open.
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        settle()
        // Stopped with no delay so their ports close before the next test.
        relays.forEach { it.stop(0) }
    }


    /** The Volcengine screen with the extras the presenter's switch puts. */
    private fun openVe(code: String): VePhoneControlActivity = open(veIntent(app, server, code))

    /**
     * Opens whatever activity class the intent names, so one helper serves both the Volcengine
     * screen and whichever screen a switch started; setup() takes it through create, start and
     * resume.
     */
    private fun <A : Activity> open(intent: Intent): A {
        // A is only what the caller expects: if the intent names another class, the mismatch shows
        // as a ClassCastException where the result is used.
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<A>, intent).setup()
        // Recorded before idle() can fail, so closeScreens still destroys it.
        opened.add(controller)
        idle()
        return controller.get()
    }


    /** Picks a phone in the switch popup under the device name. */
    private fun pick(activity: Activity, name: View, code: String) {
        // Read before the tap because phonesOf waits until the presenter has filled the screen's
        // list, which gives the row index for the code.
        val phones = phonesOf(activity)
        tap(name)
        val rv = activity.window.decorView.findViewById<RecyclerView>(R.id.rvDevice)
        // Assumes the popup lists phones in the same order as the screen's own list.
        row(rv, phones.indexOfFirst { it.instanceCode == code }).performClick()
        idle()
    }

    private fun switchedTo(activity: Activity): Intent {
        var next: Intent? = null
        // nextStartedActivity takes the intent off the shadow's queue, so a later call waits for a
        // newer start instead of returning this one.
        waitFor("next screen") { next = shadowOf(activity).nextStartedActivity; next != null }
        return next!!
    }

    @Test
    fun switchToAnotherChannelOpensItsScreenByTheFillScreenSetting() {
        // With fill-screen on, a Baidu or intelligent phone opens in ZNYFullControlActivity; the
        // relay test leaves it off and gets ZNYControlActivity.
        SPUtils.getInstance().put("SP_USE_FILL_SCREEN", true)
        val ve = openVe("VE-0011")
        pick(ve, ve.findViewById(R.id.tvDeviceName), "ZNY-0002")
        val next = switchedTo(ve)
        assertEquals(ZNYFullControlActivity::class.java.name, next.component!!.className)
        assertEquals("ZNY-0002", next.getStringExtra("deviceId"))
        assertEquals("ak-ZNY-0002", (next.getSerializableExtra("deviceInfo") as VeServerToken).ak)
        // single() also checks the token was asked exactly once on the Baidu-or-intelligent route.
        assertTrue(requests("api/app/command/baiduOrIntelligent/serverToken").single().body.contains("ZNY-0002"))
        assertTrue(ve.isFinishing)
    }

    @Test
    fun switchWithinTheChannelReconnectsInPlace() {
        val ve = openVe("VE-0011")
        pick(ve, ve.findViewById(R.id.tvDeviceName), "VE-0013")
        // Same channel: no new screen starts; the engine only records a start command for VE-0013
        // on the open screen.
        waitFor("reconnect") { VePhoneEngine.getInstance().commands().any { it.startsWith("start:VE-0013") } }
        assertEquals("云手机VE-0013", ve.findViewById<android.widget.TextView>(R.id.tvDeviceName).text.toString())
    }

    @Test
    fun screenRecreatedBySystemKeepsItsPhone() {
        // Built by hand instead of through open() so the controller is at hand for recreate().
        val controller = Robolectric.buildActivity(VePhoneControlActivity::class.java, veIntent(app, server, "VE-0011")).setup()
        opened.add(controller)
        idle()
        controller.recreate()
        idle()
        assertEquals("云手机VE-0011", controller.get().findViewById<android.widget.TextView>(R.id.tvDeviceName).text.toString())
    }

    /**
     * The app's base URL pointed at a relay to the backend stand-in that answers the next request of
     * a path in faults with its code instead (the stand-in gives neither 503 nor 110001 for any state).
     */
    private fun relay(): MutableMap<String, Pair<Int, String>> {
        // Written by the test thread and read by the server's handler thread, hence a concurrent
        // map; keys are paths without the leading slash.
        val faults = java.util.concurrent.ConcurrentHashMap<String, Pair<Int, String>>()
        // Port 0 lets the system pick a free port, read back when the base URL is set.
        val relay = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        relay.createContext("/") { ex ->
            val body = ex.requestBody.readAllBytes()
            // remove makes each fault one-shot: the first request on that path gets it and later
            // ones are forwarded.
            val fault = faults.remove(ex.requestURI.path.removePrefix("/"))
            val (status, answer) = if (fault != null) {
                val (code, msg) = fault
                // The fault goes out as HTTP 200 with the code in the JSON body, so 503 here is an
                // app-level code, not an HTTP status.
                200 to "{\"code\":$code,\"msg\":\"$msg\",\"data\":null}".toByteArray()
            } else {
                // requestURI starts with a slash and keeps any query, so the base URL's trailing
                // slash is trimmed to avoid a double one.
                val request = Request.Builder().url(server.baseUrl().trimEnd('/') + ex.requestURI)
                    .method(ex.requestMethod, if (ex.requestMethod == "GET") null else body.toRequestBody(ex.requestHeaders.getFirst("Content-Type")?.toMediaType()))
                ex.requestHeaders.getFirst("Authorization")?.let { request.header("Authorization", it) }
                // The backend's status code and body are passed back; its other headers are not.
                OkHttpClient().newCall(request.build()).execute().use { it.code to it.body!!.bytes() }
            }
            ex.sendResponseHeaders(status, answer.size.toLong())
            ex.responseBody.use { it.write(answer) }
        }
        relay.start()
        relays.add(relay)
        // The test calls this before opening the screen whose requests should pass through the
        // relay.
        System.setProperty("cloudphone.baseUrl", "http://127.0.0.1:${relay.address.port}/")
        return faults
    }

    private val relays = ArrayList<HttpServer>()

    @Test
    fun tokenAnswer110001ReloadsTheListAnd503IsRetriedOnTheCommonRoute() {
        val faults = relay()
        val ve = openVe("VE-0011")
        phonesOf(ve)
        // Counted before the fault so a reload shows as a rise in list requests.
        val lists = requests("api/app/instance/list").size
        // The next Volcengine token request answers 110001; the screen should show its message and
        // ask for the phone list again.
        faults["api/app/instance/serverToken"] = 110001 to "云手机已更换"
        pick(ve, ve.findViewById(R.id.tvDeviceName), "VE-0013")
        expectToast("云手机已更换")
        waitFor("list reloaded") { requests("api/app/instance/list").size > lists }

        // The Baidu-or-intelligent token route answers 503 once; the switch should then get the
        // token from the common route and still open ZNYControlActivity, since fill-screen is off.
        faults["api/app/command/baiduOrIntelligent/serverToken"] = 503 to "busy"
        pick(ve, ve.findViewById(R.id.tvDeviceName), "ZNY-0002")
        val next = switchedTo(ve)
        assertEquals(ZNYControlActivity::class.java.name, next.component!!.className)
        assertEquals("ak-ZNY-0002", (next.getSerializableExtra("deviceInfo") as VeServerToken).ak)
        assertTrue(requests("api/app/instance/serverToken").any { it.body.contains("ZNY-0002") })
    }

    /** The Huawei screen as the switch from the Volcengine one opens it. */
    private fun openHw(): HWCloudPhoneActivity {
        val ve = openVe("VE-0011")
        pick(ve, ve.findViewById(R.id.tvDeviceName), "HW-0010")
        val next = switchedTo(ve)
        // The Huawei token passed along must carry a session id beginning with s-.
        assertTrue((next.getSerializableExtra("deviceInfo") as HWToken).sessionId!!.startsWith("s-"))
        return open(next)
    }

    private fun menu(activity: Activity, menu: MenuEnum) {
        val rv = activity.findViewById<RecyclerView>(R.id.rvMenu)
        // Rows are found by enum in the adapter's data, so the position follows the menu list
        // stored in setUp.
        val position = (rv.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.indexOfFirst { (it as SidebarMenu).menu == menu }
        row(rv, position).performClick()
        idle()
    }

    @Test
    fun restartAfterConfirmGoesToTheBackend() {
        val hw = openHw()
        menu(hw, MenuEnum.RESTART)
        // Restart asks first; the command is sent only after the confirm button of the latest
        // dialog is clicked.
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.confirm_btn).performClick()
        expectToast("云手机将在一分钟内重启，期间无法操作！")
        assertTrue(requests("api/app/command/reboot").single().body.contains("HW-0010"))
    }

    @Test
    fun screenshotFromTheBackendIsSavedToTheGallery() {
        // Both storage permissions are granted before the screen opens, so the run does not depend
        // on a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val hw = openHw()
        menu(hw, MenuEnum.SCREEN_SHOOT)
        expectToast("截图已保存至相册中")
        assertTrue(requests("api/app/command/screenshot").single().body.contains("HW-0010"))
    }
}
