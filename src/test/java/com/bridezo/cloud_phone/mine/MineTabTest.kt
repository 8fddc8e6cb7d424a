package com.bridezo.cloud_phone.mine

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.google.gson.JsonParser
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ACApplication
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.mine.ui.fragment.MineFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.backend.BackendServer
import java.time.Duration

/** Issue 13, job M1: MainActivity's third tab against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {

    private lateinit var server: BackendServer
    private val app get() = RuntimeEnvironment.getApplication() as ACApplication
    private val sp get() = SPUtils.getInstance()

    @Before
    fun setUp() {
        sp.clear()
        // the click guards are static: a click left over from another test class must not swallow these
        com.blankj.utilcode.util.ClickUtils.OnDebouncingClickListener::class.java.getDeclaredField("mEnabled")
            .apply { isAccessible = true }.setBoolean(null, true)
        com.bridezo.cloud_phone.common.utils.Utils::class.java.getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, -1_000_000L)
        server = BackendServer.start(0)
        System.setProperty("cloudphone.baseUrl", server.baseUrl())
        sp.put("SP_LOGIN_TOKEN", server.tokenFor(PHONE))
        sp.put("SP_USER_ID", 1001)
        sp.put("SP_USER_PHONE", PHONE)
        sp.put("SP_USER_NICK_NAME", "云机用户")
        sp.put("SP_AGREE_AGREEMENT", true)
    }

    @After
    fun tearDown() {
        settle() // the app's click debouncing re-opens through a posted runnable
        System.clearProperty("cloudphone.baseUrl")
        server.stop()
        sp.clear()
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))

    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what; requests: ${server.requests()}")
    }

    private fun toast(): String? {
        val t = ShadowToast.getLatestToast() ?: return null
        return ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() }
            ?: (t.view?.findViewById<TextView>(android.R.id.message))?.text?.toString()
    }

    /** Every toast shown so far: other screens' background work may toast after the one looked for. */
    private fun shown(text: String) = ShadowToast.showedToast(text) ||
        shadowOf(app).shownToasts.any { it.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() == text }

    /** Opens the app's main screen on its "我的" tab. */
    private fun mineTab(): Pair<MainActivity, MineFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bnv)
            .selectedItemId = R.id.navigation_mine
        settle()
        val f = activity.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()
        return activity to f
    }

    private fun click(v: View) {
        v.performClick()
        settle()
    }

    @Test
    fun m1ProfileUnreadCountAndMenu() {
        val (activity, f) = mineTab()
        assertEquals("云机用户", f.binding.tvName.text.toString())
        assertEquals("ID：1001", f.binding.tvID.text.toString())
        waitFor("unread count") { f.binding.msgDot.visibility == View.VISIBLE }
        assertEquals("2", f.binding.msgDot.text.toString())
        click(f.binding.tvBuyRecord)
        val open = shadowOf(activity).nextStartedActivity
        assertEquals("com.bridezo.cloud_phone.mine.ui.activity.MineActivity", open.component!!.className)
        assertEquals("BUY_RECORD", open.getStringExtra("EXTRA_KEY_FRAGMENT"))
    }

    @Test
    fun m1RedeemCodeRefusesEmptyAndRedeemsAGiftCode() {
        val (_, f) = mineTab()
        click(f.binding.tvRedeem)
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        click(dialog.findViewById(R.id.confirm))
        assertEquals("请输入兑换码", toast())
        dialog.findViewById<EditText>(R.id.et_code).setText("GIFT-2025")
        click(dialog.findViewById(R.id.confirm))
        waitFor("redeemed") { shown("兑换成功") }
        assertTrue(server.requests().any { it.toString().contains("redemptionCode=GIFT-2025") })
        // a used code is refused by the server, whose message is shown
        click(f.binding.tvRedeem)
        val again = ShadowDialog.getLatestDialog().window!!.decorView
        again.findViewById<EditText>(R.id.et_code).setText("GIFT-2025")
        click(again.findViewById(R.id.confirm))
        waitFor("refused") { shown("兑换码无效或已使用") }
    }

    @Test
    fun m1CopyIdJoinQqGroupAndContactSupport() {
        val (activity, f) = mineTab()
        click(f.binding.tvID)
        val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("1001", clip.primaryClip!!.getItemAt(0).text.toString())
        waitFor("qq group key") { // the fragment keeps it once the answer is in
            MineFragment::class.java.getDeclaredField("key").apply { isAccessible = true }.get(f) != ""
        }
        settle()
        click(f.binding.clOpenQQ)
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.endsWith("k%3D10000"))
        click(f.binding.btnContactCS)
        assertEquals(
            "com.bridezo.cloud_phone.common.ui.activity.CustomerServiceActivity",
            shadowOf(activity).nextStartedActivity.component!!.className
        )
    }

    @Test
    fun m1UnreadCountShowsAtMost99() {
        synchronized(server) {
            val messages = server.state().getAsJsonArray("messages")
            for (i in 3..120) messages.add(JsonParser.parseString(
                """{"id":$i,"userId":1001,"title":"通知$i","content":"内容","createTime":"2025-01-03 10:00:00","read":false}"""))
        }
        val (_, f) = mineTab()
        waitFor("unread count") { f.binding.msgDot.text.toString() == "99" }
    }

    companion object {
        const val PHONE = "13800000001"
    }
}
