package com.bridezo.cloud_phone.device.ui.fragment

import android.content.Intent
import android.widget.EditText
import com.blankj.utilcode.util.SPUtils
import com.bridezo.cloud_phone.testing.ScreenTestBase
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.device.ui.activity.CloudPhoneControlActivity
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The home tab (MainActivity's first page) with a saved login, against the backend stand-in: the
 * phone list, opening a phone, the card menu, the free device, sign-in and the batch menu.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest : ScreenTestBase() {

    @Before
    fun confirmWifiTip() {
        // the Wi-Fi tip was already confirmed: opening a phone goes straight to its checks
        SPUtils.getInstance().put("SP_NET_TIP_CHECK", true)
        SPUtils.getInstance().put("SP_NET_TIP_SHOW_TIME", System.currentTimeMillis())
    }

    /** MainActivity as the app starts it after login; returns its home tab once the phones are shown. */
    private fun home(shown: (CloudPhoneFragment) -> Boolean = { f -> f.phoneList.any { it.instanceCode == "BD-0001" } }): CloudPhoneFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<CloudPhoneFragment>().first()
        waitFor("phone list") { shown(fragment) }
        return fragment
    }

    private fun started(cls: Class<*>): Intent? =
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }

    /**
     * The tip shows over the tabs; the mine tab's first load shows and dismisses its loading dialog
     * after it, so the tip is looked up among the dialogs shown, not taken as the latest one.
     */
    @Test
    fun firstLoginTipOpensTheTutorial() {
        val intent = Intent(app, MainActivity::class.java).putExtra("isFirstLogin", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settle()
        val tip = ShadowDialog.getShownDialogs().first { it.findViewById<android.view.View>(R.id.first_login_agree) != null }
        assertTrue(tip.isShowing)
        tip.findViewById<android.view.View>(R.id.first_login_agree).performClick()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(com.bridezo.cloud_phone.common.ui.activity.WebViewActivity::class.java.name, web.component!!.className)
        assertTrue(web.getStringExtra("url")!!.endsWith("1000221.html"))
        assertEquals(0, requests("api/app/version/check").size)
    }

    @Test
    fun listShowsMyPhonesThenThePlaceholderCards() {
        val f = home()
        // my phones, then the buy card closes the carousel
        assertEquals(listOf(501L, 502L, -1L), f.phoneList.map { it.id })
    }

    @Test
    fun openingAPhoneStartsTheControlScreenWithItsServerToken() {
        val f = home()
        f.openCloudPhone(0)
        waitFor("server token") { requests("api/app/instance/serverToken").size == 1 }
        settle()
        val intent = started(CloudPhoneControlActivity::class.java)
        assertNotNull(intent)
        assertEquals("BD-0001", intent!!.getStringExtra("deviceId"))
        assertEquals("01", intent.getStringExtra("deviceTag"))
        assertTrue(intent.getStringExtra("deviceInfo01")!!.contains("st-"))
    }

    @Test
    fun batchMenuOpensTheBatchRestartScreen() {
        val f = home()
        f.binding.tvBatch.performClick()
        settle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // the first entry of the batch menu is restart (type 1)
        val rv = dialog.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvData)
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()
        val intent = started(DeviceActivity::class.java)!!
        assertEquals("BATCH_OPERATION", intent.getStringExtra("EXTRA_KEY_FRAGMENT"))
        assertEquals(1, intent.getIntExtra("operationType", 0))
    }

    @Test
    fun weeklySignInFromTheHomeButton() {
        val f = home()
        val before = requests("api/appUserWeeklySign/getAppUserWeeklySignByUserId").size
        f.binding.ivSingIn.performClick()
        waitFor("sign-in info") { requests("api/appUserWeeklySign/getAppUserWeeklySignByUserId").size > before }
        waitFor("the sign-in sheet") { f.childFragmentManager.fragments.any { it is com.bridezo.cloud_phone.common.widget.SignInBottomSheet } }
    }

    @Test
    fun freeDeviceIsReceivedWithTheImageCode() {
        SPUtils.getInstance().put("SP_LOGIN_PLATFORM", 4)
        // an account without phones is offered the free one on the first card
        synchronized(server) {
            val phones = server.state().getAsJsonArray("phones").iterator()
            while (phones.hasNext()) if (phones.next().asJsonObject.get("userId").asLong == 1001L) phones.remove()
        }
        val f = home { f -> f.phoneList.isNotEmpty() }
        assertEquals(listOf(-2L, -4L, -1L), f.phoneList.map { it.id })
        f.binding.rvPhone.measure(0, 0)
        f.binding.rvPhone.layout(0, 0, 1080, 1920)
        f.binding.rvPhone.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // the loading dialog shows first; the captcha dialog follows it
        waitFor("captcha") { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<android.view.View>(R.id.et_verify) != null } == true }
        val dialog = ShadowDialog.getLatestDialog()
        val uuid = f.viewModel.imageVerify.value!!.uuid
        dialog.findViewById<EditText>(R.id.et_verify).setText(server.lastCode("captcha:$uuid"))
        dialog.findViewById<QMUIRoundButton>(R.id.btn_confirm).performClick()
        waitFor("received") { f.phoneList.count { it.id > 0 } == 1 }
    }

    private fun card(f: CloudPhoneFragment, position: Int, id: Int): android.view.View {
        val rv = f.binding.rvPhone
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 1920)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
    }

    /** Opens the first card's menu and taps the entry at [position]. */
    private fun menuEntry(f: CloudPhoneFragment, position: Int) {
        card(f, 0, R.id.iv_info).performClick()
        settle()
        val sheet = f.childFragmentManager.fragments.filterIsInstance<com.bridezo.cloud_phone.device.ui.dialog.CloudPhoneOperateSheet>().first()
        val rv = sheet.binding.rvData
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    @Test
    fun cardMenuRenameRefusesAnEmptyName() {
        val f = home()
        menuEntry(f, 3)
        val dialog = ShadowDialog.getLatestDialog()
        val name = dialog.findViewById<EditText>(R.id.name)
        name.setText("")
        dialog.findViewById<QMUIRoundButton>(R.id.confirm).performClick()
        settle()
        assertEquals(0, requests("api/app/instance/update").size)
        name.setText("办公机")
        dialog.findViewById<QMUIRoundButton>(R.id.confirm).performClick()
        waitFor("renamed") { server.state().getAsJsonArray("phones").map { it.asJsonObject }.first { it.get("id").asLong == 501L }.get("instanceName").asString == "办公机" }
    }

    @Test
    fun cardMenuRestartsThePhoneOnceConfirmed() {
        val f = home()
        // the first entry is restart (id 1); it asks before it sends
        menuEntry(f, 0)
        assertEquals(0, requests("api/app/command/reboot").size)
        ShadowDialog.getLatestDialog().findViewById<QMUIRoundButton>(R.id.confirm_btn).performClick()
        waitFor("reboot") { requests("api/app/command/reboot").size == 1 }
    }

    @Test
    fun renewFromACardOpensTheRenewScreenForThatPhone() {
        val f = home()
        card(f, 0, R.id.ll_renew).performClick()
        settle()
        val intent = started(DeviceActivity::class.java)!!
        assertEquals("RENEW_CLOUD_PHONE", intent.getStringExtra("EXTRA_KEY_FRAGMENT"))
        assertEquals("VIP1", intent.getStringExtra("vipCode"))
        assertEquals(listOf(501L), intent.getLongArrayExtra("deviceIds")!!.toList())
    }

    @Test
    fun gridsAreGatedByTheNumberOfPhones() {
        val f = home()
        f.binding.qflShowType.performClick()
        settle()
        // nine-grid needs five phones: the purchase prompt instead
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.fl_operate_quality).performClick()
        settle()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(R.id.tv_content).text.contains("不足5台"))
        assertEquals(1, f.showType)
        // two phones are enough for the four-grid
        f.binding.qflShowType.performClick()
        settle()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.fl_operate_fps).performClick()
        settle()
        assertEquals(2, f.showType)
        assertEquals(android.view.View.VISIBLE, f.binding.rvMulti.visibility)
    }

    @Test
    fun refreshEventReloadsTheList() {
        val f = home()
        val before = requests("api/app/instance/list").size
        org.greenrobot.eventbus.EventBus.getDefault().post(com.bridezo.cloud_phone.common.base.BaseEvent("REFRESH", true))
        waitFor("reload") { requests("api/app/instance/list").size > before }
    }

    @Test
    fun bannerOpensItsPageThroughTheBannerRouting() {
        val f = home()
        waitFor("banners") { (f.binding.banner.adapter?.realCount ?: 0) > 0 }
        val pager = f.binding.banner.viewPager2
        val exactly = { px: Int -> android.view.View.MeasureSpec.makeMeasureSpec(px, android.view.View.MeasureSpec.EXACTLY) }
        pager.measure(exactly(1080), exactly(400))
        pager.layout(0, 0, 1080, 400)
        val rv = pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        // the stand-in's banner is type 3, the invite page
        rv.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView.performClick()
        settle()
        val intent = started(com.bridezo.cloud_phone.mine.ui.activity.MineActivity::class.java)!!
        assertEquals("INVITE_FRIEND", intent.getStringExtra("EXTRA_KEY_FRAGMENT"))
    }

    @Test
    fun cardScreenshotsArePolledOnlyWhileTheHomeTabIsShown() {
        val f = home()
        waitFor("polling") { f.disposable != null }
        f.requireActivity().findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bnv)
            .selectedItemId = R.id.navigation_founding
        settle()
        assertEquals(null, f.disposable)
    }

    /** Whether a toast with this text showed (a stale screen of an earlier test may toast after it). */
    private fun toasted(text: String) = org.robolectric.shadows.ShadowToast.showedToast(text) ||
        shadowOf(app).shownToasts.any { t ->
            val v = t.view
            (v as? android.widget.TextView ?: v?.findViewById<android.widget.TextView>(android.R.id.message))?.text?.toString() == text
        }

    @Test
    fun phonesInMaintenanceOrExpiredAreNotOpened() {
        synchronized(server) {
            val phones = server.state().getAsJsonArray("phones").map { it.asJsonObject }
            phones.first { it.get("id").asLong == 501L }.addProperty("maintenanceStatus", 1)
            phones.first { it.get("id").asLong == 502L }.addProperty("_end", System.currentTimeMillis() - 1000)
        }
        val f = home()
        f.openCloudPhone(f.phoneList.indexOfFirst { it.id == 501L })
        settle()
        assertTrue(toasted("云手机正在维护中,无法操作!"))
        f.openCloudPhone(f.phoneList.indexOfFirst { it.id == 502L })
        settle()
        assertTrue(toasted("云手机已到期,无法操作!"))
        assertEquals(0, requests("api/app/instance/serverToken").size)
    }
}
