/*
 * Exercises the intelligent-SDK control screens under Robolectric by reaching them the way a user
 * does. The Volcengine screen for VE-0011 is opened, its device list switches to ZNY-0002, and the
 * activity the switch starts is built and waited on until its load dialog is gone. One stream
 * server serves the whole class through the companion object, so its frame log grows across tests,
 * and each test compares against a mark taken before it acts. setUp publishes the stream port and
 * SSL flag, seeds the sidebar menu and the phone, and loads the SDK. Every screen built goes into
 * opened and is closed after the test.
 */
package com.bridezo.cloud_phone.device.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.di.SdkLoadCallbackImpl
import com.blankj.utilcode.util.SPUtils
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ACApplication
import com.bridezo.cloud_phone.mine.MenuEnum
import com.bridezo.cloud_phone.mine.SidebarMenu
import com.bridezo.cloud_phone.mine.SidebarMenuData
import com.bridezo.cloud_phone.device.ui.activity.SwitchScreens.phonesOf
import com.bridezo.cloud_phone.device.ui.activity.SwitchScreens.veIntent
import com.bridezo.cloud_phone.testing.ScreenTestBase
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.smart.sdk.CloudPhoneSdk
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.sdk.CloudPhoneStreamServer

/**
 * The intelligent SDK's MVP control screens (ZNYControlActivity, ZNYFullControlActivity) as the
 * device switch opens them (DevicePresenter.switchCloudPhone from the Volcengine screen, by SP_USE_FILL_SCREEN),
 * after the SDK's load as the application runs it; their own jobs, against the backend and stream stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class ZNYControlActivityTest : ScreenTestBase() {

    /**
     * Controllers in the order open built them; closeScreens closes each one, and a test that
     * closes a screen itself removes it from here first so it is not closed twice.
     */
    private val opened = ArrayList<ActivityController<*>>()
    private val gson = Gson()

    companion object {
        // Kept in the companion so one server outlives single tests; setUp starts it on first use
        // and stopStream shuts it down after the last test of the class.
        private var stream: CloudPhoneStreamServer? = null

        @JvmStatic
        @AfterClass
        fun stopStream() {
            stream?.shutdown()
            // Cleared so that a later start in setUp builds a new server instead of reusing the
            // shut one.
            stream = null
        }
    }

    @Before
    fun setUp() {
        // Started only once per class, so stream.types() keeps frames from earlier tests; that is
        // why tests read sentSince(mark) instead of the whole log.
        if (stream == null) stream = CloudPhoneStreamServer.start(0)
        // The port is read back from the server and set again before every test, because
        // closeScreens clears this property afterwards.
        System.setProperty("cloudphone.sdk.stream.port", stream!!.port().toString())
        System.setProperty("cloudphone.sdk.ssl", "false")
        // The saved sidebar keeps every MenuEnum entry except PREV, NEXT, VOLUME_UP and
        // VOLUME_DOWN, stored as SidebarMenuData JSON under SIDEBAR_MENU.
        val menus = MenuEnum.values().filter { it != MenuEnum.PREV && it != MenuEnum.NEXT && it != MenuEnum.VOLUME_UP && it != MenuEnum.VOLUME_DOWN }
        SPUtils.getInstance().put("SIDEBAR_MENU", gson.toJson(SidebarMenuData(ArrayList(menus.map { SidebarMenu(it) }))))
        // VE-0011, with id 510 on the huoshan channel, is the phone openZny starts from before
        // switching.
        addPhone(server, 510L, "VE-0011", "huoshan")
        // what the application loads once the user has accepted the agreement
        ACApplication.isMainProcess = false
        CloudPhoneSdk.load(app, hashMapOf<String, Any>("loadCallback" to SdkLoadCallbackImpl(1)))
        // isMainProcess was forced to false just above, so this wait only passes once it reads
        // true again after this load.
        waitFor("SDK loaded") { ACApplication.isMainProcess }
    }

    @After
    fun closeScreens() {
        opened.forEach { close(it) }
        // Both properties are cleared so they do not carry over into other test classes run in the
        // same JVM.
        System.clearProperty("cloudphone.sdk.stream.port")
        System.clearProperty("cloudphone.sdk.ssl")
    }

    /**
     * The user leaves the screen: it stops the phone, then whatever the stream had in flight lands before it is gone.
     * A delay report the SDK posted before the stop can still land after onDestroy dropped the views (the screens'
     * binding accessor throws then, as in the first commit): that late callback is not part of these jobs.
     * The next screen starts only once the old stream is closed.
     */
    private fun close(screen: ActivityController<*>) {
        // Each step sits in runCatching so that a screen a test already finished or stopped cannot
        // break the rest of this teardown.
        runCatching { screen.get().finish(); screen.pause().stop() }
        // The pause and settle happen while the views still exist, before destroy below.
        Thread.sleep(300)
        settle()
        runCatching { screen.destroy() }
        // Three settle passes, each guarded, let late SDK callbacks run out after destroy without
        // failing the test.
        repeat(3) { runCatching { settle() } }
        // Waits up to 10_000 ms for the server to report no connections; the wait is guarded too,
        // so teardown goes on either way.
        runCatching { waitFor("stream closed", 10_000) { stream!!.connections.isEmpty() } }
        Thread.sleep(200)
    }

    /**
     * Builds whatever activity class the intent names, so one helper opens both the Volcengine
     * screen and whichever intelligent screen the switch chose; setup() takes it through create,
     * start and resume.
     */
    private fun <A : Activity> open(intent: Intent): A {
        // The cast to Class<A> is unchecked: a class that is not an A only fails where the caller
        // assigns the result.
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<A>, intent).setup()
        opened.add(controller)
        idle()
        return controller.get()
    }


    /** The intelligent screen the switch opens from the Volcengine one, once it plays. */
    private fun openZny(): Activity {
        val ve: VePhoneControlActivity = open(veIntent(app, server, "VE-0011"))
        // The screen's phone list gives the position of ZNY-0002 for the row clicked below.
        val phones = phonesOf(ve)
        // Tapping the device name opens the list whose rows live in rvDevice on the decor view.
        tap(ve.findViewById(R.id.tvDeviceName))
        row(ve.window.decorView.findViewById(R.id.rvDevice), phones.indexOfFirst { it.instanceCode == "ZNY-0002" }).performClick()
        var next: Intent? = null
        // nextStartedActivity hands out and removes the intent the switch started, so the loop
        // polls until one appears.
        waitFor("switch") { next = shadowOf(ve).nextStartedActivity; next != null }
        val zny: Activity = open(next!!)
        // The screen counts as connected once its private loadDialog field, read by reflection,
        // holds null.
        waitFor("connected") { zny.javaClass.getDeclaredField("loadDialog").apply { isAccessible = true }.get(zny) == null }
        return zny
    }

    /** What the app sent the phone's stream since mark. */
    private fun sentSince(mark: Int) = stream!!.types().drop(mark)

    @Test
    fun switchOpensTheScreenOfTheFillScreenSettingAndItPlays() {
        // Runs false then true in one test, so a ZNY screen of each class is opened against the
        // same stream server.
        for (full in listOf(false, true)) {
            SPUtils.getInstance().put("SP_USE_FILL_SCREEN", full)
            val zny = openZny()
            assertEquals(if (full) ZNYFullControlActivity::class.java else ZNYControlActivity::class.java, zny.javaClass)
            // The backend must have received a phone-connect request naming ZNY-0002.
            assertTrue(requests("sdk/instance/phone-connect").any { it.body.contains("ZNY-0002") })
            // Play is checked by a type-1002 frame in the stream log; the whole list serves as the
            // failure message.
            assertTrue(stream!!.types().toString(), stream!!.types().contains(1002))
            // Removed from opened before closing, so the second pass starts on a closed stream and
            // closeScreens does not close this screen again.
            close(opened.removeAt(opened.size - 1))
        }
    }

    @Test
    fun barKeysAndVolumeKeysGoToThePhone() {
        val zny = openZny()
        // The mark is taken after the screen connects, so frames sent while connecting are not
        // counted.
        val mark = stream!!.types().size
        tap(zny.findViewById(R.id.ivHome))
        tap(zny.findViewById(R.id.ivGoBack))
        tap(zny.findViewById(R.id.ivTaskList))
        zny.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        // home, back and the task list as full presses, volume up as its down and up: eight key frames (2106)
        waitFor("key frames") { sentSince(mark).count { it == 2106 } == 8 }
    }

    @Test
    fun qualityChoiceIsSentAndKeptForThisPhone() {
        // Fill screen is set so the switch opens ZNYFullControlActivity.
        SPUtils.getInstance().put("SP_USE_FILL_SCREEN", true)
        val zny = openZny()
        val mark = stream!!.types().size
        tap(zny.findViewById(R.id.btnVideoQuality))
        zny.window.decorView.findViewById<View>(R.id.tvSmoothly).performClick()
        idle()
        assertEquals("流畅", zny.findViewById<android.widget.TextView>(R.id.btnVideoQuality).text.toString())
        // The choice is stored as the int 1 under the phone's instance code.
        assertEquals(1, SPUtils.getInstance().getInt("ZNY-0002"))
        waitFor("stream profile") { 2104 in sentSince(mark) }
        // the 2104 frame's fields: fps, bitrate, width, height
        val profile = object : com.google.flatbuffers.Table() {
            // The root table's offset is the int at position 0 of the last 2104 payload; __reset
            // points the table at it.
            init { stream!!.lastPayload(2104).let { __reset(it.getInt(0), it) } }
            // Reads the int of field i through its vtable slot, which starts at byte 4 and steps
            // by 2: field 0 sits at 4 and field 3 at 10.
            fun field(i: Int) = bb.getInt(bb_pos + __offset(4 + 2 * i))
        }
        assertEquals(listOf(20, 1024, 432, 768), (0..3).map { profile.field(it) })
    }

    @Test
    fun clipboardSlotGoesToThePhone() {
        val zny = openZny()
        // The clipboard store is filled after the screen opens, with one slot holding hello,
        // before the tap opens the dialog that lists it.
        SPUtils.getInstance().put("SP_CLIP_BOARD_COUNT", 1)
        SPUtils.getInstance().put("SP_CLIP_BOARD_CONTENT", "hello")
        SPUtils.getInstance().put("SP_CLIP_BOARD_LOCK_CONTENT", "")
        val mark = stream!!.types().size
        tap(zny.findViewById(R.id.tvClipBoard))
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()!!
        // Clicking the enter icon of slot 0 sends that slot; the wait below looks for a type-2100
        // frame.
        row(dialog.findViewById(R.id.rv_clip_board), 0).findViewById<View>(R.id.id_clipboard_enter_icon).performClick()
        waitFor("clipboard frame") { 2100 in sentSince(mark) }
    }

    @Test
    fun screenshotFromTheBackendIsSavedToTheGallery() {
        // Storage permissions are granted before the screen opens, and the test then expects the
        // saved toast.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        SPUtils.getInstance().put("SP_USE_FILL_SCREEN", true)
        val zny = openZny()
        tap(zny.findViewById(R.id.tvScreenShoot))
        expectToast("截图已保存至相册中")
        // single() requires exactly one screenshot request, and its body must name ZNY-0002.
        assertTrue(requests("api/app/command/screenshot").single().body.contains("ZNY-0002"))
    }

    @Test
    fun autoRotateReconnectsThePhoneWhenTheScreenTurns() {
        SPUtils.getInstance().put("SP_USE_FILL_SCREEN", false)
        val zny = openZny()
        // The rotate control is tapped and settled before the mark, so only frames after the
        // configuration change count.
        tap(zny.findViewById(R.id.tvRotate))
        settle()
        val mark = stream!!.types().size
        // the screen lays itself out again and plays the phone on a fresh SDK
        zny.onConfigurationChanged(android.content.res.Configuration(zny.resources.configuration))
        waitFor("reconnected") { 1002 in sentSince(mark) }
    }

    @Test
    fun secondBackWithinTwoSecondsStopsThePhoneAndLeaves() {
        // The cast requires the non-fill screen class; back is pressed by calling
        // onBackPressedSupport directly.
        val zny = openZny() as ZNYControlActivity
        assertTrue(stream!!.connections.isNotEmpty())
        zny.onBackPressedSupport()
        expectToast("再返回一次退出操作云手机")
        // The first back only warns, and the screen keeps running.
        assertFalse(zny.isFinishing)
        zny.onBackPressedSupport()
        assertTrue(zny.isFinishing)
        waitFor("stream closed") { stream!!.connections.isEmpty() }
    }

    @Test
    fun withExitControlOffLeavingOnlyPauses() {
        // With EXIT_CONTROL false, stopping the screen must leave the stream connected.
        SPUtils.getInstance().put("EXIT_CONTROL", false)
        SPUtils.getInstance().put("SP_USE_FILL_SCREEN", true)
        val zny = openZny()
        // The last controller is the ZNY screen, built after the Volcengine one.
        val screen = opened.last()
        screen.pause().stop()
        settle()
        assertFalse(zny.isFinishing)
        assertTrue(stream!!.connections.isNotEmpty())
        screen.start().resume()
        idle()
        assertFalse(zny.isFinishing)
    }

    /** The SDK host as a relay to the backend stand-in whose phone-connect answer also lists a Unicom line (same stream server). */
    private fun sdkHostWithUnicomLine() {
        val relay = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
        // Forwards each request, with path and query kept, to the backend base URL.
        relay.createContext("/") { ex ->
            val request = Request.Builder().url(server.baseUrl().trimEnd('/') + ex.requestURI)
                .method(ex.requestMethod, if (ex.requestMethod == "GET") null else ex.requestBody.readAllBytes().toRequestBody("application/json".toMediaType()))
            var answer = OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
            // Only the phone-connect answer is changed; all others pass through as received.
            if (ex.requestURI.path == "/sdk/instance/phone-connect") {
                val json = gson.fromJson(answer, JsonObject::class.java)
                // Adds one CUCC line pointing at the same local stream server, so a switch to it
                // shows up in the same frame log.
                json.getAsJsonObject("data").add("subStreamInfoList", gson.toJsonTree(listOf(mapOf("ispCode" to "CUCC", "webSocketDomain" to "127.0.0.1", "webSocketPort" to stream!!.port()))))
                answer = json.toString()
            }
            val bytes = answer.toByteArray()
            // Always answers 200, with a length matching the bytes written.
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        relay.start()
        relays.add(relay)
        // The relay address is published as the SDK host.
        System.setProperty("cloudphone.sdk.host", "http://127.0.0.1:${relay.address.port}/")
    }

    private val relays = ArrayList<com.sun.net.httpserver.HttpServer>()

    @After
    fun stopRelays() = relays.forEach { it.stop(0) }

    @Test
    fun lineChosenFromThoseTheSdkReportedIsSwitchedToAndKept() {
        // The relay is set up before openZny so the screen's phone-connect goes through it.
        sdkHostWithUnicomLine()
        val zny = openZny()
        val line = zny.findViewById<android.widget.TextView>(R.id.tvServer)
        // The line label shows once the SDK reports its lines.
        waitFor("lines") { line.visibility == View.VISIBLE }
        assertEquals("默认", line.text.toString())
        // llDelay opens the list of backup lines.
        tap(zny.findViewById(R.id.llDelay))
        val mark = stream!!.types().size
        // Row 1 is the added Unicom line, after the default line at row 0.
        row(zny.window.decorView.findViewById(R.id.rvBackupServer), 1).performClick()
        idle()
        assertEquals("联通", line.text.toString())
        // The choice is stored under SP_BACKUP_SERVER_ followed by the instance code.
        assertEquals("cuLine", SPUtils.getInstance().getString("SP_BACKUP_SERVER_ZNY-0002"))
        // the SDK leaves the stream of the old line to play the chosen one
        waitFor("the chosen line plays") { 1002 in sentSince(mark) }
    }
}
