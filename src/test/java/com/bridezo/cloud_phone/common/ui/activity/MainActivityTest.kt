/*
 * Starts MainActivity under Robolectric against the server provided by ScreenTestBase. Tests seed
 * that server's JSON state inside synchronized(server), then use waitFor on effects that happen
 * asynchronously: recorded requests, SP values, dialogs, toasts and started activities. The areas
 * covered are tab switching, the loads made at start, forced and optional updates, redeeming a
 * code taken from the clipboard, highlight guides and desktop-shortcut intents. MainActivity keeps
 * oss, channels and endpoint in static fields, which outlive a test; oss is cleared before each
 * test.
 */
package com.bridezo.cloud_phone.common.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPUtils
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.ui.activity.CloudPhoneControlActivity
import com.bridezo.cloud_phone.device.ui.fragment.CloudPhoneFragment
import com.bridezo.cloud_phone.mine.ui.activity.MineActivity
import com.bridezo.cloud_phone.founding.ui.FoundingFragment
import com.bridezo.cloud_phone.mine.ui.fragment.MineFragment
import com.bridezo.cloud_phone.testing.ScreenTestBase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The main screen a logged-in start lands on, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : ScreenTestBase() {

    @Before
    fun forgetStorageClient() {
        // Clearing oss makes each later "oss != null" wait observe this test's start rather than a
        // client left by an earlier test.
        MainActivity.oss = null
    }

    /**
     * The default is a plain launch; the shortcut tests pass ACTION_VIEW with an instanceId extra.
     * The controller is returned so that newIntent can be delivered later.
     */
    private fun start(intent: Intent = Intent(app, MainActivity::class.java)) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    /**
     * Matches by path suffix against every request the server has recorded so far.
     */
    private fun requested(path: String) = server.requests().any { it.path.endsWith(path) }

    /**
     * nextStartedActivity consumes each intent it returns, so intents are kept here and repeated
     * started() calls still find earlier ones.
     */
    private val startedIntents = mutableListOf<Intent>()

    /** The first activity of this class the app started so far. */
    private fun started(cls: Class<*>): Intent? {
        // Drains the queue of started activities until it returns null.
        generateSequence { shadowOf(app).nextStartedActivity }.forEach { startedIntents.add(it) }
        return startedIntents.firstOrNull { it.component?.className == cls.name }
    }

    /**
     * The most recent dialog that is still showing; dismissed dialogs are skipped.
     */
    private fun dialogShowing() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /** The update dialog among those showing (another page's dialog may show after it). */
    private fun updateDialog() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<android.view.View>(R.id.tvVersion) != null }

    @Test
    fun threeTabsSwitchedByTheBottomBarAndBackGoesToTheBackground() {
        val activity = start().get()
        val pager = activity.findViewById<ViewPager>(R.id.vpContent)
        // instantiateItem returns the fragment for each position, and the order 0, 1, 2 is checked
        // against the three tab types.
        val pages = (0 until 3).map { pager.adapter!!.instantiateItem(pager, it) }
        assertTrue(pages[0] is CloudPhoneFragment && pages[1] is FoundingFragment && pages[2] is MineFragment)

        val bar = activity.findViewById<BottomNavigationView>(R.id.bnv)
        bar.selectedItemId = R.id.navigation_founding
        assertEquals(1, pager.currentItem)
        // Selecting the Discover tab sends a page report request; the test waits for it before
        // switching on.
        waitFor("the Discover burying point") { requested("api/app/report/page") }
        bar.selectedItemId = R.id.navigation_mine
        assertEquals(2, pager.currentItem)
        bar.selectedItemId = R.id.navigation_cloud_phone
        assertEquals(0, pager.currentItem)

        // Back on the main screen must not finish the activity.
        activity.onBackPressedSupport()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun startLoadsTheSessionUserChannelsAndStorageSign() {
        start()
        // At start the user info is fetched and written to SP, including the sound setting checked
        // next.
        waitFor("user info in SP") { SPUtils.getInstance().getString("SP_USER_NICK_NAME") == "云机用户" }
        assertTrue(SPUtils.getInstance().getBoolean("SP_USE_SOUND"))
        waitFor("channels") { MainActivity.channels.contains("baidu") }
        waitFor("the OSS client") { MainActivity.oss != null }
        assertEquals("127.0.0.1:${server.port()}", MainActivity.endpoint.substringAfter("//"))
    }

    /**
     * Adds a release with versionCode 999 to the server state; force 1 is used for the forced case
     * and 0 for the optional one.
     */
    private fun addVersion(force: Int) = synchronized(server) {
        server.state().getAsJsonArray("versions").add(JsonObject().apply {
            addProperty("id", 1); addProperty("version", "9.9.9"); addProperty("versionCode", 999)
            addProperty("channelCode", "ac"); addProperty("content", "新版本说明")
            addProperty("fileUrl", server.baseUrl() + "apk/app.apk"); addProperty("forceUpdate", force)
        })
    }

    @Test
    fun forcedUpdateDownloadsAndAsksToInstall() {
        // PUTs 4096 bytes of value 7 to the APK path so the download has a body; reading
        // responseCode completes the request.
        java.net.URL(server.baseUrl() + "apk/app.apk").openConnection().let { it as java.net.HttpURLConnection }.run {
            requestMethod = "PUT"; doOutput = true; outputStream.use { it.write(ByteArray(4096) { 7 }) }; responseCode
        }
        addVersion(force = 1)
        val activity = start().get()
        waitFor("the update dialog") { updateDialog() != null }
        val dialog = updateDialog()!!
        assertTrue(dialog.findViewById<android.widget.TextView>(R.id.tvVersion).text.contains("9.9.9"))
        // A forced update dialog cannot be cancelled, and tapping its content text leaves it
        // showing.
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.findViewById<android.view.View>(R.id.tvContent).performClick()
        assertTrue(dialog.isShowing)
        // The confirm tap is made only after the oss client exists.
        waitFor("the OSS client") { MainActivity.oss != null }
        dialog.findViewById<android.view.View>(R.id.tvConfirm).performClick()
        // Finishing the activity marks that the install step was reached.
        waitFor("the install step") { activity.isFinishing }
        assertEquals(100, dialog.findViewById<android.widget.ProgressBar>(R.id.pb_download).progress)
        // The saved file is named from the version and must hold all 4096 uploaded bytes.
        assertEquals(4096L, java.io.File(activity.filesDir, "ACCloudPhone_9.9.9.apk").length())
        val install = shadowOf(app).nextStartedActivity
        assertNotNull("install intent; blankj app: " + com.blankj.utilcode.util.Utils.getApp() + " vs " + app, install)
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun optionalUpdateShowsOnceADayThenTheReminder() {
        addVersion(force = 0)
        synchronized(server) {
            // Seeds the reminder endpoint's response, with activityType 3 used for the routing
            // check below.
            server.state().getAsJsonObject("static").getAsJsonObject("GET api/app/activity/reminder").run {
                addProperty("show", true); addProperty("title", "活动提醒"); addProperty("content", "新活动上线")
                addProperty("activityType", 3)
            }
        }
        start()
        waitFor("the update dialog") { updateDialog() != null }
        // A positive stored time records that the dialog was shown; the second start on the same
        // day reads it and skips the update dialog.
        assertTrue(SPUtils.getInstance().getLong("SP_SHOW_UPDATE_DIALOG") > 0)
        updateDialog()!!.dismiss()

        // the same day: no update dialog, the reminder comes instead
        start()
        waitFor("the reminder") { dialogShowing()?.findViewById<android.widget.TextView>(R.id.tvTitle)?.text == "活动提醒" }
        val reminder = dialogShowing()!!
        assertEquals("新活动上线", reminder.findViewById<android.widget.TextView>(R.id.tvContent).text.toString())
        // a tap goes through the banner routing: type 3 is the invite page
        reminder.findViewById<android.view.View>(R.id.ivReminder).performClick()
        // started() also finds intents collected earlier, so the MineActivity launch is found
        // wherever it sits in the queue.
        assertEquals("INVITE_FRIEND", started(MineActivity::class.java)!!.getStringExtra("EXTRA_KEY_FRAGMENT"))
        assertFalse(reminder.isShowing)
    }

    @Test
    fun redeemCodeFromTheClipboard() {
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The code follows the "-_" marker, so this clip should fill the dialog with "GIFT-2025".
        clipboard.setPrimaryClip(ClipData.newPlainText("code", "送你云手机-_GIFT-2025"))
        val phonesBefore = synchronized(server) { server.state().getAsJsonArray("phones").size() }
        val home = start().get().supportFragmentManager.fragments.filterIsInstance<CloudPhoneFragment>().first()
        waitFor("the redeem dialog") { dialogShowing()?.findViewById<EditText>(R.id.et_code) != null }
        val dialog = dialogShowing()!!
        assertEquals("GIFT-2025", dialog.findViewById<EditText>(R.id.et_code).text.toString())
        dialog.findViewById<android.view.View>(R.id.confirm).performClick()
        waitFor("the success toast") { toasted("兑换成功") }
        assertEquals(phonesBefore + 1, synchronized(server) { server.state().getAsJsonArray("phones").size() })
        // Only entries with a positive id are counted, and the list must reach 3 once the new
        // phone is loaded.
        waitFor("the home list with the new phone") { home.phoneList.count { it.id > 0 } == 3 }
        // After a redeem the clipboard text must no longer contain the "-_" marker.
        assertFalse(clipboard.primaryClip?.getItemAt(0)?.text.toString().contains("-_"))
    }

    @Test
    fun redeemRefusesAnEmptyOrUsedCode() {
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("code", "x-_GIFT-2025"))
        start()
        waitFor("the redeem dialog") { dialogShowing()?.findViewById<EditText>(R.id.et_code) != null }
        val dialog = dialogShowing()!!
        // An empty code is refused locally: a toast appears, the dialog stays open and no redeem
        // request is sent.
        dialog.findViewById<EditText>(R.id.et_code).setText("")
        dialog.findViewById<android.view.View>(R.id.confirm).performClick()
        assertTrue(toasted("请输入兑换码"))
        assertTrue(dialog.isShowing)
        assertFalse(requested("api/app/activation/applyRedemptionCode"))

        // a code that was used already: the server's refusal is shown, no phone added
        synchronized(server) { server.state().getAsJsonArray("redemptionCodes")[0].asJsonObject.addProperty("used", true) }
        // The first seeded code is now marked used on the server, so the same text is refused by
        // the server instead.
        dialog.findViewById<EditText>(R.id.et_code).setText("GIFT-2025")
        dialog.findViewById<android.view.View>(R.id.confirm).performClick()
        waitFor("the refusal") { toasted("兑换码无效或已使用") }
    }

    @Test
    fun highlightGuideOnTheMineTabGoesAwayWhenRead() {
        // Setting this flag makes the start show the highlight guide.
        SPUtils.getInstance().put("SP_SHOW_HIGH_LIGHT", true)
        val activity = start().get()
        val decor = activity.window.decorView
        // 2600 ms of looper time lets the delayed guide appear before it is looked up.
        ShadowLooper.idleMainLooper(2600, java.util.concurrent.TimeUnit.MILLISECONDS)
        val know = decor.findViewById<android.view.View>(R.id.tv_know)
        assertNotNull(know)
        know.performClick()
        assertNull(decor.findViewById<android.view.View>(R.id.tv_know))

        // the Mine tab then shows its guide on the device-transfer entry
        activity.findViewById<BottomNavigationView>(R.id.bnv).selectedItemId = R.id.navigation_mine
        // 600 ms lets the Mine tab's own guide appear after the tab switch.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS)
        val mineKnow = decor.findViewById<android.widget.TextView>(R.id.tv_know)
        assertEquals("我知道了", mineKnow.text.toString())
        mineKnow.performClick()
        assertNull(decor.findViewById<android.view.View>(R.id.tv_know))
    }

    @Test
    fun desktopShortcutOnAColdStartOpensItsPhone() {
        // the Wi-Fi tip was confirmed already: opening a phone goes straight to its checks
        SPUtils.getInstance().put("SP_NET_TIP_CHECK", true)
        // Together with the checked flag, a show time of now marks the tip as confirmed today.
        SPUtils.getInstance().put("SP_NET_TIP_SHOW_TIME", System.currentTimeMillis())
        // On a cold start, instanceId 9001 must resolve through the server data to the phone whose
        // deviceId is BD-0001.
        start(Intent(app, MainActivity::class.java).setAction(Intent.ACTION_VIEW).putExtra("instanceId", "9001"))
        waitFor("the phone's control screen") { started(CloudPhoneControlActivity::class.java) != null }
        assertEquals("BD-0001", started(CloudPhoneControlActivity::class.java)!!.getStringExtra("deviceId"))
    }

    @Test
    fun desktopShortcutOpensItsPhoneOnTheHomeList() {
        val controller = start()
        val home = controller.get().findViewById<ViewPager>(R.id.vpContent).let { it.adapter!!.instantiateItem(it, 0) }
        waitFor("the phone list") { requested("api/app/group/v2/instance/list") }
        // Lets the first list load finish before the shortcut intent arrives.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        // Delivered to the running activity; an id absent from the list produces the not-found
        // toast.
        controller.newIntent(Intent(Intent.ACTION_VIEW).putExtra("instanceId", "123456"))
        waitFor("the unknown phone toast") { toasted("云手机不存在或已过期!") }
        assertTrue(home is CloudPhoneFragment)
    }
}
