/*
 * Drives MainActivity under Robolectric onto its mine tab and checks what MineFragment shows and
 * starts, using the server's seeded data for user 1001. setUp writes the nickname and the
 * agreement flag into SPUtils before any activity is built, so they are in place when the screen
 * is set up. Each test then calls mineTab, which selects the tab and settles before it looks up
 * the fragment. The tests cover the profile labels, the unread badge, the redeem dialog, the
 * clipboard copy and the screens started from menu rows. One test grows the server's message list
 * under its lock before the screen opens.
 */
package com.bridezo.cloud_phone.mine

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.SPUtils
import com.google.gson.JsonParser
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.mine.ui.fragment.MineFragment
import com.bridezo.cloud_phone.testing.ScreenTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** MainActivity's third tab against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest : ScreenTestBase() {

    @Before
    fun setUp() {
        // profileUnreadCountAndMenu expects the fragment's name label to show exactly this value.
        SPUtils.getInstance().put("SP_USER_NICK_NAME", "云机用户")
        SPUtils.getInstance().put("SP_AGREE_AGREEMENT", true)
    }

    /** Opens the app's main screen on its "我的" tab. */
    private fun mineTab(): Pair<MainActivity, MineFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the bottom navigation item switches the tab, and settle lets the fragment
        // transaction run so that a MineFragment exists in the fragment manager.
        activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bnv)
            .selectedItemId = R.id.navigation_mine
        settle()
        // first() throws if no MineFragment has been added yet, so the test fails here rather than
        // on a later null.
        val f = activity.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()
        return activity to f
    }

    @Test
    fun profileUnreadCountAndMenu() {
        val (activity, f) = mineTab()
        assertEquals("云机用户", f.binding.tvName.text.toString())
        // The label puts a prefix before the id, while tapping it copies the bare 1001, as
        // copyIdJoinQqGroupAndContactSupport checks.
        assertEquals("ID：1001", f.binding.tvID.text.toString())
        // the dot's layout shows it before the count is in: wait for the count's text
        waitFor("unread count") { f.binding.msgDot.text.isNotEmpty() }
        assertEquals(View.VISIBLE, f.binding.msgDot.visibility)
        assertEquals("2", f.binding.msgDot.text.toString())
        tap(f.binding.tvBuyRecord)
        // nextStartedActivity is the intent queued by the tap, and its fragment-key extra names
        // the page MineActivity will host.
        val open = shadowOf(activity).nextStartedActivity
        assertEquals("com.bridezo.cloud_phone.mine.ui.activity.MineActivity", open.component!!.className)
        assertEquals("BUY_RECORD", open.getStringExtra("EXTRA_KEY_FRAGMENT"))
    }

    @Test
    fun redeemCodeRefusesEmptyAndRedeemsAGiftCode() {
        val (_, f) = mineTab()
        tap(f.binding.tvRedeem)
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // An empty field is refused on the spot, so the toast is read straight after the tap
        // without waiting.
        tap(dialog.findViewById(R.id.confirm))
        assertEquals("请输入兑换码", toast())
        dialog.findViewById<EditText>(R.id.et_code).setText("GIFT-2025")
        tap(dialog.findViewById(R.id.confirm))
        waitFor("redeemed") { toasted("兑换成功") }
        // The code travels as a redemptionCode parameter, which is matched in the request's string
        // form.
        assertTrue(server.requests().any { it.toString().contains("redemptionCode=GIFT-2025") })
        // a used code is refused by the server, whose message is shown
        tap(f.binding.tvRedeem)
        val again = ShadowDialog.getLatestDialog().window!!.decorView
        again.findViewById<EditText>(R.id.et_code).setText("GIFT-2025")
        tap(again.findViewById(R.id.confirm))
        waitFor("refused") { toasted("兑换码无效或已使用") }
    }

    @Test
    fun copyIdJoinQqGroupAndContactSupport() {
        val (activity, f) = mineTab()
        tap(f.binding.tvID)
        val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("1001", clip.primaryClip!!.getItemAt(0).text.toString())
        waitFor("qq group key") { // the fragment keeps it once the answer is in
            // The private key field is read by reflection because the join-group link is built
            // from it.
            MineFragment::class.java.getDeclaredField("key").apply { isAccessible = true }.get(f) != ""
        }
        settle()
        tap(f.binding.clOpenQQ)
        // The link ends with the encoded k=10000 parameter, which shows the key from the server
        // reached the link.
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.endsWith("k%3D10000"))
        tap(f.binding.btnContactCS)
        assertEquals(
            "com.bridezo.cloud_phone.common.ui.activity.CustomerServiceActivity",
            shadowOf(activity).nextStartedActivity.component!!.className
        )
    }

    @Test
    fun unreadCountShowsAtMost99() {
        // The messages are added before the screen is built, so the first unread request already
        // sees them.
        synchronized(server) {
            val messages = server.state().getAsJsonArray("messages")
            // Ids 3 to 120 add 118 unread messages to the two counted in
            // profileUnreadCountAndMenu, 120 in all, and the badge text is capped at 99.
            for (i in 3..120) messages.add(JsonParser.parseString(
                """{"id":$i,"userId":1001,"title":"通知$i","content":"内容","createTime":"2025-01-03 10:00:00","read":false}"""))
        }
        val (_, f) = mineTab()
        waitFor("unread count") { f.binding.msgDot.text.toString() == "99" }
    }
}
