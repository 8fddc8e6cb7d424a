/*
 * Opens CloudPhoneControlActivity for phones of each vendor channel with the intent the home
 * list's own calls build, drives its controls and checks what the backend and the vendor SDK
 * objects recorded. A single backend and stream server serve the whole class from the companion
 * object. setUp points the SDKs at them through system properties, builds a CloudPhoneViewModel
 * over the app's own Retrofit providers, logs in through SPUtils and adds phones of the other
 * channels. intentFor asks the view model for the phone list and builds the launch intent, and
 * open records every controller in `opened`. tearDown finishes and destroys those screens, clears
 * the properties and wipes preferences before the next test.
 */
package com.bridezo.cloud_phone.device.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SPUtils
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ui.activity.CustomerServiceActivity
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.mine.MenuEnum
import com.bridezo.cloud_phone.mine.SidebarMenu
import com.bridezo.cloud_phone.mine.SidebarMenuData
import com.bridezo.cloud_phone.mvvm.repository.CloudPhoneRepository
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel
import com.bridezo.cloud_phone.mvvm.viewmodel.connectPhone
import com.bridezo.cloud_phone.testing.ScreenTestBase.Companion.addPhone
import com.bridezo.cloud_phone.testing.ScreenTestBase.Companion.idle
import com.bridezo.cloud_phone.testing.ScreenTestBase.Companion.settle
import com.bridezo.cloud_phone.testing.ScreenTestBase.Companion.toast
import com.bridezo.cloud_phone.testing.ScreenTestBase.Companion.waitFor
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.huawei.cloudphone.jniwrapper.JNIWrapper
import com.king.frame.mvvmframe.data.datasource.DefaultDataSource
import com.nortetec.commonplaysdk.BgsSdk
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2
import com.smart.sdk.CloudPhoneSdk
import com.king.frame.mvvmframe.di.module.ConfigModule
import com.king.frame.mvvmframe.di.module.HttpModule
import com.tencent.tcr.sdk.api.view.TcrRenderView
import com.tencent.tcr.sdk.plugin.impl.TcrSdkPlugin
import com.volcengine.cloudcore.common.mode.CameraId
import com.volcengine.phone.VePhoneEngine
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import standin.backend.BackendServer
import standin.sdk.CloudPhoneStreamServer
import standin.sdk.TcrHostServer

/**
 * The control screen as the home list opens it (the app's own connect call builds the
 * intent: deviceTag, deviceInfo<tag>, deviceId, device), one test a job, against the backend
 * stand-in and the vendor SDK stand-ins, which record what the app sent.
 */
@RunWith(RobolectricTestRunner::class)
class CloudPhoneControlActivityTest {

    /**
     * Throws NullPointerException if used before setUp starts the backend or after stopBackend.
     */
    private val server get() = backend!!
    /**
     * Rebuilt in every setUp, so its LiveData start out empty in each test.
     */
    private lateinit var vm: CloudPhoneViewModel
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Preferences the screen reads and writes; tearDown clears them after each test.
     */
    private val sp get() = SPUtils.getInstance()
    private val ve get() = VePhoneEngine.getInstance()

    companion object {
        /** One backend for the class: the vendor SDKs keep the host they were first loaded with. */
        private var backend: BackendServer? = null
        /** The intelligent SDK's stream server (plain ws://, so the SDK is told useSSL=false). */
        private var stream: CloudPhoneStreamServer? = null

        // JUnit 4 needs @AfterClass methods to be static; a companion function is static only with
        // @JvmStatic.
        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // Nulled after stopping, so a later class run would start fresh servers.
            backend?.stop()
            backend = null
            stream?.shutdown()
            stream = null
        }
    }

    @Before
    fun setUp() {
        // Adds an accelerometer to Robolectric's sensor manager, so getDefaultSensor in shake
        // finds one.
        shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        // Port 0 lets the system pick a free port; the chosen port is read back through port() and
        // baseUrl().
        if (backend == null) backend = BackendServer.start(0)
        if (stream == null) stream = CloudPhoneStreamServer.start(0)
        // Set again in every test, because tearDown clears these properties.
        System.setProperty("cloudphone.sdk.stream.port", stream!!.port().toString())
        System.setProperty("cloudphone.sdk.ssl", "false")
        System.setProperty("cloudphone.baseUrl", server.baseUrl())
        System.setProperty("cloudphone.sdk.host", server.baseUrl())
        // Calls the same providers the app's DI module uses to build the Retrofit client the view
        // model talks to.
        val config = ConfigModule.provideConfigModuleBuilder(app)
        val retrofit = HttpModule.provideRetrofit(ConfigModule.provideBaseUrl(config), HttpModule.provideOkHttpClient(config), HttpModule.provideGson())
        vm = CloudPhoneViewModel(CloudPhoneRepository(DefaultDataSource(retrofit)), app)
        // A login token the server issues for the seeded user, stored where the app keeps its
        // token.
        sp.put("SP_LOGIN_TOKEN", server.tokenFor("13800000001"))
        sp.put("SP_USER_UUID", "u-1001")
        // what the application loads once the user has accepted the agreement
        BgsSdk.preLoad(app, HashMap<String, Any>())
        CloudPhoneSdk.load(app, HashMap<String, Any>())
        // Every menu except PREV, NEXT and the two volume items goes into the sidebar, saved as
        // JSON under SIDEBAR_MENU; menu() later looks items up in that list.
        val menus = MenuEnum.values().filter { it != MenuEnum.PREV && it != MenuEnum.NEXT && it != MenuEnum.VOLUME_UP && it != MenuEnum.VOLUME_DOWN }
        sp.put("SIDEBAR_MENU", Gson().toJson(SidebarMenuData(ArrayList(menus.map { SidebarMenu(it) }))))
        // phones of the other channels, like the user's Baidu phone
        listOf("huawei" to "HW-0010", "huoshan" to "VE-0011", "tengxun" to "TX-0012").forEachIndexed { i, (channel, code) ->
            if (server.state().getAsJsonArray("phones").any { it.asJsonObject.get("instanceCode").asString == code }) return@forEachIndexed
            addPhone(server, 510L + i, code, channel)
        }
    }

    @After
    fun tearDown() {
        // the sessions' follow-ups after the first frame (500 ms) run while the screen is still open
        Thread.sleep(700)
        settle()
        // the user leaves each screen before another one opens (the SDKs play one phone at a time)
        opened.forEach { runCatching { it.get().finish(); it.pause().stop().destroy() } }
        settle()
        System.clearProperty("cloudphone.baseUrl")
        System.clearProperty("cloudphone.sdk.host")
        System.clearProperty("cloudphone.sdk.stream.port")
        System.clearProperty("cloudphone.sdk.ssl")
        // Wipes token, menus, quality and clipboard settings so they do not pass to the next test.
        sp.clear()
    }

    private fun until(what: String, condition: () -> Boolean) = waitFor(what, condition = condition)

    /**
     * Asks the view model for the user's phones and waits for the LiveData to hold them.
     */
    private fun phones(): ArrayList<CloudPhone> {
        vm.requestMineCloudPhones(0)
        until("phone list") { vm.minePhoneLiveData.value != null }
        return vm.minePhoneLiveData.value!!.cloudPhones
    }

    /** The home list's open-phone call; Volcengine phones get the same extras from the list's own token observer. */
    private fun intentFor(code: String): Intent {
        val list = phones()
        val position = list.indexOfFirst { it.instanceCode == code }
        val phone = list[position]
        // Volcengine phones take their token from openDevice and get deviceTag "04"; every other
        // channel goes through connectPhone.
        if (phone.channelCode == "huoshan") {
            vm.openDevice(position, code)
            until("server token") { vm.serverTokenLiveData.value != null }
            return Intent(app, CloudPhoneControlActivity::class.java)
                .putExtra("deviceId", code).putExtra("device", phone)
                .putExtra("deviceInfo04", vm.serverTokenLiveData.value!!.hsServerTokenVo).putExtra("deviceTag", "04")
        }
        // A bare activity stands in for the home screen; connectPhone starts the control screen
        // from it, and that started intent is captured.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        vm.connectPhone(home, position, "", phone)
        var started: Intent? = null
        // The screen may start only after network work, so the test polls; each read of
        // nextStartedActivity takes the intent off the queue.
        until("control screen started") { started = shadowOf(home).nextStartedActivity; started != null }
        return started!!
    }

    /**
     * Every controller opened in a test, so tearDown can close each one; a test that builds a
     * controller itself adds it here too.
     */
    private val opened = ArrayList<ActivityController<*>>()

    private fun open(code: String): ActivityController<CloudPhoneControlActivity> =
        Robolectric.buildActivity(CloudPhoneControlActivity::class.java, intentFor(code)).setup().also { opened.add(it) }

    /**
     * Treats a null loadDialog as connected.
     */
    private fun connected(activity: CloudPhoneControlActivity) = until("connected") { activity.loadDialog == null }

    private fun openVe(): CloudPhoneControlActivity = open("VE-0011").get().also { connected(it) }

    private fun menu(activity: CloudPhoneControlActivity, menu: MenuEnum) {
        // first throws NoSuchElementException for a menu left out of SIDEBAR_MENU in setUp.
        val position = (0 until activity.binding.rvMenu.adapter!!.itemCount).first {
            ((activity.binding.rvMenu.adapter as com.bridezo.cloud_phone.device.ui.SidebarMenusAdapter).data[it] as SidebarMenu).menu == menu
        }
        // A 20000 px tall layout gives every row a view holder; off-screen rows would otherwise
        // make findViewHolderForAdapterPosition return null.
        layOut(activity.binding.rvMenu, 20000)
        activity.binding.rvMenu.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * Measures the view at exactly 1080 by height and lays it out, so a RecyclerView binds its
     * rows without a real window.
     */
    private fun layOut(view: View, height: Int) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, height)
    }

    /**
     * Depth-first search that returns the first view of the given type, starting with root itself.
     */
    private fun <T : View> find(root: View, type: Class<T>): T? {
        if (type.isInstance(root)) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type)?.let { return it }
        return null
    }

    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog()!!.findViewById<TextView>(id).text.toString()

    /**
     * Each call removes and returns the next intent the activity started, or null when there is
     * none.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity

    private fun expectToast(text: String) = until("toast $text") { toast() == text }

    /** What the open Tencent screen's TCR session sent on one of its data channels (the WebRTC stand-in keeps it). */
    private fun tcrSent(label: String): List<JSONObject> =
        TcrSdkPlugin.getInstance().tcrSession!!.peerConnectionClient.dataChannels[label]!!.sent().map { JSONObject(Charsets.UTF_8.decode(it.data.duplicate()).toString()) }

    private fun openTencent(): CloudPhoneControlActivity = open("TX-0012").get().also { connected(it) }

    // Connect and play, per channel
    @Test
    fun volcenginePhonePlaysWithItsKeysAndShowsTheDelay() {
        val activity = openVe()
        // The start command names the instance code first, followed by the profile.
        assertTrue(ve.commands().toString(), ve.commands().any { it.startsWith("start:VE-0011,profile=15310") })
        // sound is on unless the user turned it off, and an empty clipboard sends nothing
        until("sound") { ve.commands().contains("muteAudio:false") }
        // The literal "clipboard:null" would appear if the empty clipboard had been sent.
        assertFalse(ve.commands().toString(), ve.commands().contains("clipboard:null"))
        // The SDK's video view is the container's one child.
        assertEquals(1, activity.binding.mSdkView03.childCount)
        assertTrue(activity.binding.tvDelay.text.endsWith("ms"))
        assertEquals("云手机VE-0011", activity.binding.tvDeviceName.text.toString())
    }

    @Test
    fun tencentPhoneJoinsItsInstanceAndPlays() {
        val activity = openTencent()
        val host = TcrHostServer.shared().requests()
        // The join is a POST /play to the TCR host that names the instance.
        assertTrue(host.toString(), host.any { it.startsWith("POST /play ") && it.contains("\"AndroidInstanceId\":\"TX-0012\"") })
        assertTrue(activity.binding.mSdkView03.getChildAt(0) is TcrRenderView)
    }

    @Test
    fun tencentPhoneWhoseTokenTheHostRefusesShowsTheConnectError() {
        // The intent is built first, so the backend hands out a token while the host still accepts
        // it; the revoke then makes the connect fail.
        val intent = intentFor("TX-0012")
        // the TCR host no longer takes the token the backend handed out for this phone
        TcrHostServer.shared().revoke("TX-0012")
        opened.add(Robolectric.buildActivity(CloudPhoneControlActivity::class.java, intent).setup())
        // The connect error dialog ends its message with the host's error code.
        until("connect error") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.content)?.text?.endsWith("错误代码:104007") == true }
    }

    @Test
    fun tencentBarKeysGoOnTheSessionsInputChannel() {
        val activity = openTencent()
        activity.binding.ivHome.performClick()
        activity.binding.ivGoBack.performClick()
        activity.binding.ivTaskList.performClick()
        // Key-down messages on the "km" channel, in the order they were sent.
        val pressed = { tcrSent("km").filter { it.getString("type") == "keyboard" && it.getBoolean("down") }.map { it.getInt("key") } }
        until("keys sent") { pressed().size >= 3 }
        // The last three key codes are in tap order: home, back, task list.
        assertEquals(listOf(172, 158, 139), pressed().takeLast(3))
    }

    @Test
    fun tencentQualityChoiceAsksTheStreamForItsProfile() {
        val activity = openTencent()
        activity.binding.btnVideoQuality.performClick()
        activity.window.decorView.findViewById<View>(R.id.tvSmoothly).performClick()
        val profiles = { tcrSent("ack").map { it.getJSONObject("data") }.filter { it.getString("type") == "res_mode" } }
        until("profile sent") { profiles().isNotEmpty() }
        val profile = profiles().last()
        // The smooth choice asks for 20 fps at 1024 to 1536 bitrate and is stored as 1 under the
        // instance code.
        assertEquals(listOf(20, 1024, 1536), listOf(profile.getInt("fps"), profile.getInt("min_bitrate"), profile.getInt("max_bitrate")))
        assertEquals(1, sp.getInt("TX-0012"))
    }

    @Test
    fun huaweiPhoneStartsWithTheSessionOfItsToken() {
        val activity = open("HW-0010").get()
        val surface = find(activity.binding.mSdkView03, SurfaceView::class.java)!!
        // Robolectric's SurfaceView never creates a surface itself, so the test calls
        // surfaceCreated on the fake holder's callbacks to let the Huawei session start.
        shadowOf(surface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(surface.holder) }
        connected(activity)
        // The session id from the phone's token reaches the native config.
        assertTrue(JNIWrapper.conf().toString(), JNIWrapper.conf()["session_id"]!!.startsWith("s-"))
    }

    @Test
    fun baiduPhoneAsksTheSdkHostForItsStream() {
        open("BD-0001")
        // A Baidu phone asks the backend's SDK host for its stream connection.
        until("cloud-phone-connect") { server.requests().any { it.path == "/sdk/instance/cloud-phone-connect" } }
    }

    @Test
    fun intelligentPhoneConnectsToTheStreamTheSdkHostNames() {
        connected(open("ZNY-0002").get())
        assertTrue(server.requests().any { it.path == "/sdk/instance/phone-connect" && it.body.contains("ZNY-0002") })
        // The stream server received a message of type 1000 from the SDK.
        assertTrue(stream!!.types().toString(), stream!!.types().contains(1000))
    }

    @Test
    fun podExitShowsTheMappedErrorAndItsConfirmLeaves() {
        val activity = openVe()
        // The SDK reports that the pod exited with code 40006; the screen shows that code's mapped
        // message.
        ve.remoteExit(40006, "expired")
        idle()
        assertEquals("云手机已到期!", dialogText(R.id.content))
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.confirm).performClick()
        assertTrue(activity.isFinishing)
    }

    // Remote keys
    @Test
    fun barKeysAndVolumeKeysGoToThePhone() {
        val activity = openVe()
        activity.binding.ivHome.performClick()
        activity.binding.ivGoBack.performClick()
        activity.binding.ivTaskList.performClick()
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        // The bar keys go out in tap order, then 24, KeyEvent.KEYCODE_VOLUME_UP, from onKeyDown.
        assertEquals(listOf("key:3", "key:4", "key:187", "key:24"), ve.commands().filter { it.startsWith("key:") }.takeLast(4))
    }

    // Picture quality
    @Test
    fun qualityChoiceIsSentAndKeptForThisPhone() {
        val activity = openVe()
        activity.binding.btnVideoQuality.performClick()
        val decor = activity.window.decorView
        decor.findViewById<View>(R.id.tvSmoothly).performClick()
        // The smooth choice sends profile 11103, is stored as 1 under the instance code and shows
        // as the button's label.
        assertTrue(ve.commands().contains("profile:11103"))
        assertEquals(1, sp.getInt("VE-0011"))
        assertEquals("流畅", activity.binding.btnVideoQuality.text.toString())
    }

    // Network line (Baidu; the lines arrive in the Baidu SDK's JSON)
    @Test
    fun lineChosenFromThoseTheSdkReportedIsSwitchedToAndKept() {
        val activity = open("BD-0001").get()
        // Called directly as the SDK would call it, with the lines it reports in JSON.
        activity.onBackupServer("{\"default\":1,\"cuLine\":0,\"ctLine\":0}")
        assertEquals("默认", activity.binding.tvServer.text.toString())
        activity.binding.llDelay.performClick()
        val rv = activity.window.decorView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvBackupServer)
        layOut(rv, 2000)
        // Row 1 is the Unicom line; picking it stores cuLine under the phone's key and tells the
        // SDK to switch.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("联通", activity.binding.tvServer.text.toString())
        assertEquals("cuLine", sp.getString("SP_BACKUP_SERVER_BD-0001"))
        assertTrue(PlayMCISdkManagerV2.sent().contains("switchBackupServer cuLine"))
    }

    @Test
    fun intelligentLineSwitchPlaysTheChosenLine() {
        val activity = open("ZNY-0002").get().also { connected(it) }
        // the SDK reports a Unicom line beside the default one
        activity.onBackupServer("{\"default\":1,\"cuLine\":0}")
        // The message count before the switch, so only messages that arrive after it are checked.
        val mark = stream!!.types().size
        activity.binding.llDelay.performClick()
        val rv = activity.window.decorView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvBackupServer)
        layOut(rv, 2000)
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("联通", activity.binding.tvServer.text.toString())
        // the SDK leaves the old line's stream and starts the chosen one's
        until("the chosen line plays") { 1002 in stream!!.types().drop(mark) }
    }

    // Cloud clipboard
    @Test
    fun clipboardSlotGoesToThePhone() {
        val activity = openTencent()
        // Set after the screen opens but before the clipboard dialog reads them.
        sp.put("SP_CLIP_BOARD_COUNT", 1)
        sp.put("SP_CLIP_BOARD_CONTENT", "hello")
        sp.put("SP_CLIP_BOARD_LOCK_CONTENT", "")
        clipboardRow(activity, 0).findViewById<View>(R.id.id_clipboard_enter_icon).performClick()
        idle()
        // The enter icon sends slot 0's text through the TCR host's SendClipboard call, naming the
        // instance.
        until("clipboard sent") { TcrHostServer.shared().requests().any { it.startsWith("POST /SendClipboard ") && it.contains("TX-0012") && it.contains("hello") } }
    }

    @Test
    fun clipboardTextsAreKeptWhenTheDialogCloses() {
        clipboardRow(openVe(), 1).findViewById<android.widget.EditText>(R.id.id_clipboard_content_et).setText("kept")
        ShadowDialog.getLatestDialog()!!.dismiss()
        idle()
        // Closing the dialog saves all three slots as a JSON array; only slot 1 was filled.
        assertEquals("[\"\",\"kept\",\"\"]", sp.getString("SP_CLIP_BOARD_CONTENT"))
    }

    private fun clipboardRow(activity: CloudPhoneControlActivity, position: Int): View {
        // Opens the clipboard dialog from the sidebar, then lays out its list so the row has a
        // view holder.
        menu(activity, MenuEnum.CLIPBOARD)
        val list = ShadowDialog.getLatestDialog()!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_clip_board)
        layOut(list, 2000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun aCommaInAClipboardTextStaysInItsSlot() {
        val activity = openVe()
        clipboardRow(activity, 1).findViewById<android.widget.EditText>(R.id.id_clipboard_content_et).setText("a,b")
        ShadowDialog.getLatestDialog()!!.dismiss()
        idle()
        // Reopening reads the saved slots back, and the comma stays inside slot 1's text.
        assertEquals("a,b", clipboardRow(activity, 1).findViewById<android.widget.EditText>(R.id.id_clipboard_content_et).text.toString())
    }

    @Test
    fun aLockedClipboardTextIsStillLockedWhenReopened() {
        val activity = openVe()
        sp.put("SP_CLIP_BOARD_COUNT", 1)
        sp.put("SP_CLIP_BOARD_CONTENT", "hello")
        sp.put("SP_CLIP_BOARD_LOCK_CONTENT", "")
        val row = clipboardRow(activity, 0)
        row.findViewById<View>(R.id.id_clipboard_lock_icon).performClick()
        layOut(row.parent as View, 2000)
        ShadowDialog.getLatestDialog()!!.dismiss()
        idle()
        // The locked text comes back disabled when the dialog is reopened.
        assertFalse(clipboardRow(activity, 0).findViewById<android.widget.EditText>(R.id.id_clipboard_content_et).isEnabled)
    }

    /** Taps the shake item and jolts the accelerometer while the dialog's animation runs (no looper idling: it would end it at once here). */
    private fun shake(activity: CloudPhoneControlActivity) {
        val manager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensors = shadowOf(manager)
        val accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        layOut(activity.binding.rvMenu, 20000)
        val position = (activity.binding.rvMenu.adapter as com.bridezo.cloud_phone.device.ui.SidebarMenusAdapter).data.indexOfFirst { (it as SidebarMenu).menu == MenuEnum.SHAKE }
        activity.binding.rvMenu.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // A resting reading with gravity on z, then a large jolt 100 ms later, while the dialog
        // listens.
        listOf(floatArrayOf(0f, 0f, 9.8f), floatArrayOf(80f, -80f, 80f)).forEach {
            Thread.sleep(100)
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setTimestamp(1).setValues(it).build())
        }
        idle()
        // The dialog has closed once the jolt was handled.
        assertFalse(ShadowDialog.getLatestDialog()!!.isShowing)
    }

    // Shake: the accelerometer's jolt goes to a Baidu phone as sensor 202, to a Volcengine one as a shake event
    @Test
    fun shakeSendsTheAccelerometerToThePhone() {
        val activity = open("BD-0001").get()
        // The shake is sent only after the stream is playing, so the test waits for the play
        // command first.
        until("stream") { PlayMCISdkManagerV2.sent().contains("play BD-0001") }
        shake(activity)
        // The SDK records the sensor data sent as sensor 202.
        assertTrue(PlayMCISdkManagerV2.sent().toString(), PlayMCISdkManagerV2.sent().contains("sendSensorData 202 [80.0, 80.0, 80.0]"))
    }

    @Test
    fun shakeOfAVolcenginePhoneIsAShakeEvent() {
        shake(openVe())
        assertTrue(ve.commands().toString(), ve.commands().any { it.startsWith("shake:") })
    }

    // Screenshot
    @Test
    fun screenshotFromTheBackendIsSavedToTheGallery() {
        // Storage permissions are granted, so saving goes ahead without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = open("BD-0001").get()
        menu(activity, MenuEnum.SCREEN_SHOOT)
        // Waits until canScreenShoot reads true again.
        until("screenshot saved") { activity.canScreenShoot }
        assertTrue(server.requests().any { it.path == "/api/app/command/screenshot" && it.body.contains("BD-0001") })
        expectToast("截图已保存至相册中")
    }

    @Test
    fun volcengineScreenshotIsSavedToTheGallery() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = openVe()
        menu(activity, MenuEnum.SCREEN_SHOOT)
        until("screenshot saved") { activity.canScreenShoot }
        expectToast("截图已保存至相册中")
    }

    // Restart
    @Test
    fun restartAfterConfirmGoesToTheBackend() {
        val activity = open("BD-0001").get()
        // Waits until the screen has loaded this phone and the phone list before the restart is
        // tapped.
        until("phone details") { activity.cloudPhone?.id != null && activity.cloudPhones != null }
        menu(activity, MenuEnum.RESTART)
        // Restart asks for confirmation; confirm_btn sends the reboot command.
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.confirm_btn).performClick()
        until("reboot") { server.requests().any { it.path == "/api/app/command/reboot" } }
    }

    // Switch device
    @Test
    fun pickingAPhoneOfAnotherChannelOpensItsScreen() {
        val activity = open("ZNY-0002").get()
        until("own phones") { activity.cloudPhones != null }
        activity.binding.tvDeviceName.performClick()
        // Tapping the device name opens switchDevicePopup, which lists the user's phones.
        val rv = activity.switchDevicePopup!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvDevice)
        layOut(rv, 4000)
        rv.findViewHolderForAdapterPosition(activity.cloudPhones!!.indexOfFirst { it.instanceCode == "BD-0001" })!!.itemView.performClick()
        var next: Intent? = null
        until("next screen") { next = started(activity); next != null }
        // The next screen's intent carries the Baidu phone's tag "01" and its instance code.
        assertEquals("01", next!!.getStringExtra("deviceTag"))
        assertEquals("BD-0001", next!!.getStringExtra("deviceId"))
    }

    // Layout controls
    @Test
    fun fullScreenHidesTheBarsUntilTheFloatingButton() {
        val activity = openVe()
        menu(activity, MenuEnum.FULLSCREEN)
        assertEquals(View.GONE, activity.binding.llTop.visibility)
        assertEquals(View.VISIBLE, activity.binding.btnMenu.visibility)
        // The full-screen choice is kept in SP_USE_FULL.
        assertTrue(sp.getBoolean("SP_USE_FULL"))
        activity.binding.btnMenu.performClick()
        // The floating button opens a dialog whose btnKey brings the bars back.
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.btnKey).performClick()
        assertEquals(View.VISIBLE, activity.binding.llTop.visibility)
    }

    // Upload, renew, customer service
    @Test
    fun uploadRenewAndServiceOpenTheirScreensForThisPhone() {
        val activity = open("BD-0001").get()
        menu(activity, MenuEnum.UPLOAD)
        // started() takes intents off the queue in order, so each menu is checked right after its
        // tap.
        assertEquals(arrayListOf("BD-0001"), started(activity).getStringArrayListExtra("instanceCodes"))
        menu(activity, MenuEnum.RENEW)
        val renew = started(activity)
        assertEquals("com.bridezo.cloud_phone.device.ui.activity.DeviceActivity", renew.component!!.className)
        assertEquals("RENEW_CLOUD_PHONE", renew.getStringExtra("EXTRA_KEY_FRAGMENT"))
        // BD-0001 is phone 501 in the backend data.
        assertEquals(501L, renew.getLongArrayExtra("deviceIds")!![0])
        menu(activity, MenuEnum.CUSTOMER_SERVICE)
        assertEquals(CustomerServiceActivity::class.java.name, started(activity).component!!.className)
    }

    // Camera / microphone
    @Test
    fun cameraRequestOpensTheCameraOnlyWhileAllowed() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        openVe()
        ve.remoteCameraRequest(CameraId.BACK)
        until("camera") { ve.commands().contains("camera:BACK") }
        // Turning camera use off after the first request makes the next request be refused with a
        // toast.
        sp.put("SP_USE_CAMERA", false)
        ve.remoteCameraRequest(CameraId.FRONT)
        expectToast("已禁止云手机使用摄像头")
        assertFalse(ve.commands().contains("camera:FRONT"))
    }

    // Leave
    @Test
    fun secondBackWithinTwoSecondsStopsThePhoneAndLeaves() {
        val activity = openVe()
        val before = ve.commands().size
        // the system back key
        activity.onBackPressed()
        // The first back only warns.
        expectToast("再返回一次退出操作云手机")
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        // Leaving sends only "stop" to the engine after the second back.
        assertEquals(listOf("stop"), ve.commands().drop(before))
    }

    @Test
    fun withExitControlOffLeavingOnlyPauses() {
        sp.put("EXIT_CONTROL", false)
        val controller = open("VE-0011")
        connected(controller.get())
        val before = ve.commands().size
        controller.pause().stop()
        // With EXIT_CONTROL off, stopping the screen only pauses the engine and does not finish
        // the activity.
        assertEquals(listOf("pause"), ve.commands().drop(before))
        assertFalse(controller.get().isFinishing)
    }

    // TCR input and pushes: touches on the render view go out on the session's input channel; a message the phone sends reaches the app
    @Test
    fun tencentScreenTouchGoesToThePhoneAtItsPlace() {
        val activity = openTencent()
        val view = activity.binding.mSdkView03.getChildAt(0) as TcrRenderView
        // Touch at half the width and a quarter of the height; the up event's time of 80 ms gives
        // the duration.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 4f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 80, MotionEvent.ACTION_UP, view.width / 2f, view.height / 4f, 0))
        until("touches sent") { tcrSent("km").count { it.getString("type") == "touch" } == 2 }
        val (down, up) = tcrSent("km").filter { it.getString("type") == "touch" }
        assertEquals(listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP), listOf(down.getInt("action"), up.getInt("action")))
        // Touches are sent with the view's own coordinates and size.
        assertEquals(listOf(view.width / 2.0, view.height / 4.0, view.width, view.height),
            listOf(down.getDouble("x"), down.getDouble("y"), down.getInt("width"), down.getInt("height")))
        assertEquals(80, up.getInt("duration"))
    }

    @Test
    fun tencentPhoneClipboardComesToTheLocalClipboard() {
        openTencent()
        val channel = TcrSdkPlugin.getInstance().tcrSession!!.peerConnectionClient.dataChannels["cloud_device"]!!
        val message = """{"type":"clipboard_event","data":{"text":"copied on the phone"}}"""
        // receive returns true when the channel accepts the message; a clipboard_event on
        // "cloud_device" is delivered to the app.
        assertTrue(channel.receive(org.twebrtc.DataChannel.Buffer(java.nio.ByteBuffer.wrap(message.toByteArray()), false)))
        expectToast("已将内容复制到本地剪贴板")
        assertEquals("copied on the phone", ClipboardUtils.getText().toString())
    }
}
