package com.bridezo.cloud_phone.common.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.ui.activity.CloudPhoneControlActivity
import com.bridezo.cloud_phone.mine.ui.activity.MineActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendServer
import java.time.Duration

/** Issue 7: the main screen's routes from a start as the app makes it (shortcut, reminder, the Mine tab's guide). */
@RunWith(RobolectricTestRunner::class)
class MainScreenJobsTest {
    private lateinit var backend: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val started = mutableListOf<Intent>()

    @Before
    fun setUp() {
        SPUtils.getInstance().clear()
        com.blankj.utilcode.util.Utils.init(app)
        com.blankj.utilcode.util.ClickUtils.OnDebouncingClickListener::class.java.getDeclaredField("mEnabled")
            .apply { isAccessible = true }.setBoolean(null, true)
        com.bridezo.cloud_phone.common.utils.Utils::class.java.getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, -1_000_000L)
        backend = BackendServer.start(0)
        System.setProperty("cloudphone.baseUrl", backend.baseUrl())
        SPUtils.getInstance().put("SP_LOGIN_TOKEN", backend.tokenFor("13800000001"))
    }

    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        backend.stop()
        System.clearProperty("cloudphone.baseUrl")
    }

    private fun start(intent: Intent = Intent(app, MainActivity::class.java)) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    private fun waitFor(what: String, cond: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what; requests: ${backend.requests()}")
    }

    private fun startedOf(cls: Class<*>): Intent? {
        generateSequence { shadowOf(app).nextStartedActivity }.forEach { started.add(it) }
        return started.firstOrNull { it.component?.className == cls.name }
    }

    @Test
    fun desktopShortcutOnAColdStartOpensItsPhone() {
        // the Wi-Fi tip was confirmed already: opening a phone goes straight to its checks
        SPUtils.getInstance().put("SP_NET_TIP_CHECK", true)
        SPUtils.getInstance().put("SP_NET_TIP_SHOW_TIME", System.currentTimeMillis())
        start(Intent(app, MainActivity::class.java).setAction(Intent.ACTION_VIEW).putExtra("instanceId", "9001"))
        waitFor("the phone's control screen") { startedOf(CloudPhoneControlActivity::class.java) != null }
        assertEquals("BD-0001", startedOf(CloudPhoneControlActivity::class.java)!!.getStringExtra("deviceId"))
    }

    @Test
    fun reminderTapGoesThroughTheBannerRouting() {
        synchronized(backend) {
            backend.state().getAsJsonObject("static").getAsJsonObject("GET api/app/activity/reminder").run {
                addProperty("show", true); addProperty("title", "邀请有礼"); addProperty("activityType", 3)
            }
        }
        start()
        val reminder = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.ivReminder) != null } }
        waitFor("the reminder") { reminder() != null }
        val dialog = reminder()!!
        assertEquals("邀请有礼", dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        dialog.findViewById<View>(R.id.ivReminder).performClick()
        assertEquals("INVITE_FRIEND", startedOf(MineActivity::class.java)!!.getStringExtra("EXTRA_KEY_FRAGMENT"))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun mineTabGuideOnDeviceTransferGoesAwayWhenRead() {
        val activity = start()
        // the guide the tab shows (the main screen's own guide over the tab bar is MainActivityTest's)
        SPUtils.getInstance().put("SP_SHOW_HIGH_LIGHT", true)
        activity.findViewById<BottomNavigationView>(R.id.bnv).selectedItemId = R.id.navigation_mine
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val decor = activity.window.decorView
        val know = decor.findViewById<TextView>(R.id.tv_know)
        assertNotNull(know)
        assertEquals("我知道了", know.text.toString())
        know.performClick()
        assertNull(decor.findViewById<View>(R.id.tv_know))
    }
}
