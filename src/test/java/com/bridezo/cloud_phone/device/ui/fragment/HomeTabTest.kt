/*
 * Drives MainActivity's home tab under Robolectric against a local backend server and checks the
 * phone list, opening a phone, each card-menu entry, the grid modes, sign-in and the reloads that
 * events trigger. Most tests first change the server's JSON state while holding its monitor, then
 * call home(), so the tab's first load reads the changed data. The tests then drive views found
 * through the helpers card, menuEntry, shown and row, and check the fragment's fields, the
 * requests the server recorded, or the intents collected by started. RecyclerViews are measured
 * and laid out by hand before each lookup, because no view holder is bound until that happens.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.content.Intent
import android.widget.EditText
import com.blankj.utilcode.util.SPUtils
import com.bridezo.cloud_phone.testing.ScreenTestBase
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.device.ui.activity.CloudPhoneControlActivity
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    /**
     * Runs before every test, so a test that needs the Wi-Fi prompt, such as
     * openingOffWifiAsksFirst, has to remove the flag again itself.
     */
    @Before
    fun confirmWifiTip() {
        // the Wi-Fi tip was already confirmed: opening a phone goes straight to its checks
        SPUtils.getInstance().put("SP_NET_TIP_CHECK", true)
        // The show time is set to now together with the flag, so both saved values agree that the
        // tip was just confirmed.
        SPUtils.getInstance().put("SP_NET_TIP_SHOW_TIME", System.currentTimeMillis())
    }

    /**
     * Set only by home(); tests that never call home() leave it uninitialised.
     * baiduCardShowsItsLivePreviewWhileTheTabIsShown needs the controller to pause, stop and
     * destroy the activity.
     */
    private lateinit var main: org.robolectric.android.controller.ActivityController<MainActivity>

    /** MainActivity as the app starts it after login; returns its home tab once the phones are shown. */
    private fun home(shown: (CloudPhoneFragment) -> Boolean = { f -> f.phoneList.any { it.instanceCode == "BD-0001" } }): CloudPhoneFragment {
        // setup() takes the activity through create, start, resume and visible, so the tab's first
        // list request has already been sent when this returns.
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        // first() throws if MainActivity attached no CloudPhoneFragment, so a missing home tab
        // fails here and not in a later null check.
        val fragment = main.get().supportFragmentManager.fragments.filterIsInstance<CloudPhoneFragment>().first()
        // The default predicate waits for phone BD-0001. Callers that expect no phones, or an
        // error view, pass their own condition instead.
        waitFor("phone list") { shown(fragment) }
        return fragment
    }

    /**
     * Each call drains the app's started-activity queue until it finds a matching intent. Any
     * intents before it are consumed and lost. When the queue runs out, nextStartedActivity
     * returns null, which ends the sequence, so the result is null.
     */
    private fun started(cls: Class<*>): Intent? =
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }

    /**
     * The tip shows over the tabs; the mine tab's first load shows and dismisses its loading dialog
     * after it, so the tip is looked up among the dialogs shown, not taken as the latest one.
     */
    @Test
    fun firstLoginTipOpensTheTutorial() {
        // This is the only test that starts MainActivity with the first-login extra set; home()
        // always builds it with a plain intent.
        val intent = Intent(app, MainActivity::class.java).putExtra("isFirstLogin", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settle()
        // first() throws if no shown dialog contains the agree button, so a missing tip fails
        // here.
        val tip = ShadowDialog.getShownDialogs().first { it.findViewById<android.view.View>(R.id.first_login_agree) != null }
        assertTrue(tip.isShowing)
        tip.findViewById<android.view.View>(R.id.first_login_agree).performClick()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(com.bridezo.cloud_phone.common.ui.activity.WebViewActivity::class.java.name, web.component!!.className)
        // Only the end of the URL is compared, so the tutorial page is checked however the base
        // address is built.
        assertTrue(web.getStringExtra("url")!!.endsWith("1000221.html"))
        // No version-check request has reached the server by the time the tip is tapped.
        assertEquals(0, requests("api/app/version/check").size)
    }

    @Test
    fun listShowsMyPhonesThenThePlaceholderCards() {
        // home() has already waited for BD-0001, so the whole list is loaded before it is read.
        val f = home()
        // my phones, then the buy card closes the carousel
        assertEquals(listOf(501L, 502L, -1L), f.phoneList.map { it.id })
        // the buy card shows its own entry, none of a phone's views (name, renew)
        assertTrue(card(f, 2, R.id.view_placeholder).isShown)
        // Position 2 is the card with id -1, the last entry of the list above.
        assertFalse(card(f, 2, R.id.tv_name).isShown)
        assertFalse(card(f, 2, R.id.ll_renew).isShown)
    }

    @Test
    fun openingAPhoneStartsTheControlScreenWithItsServerToken() {
        // Index 0 is phone 501, BD-0001, as listShowsMyPhonesThenThePlaceholderCards shows.
        val f = home()
        f.openCloudPhone(0)
        // the request is recorded before the app has its answer: wait for the screen it opens
        var opened: Intent? = null
        // started() consumes intents, so the found intent is kept in opened and not looked up a
        // second time.
        waitFor("control screen") { opened = started(CloudPhoneControlActivity::class.java); opened != null }
        val intent = opened!!
        assertEquals(1, requests("api/app/instance/serverToken").size)
        assertEquals("BD-0001", intent.getStringExtra("deviceId"))
        assertEquals("01", intent.getStringExtra("deviceTag"))
        // Only the part of the token text found in the extra is checked, not the whole token.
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
        // measure(0, 0) means an UNSPECIFIED spec of size 0. The layout call then gives the list
        // real bounds so that its rows get view holders; without it,
        // findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()
        val intent = started(DeviceActivity::class.java)!!
        assertEquals("BATCH_OPERATION", intent.getStringExtra("EXTRA_KEY_FRAGMENT"))
        // getIntExtra falls back to 0, so a missing extra fails the assertion instead of matching.
        assertEquals(1, intent.getIntExtra("operationType", 0))
    }

    @Test
    fun weeklySignInFromTheHomeButton() {
        val f = home()
        // The count is taken before the tap, because the tab may already have sent this request
        // while loading.
        val before = requests("api/appUserWeeklySign/getAppUserWeeklySignByUserId").size
        f.binding.ivSingIn.performClick()
        waitFor("sign-in info") { requests("api/appUserWeeklySign/getAppUserWeeklySignByUserId").size > before }
        waitFor("the sign-in sheet") { f.childFragmentManager.fragments.any { it is com.bridezo.cloud_phone.common.widget.SignInBottomSheet } }
    }

    @Test
    fun freeDeviceIsReceivedWithTheImageCode() {
        // Written before home() so that the value is already saved when the tab first loads.
        SPUtils.getInstance().put("SP_LOGIN_PLATFORM", 4)
        // an account without phones is offered the free one on the first card
        synchronized(server) {
            // The JsonArray is edited in place through its iterator, because removing while
            // iterating any other way would throw. Only account 1001's phones are removed.
            val phones = server.state().getAsJsonArray("phones").iterator()
            while (phones.hasNext()) if (phones.next().asJsonObject.get("userId").asLong == 1001L) phones.remove()
        }
        val f = home { f -> f.phoneList.isNotEmpty() }
        // With no phones the list holds placeholder cards only: ids -2, -4 and then the buy card
        // -1.
        assertEquals(listOf(-2L, -4L, -1L), f.phoneList.map { it.id })
        f.binding.rvPhone.measure(0, 0)
        f.binding.rvPhone.layout(0, 0, 1080, 1920)
        // The click goes to position 0, the first placeholder, which the comment above says offers
        // the free phone.
        f.binding.rvPhone.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // the loading dialog shows first; the captcha dialog follows it
        waitFor("captcha") { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<android.view.View>(R.id.et_verify) != null } == true }
        // The dialog is taken only after the wait, which skips the loading dialog that was shown
        // before it.
        val dialog = ShadowDialog.getLatestDialog()
        // a wrong code is refused; a tap on the image loads another
        val first = f.viewModel.imageVerify.value!!.uuid
        dialog.findViewById<EditText>(R.id.et_verify).setText("0000")
        dialog.findViewById<QMUIRoundButton>(R.id.btn_confirm).performClick()
        expectToast("验证码错误")
        tap(dialog.findViewById(R.id.iv_verify))
        waitFor("new image") { f.viewModel.imageVerify.value!!.uuid != first }
        settle()
        // The uuid is read again after the new image arrives, because the right code belongs to
        // this uuid and not to the first one.
        val uuid = f.viewModel.imageVerify.value!!.uuid
        // server.lastCode gives the code the server issued for this captcha key, so this attempt
        // is expected to pass.
        dialog.findViewById<EditText>(R.id.et_verify).setText(server.lastCode("captcha:$uuid"))
        dialog.findViewById<QMUIRoundButton>(R.id.btn_confirm).performClick()
        // Success is checked by the list gaining exactly one real phone (id > 0) next to the
        // placeholders.
        waitFor("received") { f.phoneList.count { it.id > 0 } == 1 }
    }

    /**
     * The list is measured and laid out again on every call, so a position works even after the
     * list has changed since the last call.
     */
    private fun card(f: CloudPhoneFragment, position: Int, id: Int): android.view.View {
        val rv = f.binding.rvPhone
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 1920)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
    }

    /** Opens the first card's menu (or the one of [info]) and taps the entry at [position]. */
    private fun menuEntry(f: CloudPhoneFragment, position: Int, info: android.view.View = card(f, 0, R.id.iv_info)) {
        // The default for info is worked out when menuEntry is called, so it always refers to the
        // first card as currently laid out.
        info.performClick()
        settle()
        // The operate sheet is a child fragment of the tab, not a dialog, so it is found through
        // childFragmentManager.
        val sheet = f.childFragmentManager.fragments.filterIsInstance<com.bridezo.cloud_phone.device.ui.dialog.CloudPhoneOperateSheet>().first()
        val rv = sheet.binding.rvData
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 1920)
        // In this class, entry positions 0 to 8 are restart, upload, factory reset, rename,
        // one-key new phone, replace, shortcut, renew and upgrade.
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    @Test
    fun cardMenuRenameRefusesAnEmptyName() {
        val f = home()
        // Entry 3 is rename.
        menuEntry(f, 3)
        val dialog = ShadowDialog.getLatestDialog()
        val name = dialog.findViewById<EditText>(R.id.name)
        name.setText("")
        dialog.findViewById<QMUIRoundButton>(R.id.confirm).performClick()
        settle()
        // No update request means the empty name was refused in the app, before anything was sent.
        assertEquals(0, requests("api/app/instance/update").size)
        name.setText("办公机")
        dialog.findViewById<QMUIRoundButton>(R.id.confirm).performClick()
        // The check reads the server's stored name for phone 501, not the app's list.
        waitFor("renamed") { server.state().getAsJsonArray("phones").map { it.asJsonObject }.first { it.get("id").asLong == 501L }.get("instanceName").asString == "办公机" }
    }

    @Test
    fun cardMenuRestartsThePhoneOnceConfirmed() {
        val f = home()
        // the first entry is restart (id 1); it asks before it sends
        menuEntry(f, 0)
        // The count is still 0 after the entry is tapped, so the reboot waits for the confirm
        // dialog below.
        assertEquals(0, requests("api/app/command/reboot").size)
        ShadowDialog.getLatestDialog().findViewById<QMUIRoundButton>(R.id.confirm_btn).performClick()
        waitFor("reboot") { requests("api/app/command/reboot").size == 1 }
    }

    @Test
    fun renewFromACardOpensTheRenewScreenForThatPhone() {
        // a phone got by activation code is renewed with another code
        synchronized(server) { phone(502).addProperty("customize", "2") }
        val f = home()
        card(f, 0, R.id.ll_renew).performClick()
        settle()
        val intent = started(DeviceActivity::class.java)!!
        assertEquals("RENEW_CLOUD_PHONE", intent.getStringExtra("EXTRA_KEY_FRAGMENT"))
        // The vip code comes from the server's data for phone 501.
        assertEquals("VIP1", intent.getStringExtra("vipCode"))
        // deviceIds holds only the phone whose card was tapped, not every phone on the account.
        assertEquals(listOf(501L), intent.getLongArrayExtra("deviceIds")!!.toList())
        card(f, 1, R.id.ll_renew).performClick()
        settle()
        // Card 1 is phone 502, which was given customize "2" above.
        assertEquals("ACTIVATION_CODE_RENEW", started(com.bridezo.cloud_phone.mine.ui.activity.MineActivity::class.java)!!.getStringExtra("EXTRA_KEY_FRAGMENT"))
    }

    @Test
    fun gridsAreGatedByTheNumberOfPhones() {
        val f = home()
        // Opens the display-mode picker; fl_operate_quality and fl_operate_fps are two of its
        // entries.
        f.binding.qflShowType.performClick()
        settle()
        // nine-grid needs five phones: the purchase prompt instead
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.fl_operate_quality).performClick()
        settle()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(R.id.tv_content).text.contains("不足5台"))
        // The mode stays 1 after the refusal. The account has two phones, which is fewer than
        // five.
        assertEquals(1, f.showType)
        // two phones are enough for the four-grid
        f.binding.qflShowType.performClick()
        settle()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.fl_operate_fps).performClick()
        settle()
        // Mode 2 uses rvMulti in place of the card carousel.
        assertEquals(2, f.showType)
        assertEquals(android.view.View.VISIBLE, f.binding.rvMulti.visibility)
    }

    @Test
    fun refreshEventReloadsTheList() {
        val f = home()
        // A count is used, not a fixed number, because the first load has already made one list
        // request.
        val before = requests("api/app/instance/list").size
        org.greenrobot.eventbus.EventBus.getDefault().post(com.bridezo.cloud_phone.common.base.BaseEvent("REFRESH", true))
        waitFor("reload") { requests("api/app/instance/list").size > before }
    }

    @Test
    fun bannerOpensItsPageThroughTheBannerRouting() {
        val f = home()
        // realCount is the number of banners without any looping copies; a missing adapter counts
        // as 0.
        waitFor("banners") { (f.binding.banner.adapter?.realCount ?: 0) > 0 }
        val pager = f.binding.banner.viewPager2
        // ViewPager2 gets EXACTLY specs instead of (0, 0), so the pager and its inner RecyclerView
        // have a real 1080 by 400 size and the current page is bound.
        val exactly = { px: Int -> android.view.View.MeasureSpec.makeMeasureSpec(px, android.view.View.MeasureSpec.EXACTLY) }
        pager.measure(exactly(1080), exactly(400))
        pager.layout(0, 0, 1080, 400)
        // ViewPager2 keeps its pages in a RecyclerView, which is its first child.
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
        // A non-null disposable marks the screenshot polling as running.
        waitFor("polling") { f.disposable != null }
        f.requireActivity().findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bnv)
            .selectedItemId = R.id.navigation_founding
        settle()
        // Changing the tab must dispose of the polling and also set the field back to null.
        assertEquals(null, f.disposable)
    }

    @Test
    fun phonesInMaintenanceOrExpiredAreNotOpened() {
        synchronized(server) {
            val phones = server.state().getAsJsonArray("phones").map { it.asJsonObject }
            // 501 is put in maintenance and 502 given an end time in the past, so both open
            // attempts below must stop before any request.
            phones.first { it.get("id").asLong == 501L }.addProperty("maintenanceStatus", 1)
            phones.first { it.get("id").asLong == 502L }.addProperty("_end", System.currentTimeMillis() - 1000)
        }
        val f = home()
        // Phones are found by id rather than by fixed positions, so the order of the list does not
        // matter.
        f.openCloudPhone(f.phoneList.indexOfFirst { it.id == 501L })
        settle()
        assertTrue(toasted("云手机正在维护中,无法操作!"))
        f.openCloudPhone(f.phoneList.indexOfFirst { it.id == 502L })
        settle()
        assertTrue(toasted("云手机已到期,无法操作!"))
        // Neither refused phone caused a server-token request.
        assertEquals(0, requests("api/app/instance/serverToken").size)
    }

    /**
     * Returns the JsonObject held in the server's own state, so addProperty on the result changes
     * what the server sends back.
     */
    private fun phone(id: Long) = server.state().getAsJsonArray("phones").map { it.asJsonObject }.first { it.get("id").asLong == id }

    /** The view with this id in the latest dialog shown that has one. */
    private fun shown(id: Int): android.view.View =
        ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<android.view.View>(id) != null }.findViewById(id)

    @Test
    fun cardMenuUploadOpensTheUploadScreenForThatPhone() {
        // Entry 1 is upload.
        menuEntry(home(), 1)
        val intent = started(com.bridezo.cloud_phone.device.ui.activity.UploadFileActivity::class.java)!!
        assertEquals(listOf("BD-0001"), intent.getStringArrayListExtra("instanceCodes"))
        // The default passed here is true, so the assertion only passes if the intent holds false.
        assertEquals(false, intent.getBooleanExtra("isHW", true))
    }

    @Test
    fun cardMenuFactoryResetIsSentOnceTheConfirmUnlocks() {
        // Entry 2 is factory reset.
        menuEntry(home(), 2)
        // Moves the main looper's clock on by 5.1 s before the reset button is tapped; the test's
        // name says the confirm first has to unlock.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5100))
        shown(R.id.btn_reset).performClick()
        // The reset is checked by the marker the server adds to the phone's record.
        waitFor("reset") { phone(501).has("_resets") }
    }

    @Test
    fun cardMenuOneKeyNewPhoneWithTheBrandAndModelPicked() {
        val f = home()
        // The models are awaited first, because the brand and model lists below are built from
        // them.
        waitFor("phone models") { f.viewModel.phoneModelLiveData.value != null }
        menuEntry(f, 4)
        // Entry 4 opens a dialog whose btn_restart leads on to the brand list.
        shown(R.id.btn_restart).performClick()
        settle()
        // The first brand and then the first model are picked; the test checks only that some
        // brand and model reached the server.
        row(shown(R.id.rvBrand) as androidx.recyclerview.widget.RecyclerView, 0).performClick()
        settle()
        row(shown(R.id.rvModel) as androidx.recyclerview.widget.RecyclerView, 0).performClick()
        shown(R.id.tv_to_confirm).performClick()
        waitFor("new phone") { phone(501).has("_brand") }
        assertTrue(phone(501).get("_model").asString.isNotEmpty())
    }

    @Test
    fun cardMenuReplaceDeviceGivesThePhoneANewInstance() {
        // Entry 5 is replace device.
        menuEntry(home(), 5)
        shown(R.id.confirm).performClick()
        // The server gives the replaced phone an instance code that starts with its old code
        // followed by -R.
        waitFor("replaced") { phone(501).get("instanceCode").asString.startsWith("BD-0001-R") }
    }

    @Test
    fun cardMenuPinsADesktopShortcutForThePhone() {
        // Entry 6 pins the shortcut. single() also checks that exactly one shortcut was pinned.
        menuEntry(home(), 6)
        assertTrue(toasted("快捷方式创建成功！"))
        val pinned = app.getSystemService(android.content.pm.ShortcutManager::class.java).pinnedShortcuts.single()
        // The shortcut id and its instanceId extra have the same value.
        assertEquals("9001", pinned.id)
        // the shortcut starts the app on that phone (MainActivityTest follows it)
        assertEquals("9001", pinned.intent!!.getStringExtra("instanceId"))
    }

    @Test
    fun renamingAPinnedPhoneRenamesItsShortcut() {
        val f = home()
        menuEntry(f, 6)
        // Renaming after pinning checks that the pinned shortcut is updated, not only the list.
        menuEntry(f, 3)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.name).setText("办公机")
        dialog.findViewById<QMUIRoundButton>(R.id.confirm).performClick()
        val shortcuts = app.getSystemService(android.content.pm.ShortcutManager::class.java)
        // shortLabel is a CharSequence, so it is compared with the string through equals.
        waitFor("shortcut renamed") { shortcuts.pinnedShortcuts.single().shortLabel == "办公机" }
    }

    @Test
    fun makeUpSignInSpendsAMakeUpOnAPastDay() {
        // Monday can be made up on any later day of the week: on a Monday the server's day is moved on one day
        if (java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.MONDAY) server.dayShift = 1
        val f = home()
        f.binding.ivSingIn.performClick()
        waitFor("the sign-in sheet") { f.childFragmentManager.fragments.any { it is com.bridezo.cloud_phone.common.widget.SignInBottomSheet } }
        settle()
        // llWeek1 is the sheet's Monday cell.
        f.childFragmentManager.fragments.filterIsInstance<com.bridezo.cloud_phone.common.widget.SignInBottomSheet>().first().binding.llWeek1.performClick()
        val week = { server.state().getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("_weekly") }
        waitFor("made up") { week().get("monday").asInt == 1 }
        // The make-up is counted as spent, so the number left is 0.
        assertEquals(0, week().get("monthlyFreeSignNumber").asInt)
    }

    @Test
    fun errorViewRetriesTheList() {
        // the server is out of reach when the tab first loads, then back on the same port
        val port = server.port()
        server.stop()
        // While the server is down, home() waits for the error view instead of for phones.
        val f = home { f -> f.binding.clError.visibility == android.view.View.VISIBLE }
        server = standin.backend.BackendServer.start(port)
        // The restarted server is a new instance, so a token it issues for PHONE is saved as the
        // login token for the retried request.
        SPUtils.getInstance().put("SP_LOGIN_TOKEN", server.tokenFor(PHONE))
        tap(f.binding.clError)
        waitFor("phones after retry") { f.phoneList.any { it.id == 501L } }
        // A successful retry hides the error view again.
        assertEquals(android.view.View.GONE, f.binding.clError.visibility)
    }

    /** The home tab in the four-grid (two phones are enough for it). */
    private fun fourGrid(): CloudPhoneFragment {
        // Switches through the picker entry fl_operate_fps, the one
        // gridsAreGatedByTheNumberOfPhones showed to work with two phones.
        val f = home()
        f.binding.qflShowType.performClick()
        settle()
        shown(R.id.fl_operate_fps).performClick()
        settle()
        return f
    }

    @Test
    fun gridRenameShowsTheNewNameInItsCell() {
        val f = fourGrid()
        // the grid's cells follow its banner header: phone 501 is in cell 1
        menuEntry(f, 3, row(f.binding.rvMulti, 1).findViewById(R.id.iv_info_multi))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.name).setText("办公机")
        dialog.findViewById<QMUIRoundButton>(R.id.confirm).performClick()
        expectToast("设备名称修改成功")
        // The cell is read again after the toast, so the check sees the cell as rebound after the
        // rename.
        assertEquals("办公机", row(f.binding.rvMulti, 1).findViewById<android.widget.TextView>(R.id.tv_name).text.toString())
    }

    @Test
    fun baiduCardShowsItsLivePreviewWhileTheTabIsShown() {
        // Port 0 lets the system pick a free port; the system property tells the SDK which port
        // that is.
        val stream = standin.sdk.PreviewStreamServer.start(0)
        System.setProperty("cloudphone.sdk.stream.port", stream.port().toString())
        try {
            val f = home()
            // Laying out the first card puts it on screen, which starts its preview.
            card(f, 0, R.id.background) // the card on the screen
            // the card's preview opens the phone's stream: its config names the phone
            waitFor("preview stream") { stream.packets().isNotEmpty() }
            // ISO-8859-1 turns each byte into one character, so the ASCII phone code is found
            // whatever other bytes the body holds.
            assertTrue(String(stream.bodies()[0], Charsets.ISO_8859_1).contains("BD-0001"))
            // hidden, the tab asks the stream to stop sending video
            f.requireActivity().findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bnv)
                .selectedItemId = R.id.navigation_founding
            // Waits until the stream has recorded the message the tab sends when it is hidden.
            waitFor("paused") { "1/8" in stream.packets() }
            // The activity is destroyed before the finally block shuts the stream down, so the
            // preview is closed first.
            main.pause().stop().destroy()
        } finally {
            stream.shutdown()
            // The property is cleared in finally so that it never remains set for the tests that
            // run afterwards.
            System.clearProperty("cloudphone.sdk.stream.port")
        }
    }

    @Test
    fun gridSortsByNameDigitsRemainingTimeAndStatus() {
        synchronized(server) {
            // With names 机9 and 机10, plain text order puts 机10 first (502, 501) and digit order
            // puts 机9 first (501, 502). Positions 1 and 2 below check exactly these two orders.
            phone(501).addProperty("instanceName", "机9")
            phone(502).addProperty("instanceName", "机10")
        }
        val f = fourGrid()
        fun sort(position: Int): List<Long> {
            f.binding.tvSort.performClick()
            settle()
            row(f.requireActivity().window.decorView.findViewById(R.id.rvSort), position).performClick()
            settle()
            // Only real phones (id > 0) are returned, so placeholder cards do not affect the order
            // checked.
            return f.phoneList.map { it.id }.filter { it > 0 }
        }
        assertEquals(listOf(502L, 501L), sort(1))
        assertEquals(listOf(501L, 502L), sort(2))
        // phone 502 has three days left: first by remaining time and by status (expiring soon)
        assertEquals(listOf(502L, 501L), sort(4))
        assertEquals(listOf(501L, 502L), sort(3))
        assertEquals(listOf(502L, 501L), sort(5))
    }

    @Test
    fun gridGroupFilterShowsThePhonesOfTheGroupPicked() {
        val f = fourGrid()
        // Three entries: "all groups" and the two named groups.
        waitFor("groups") { f.groupData.size == 3 }
        f.binding.tvGroup.performClick()
        settle()
        // all groups first, then 默认分组 (phone 501) and 游戏 (phone 502)
        row(shown(R.id.rv_data) as androidx.recyclerview.widget.RecyclerView, 2).performClick()
        settle()
        assertEquals("游戏", f.binding.tvGroup.text.toString())
        assertEquals(listOf(502L), f.phoneList.map { it.id }.filter { it > 0 })
    }

    @Test
    fun renewTimeEventReloadsTheList() {
        home()
        val before = requests("api/app/instance/list").size
        // A second event name, REFRESH_TIME, also reloads the list, as REFRESH does in
        // refreshEventReloadsTheList.
        org.greenrobot.eventbus.EventBus.getDefault().post(com.bridezo.cloud_phone.common.base.BaseEvent("REFRESH_TIME", true))
        waitFor("reload after renew") { requests("api/app/instance/list").size > before }
    }

    @Test
    fun oversoldPhonesAreOnlyReplacedAndPendingReplacementsAskedAgain() {
        // 501 is marked oversold and 502 has a replacement pending. The two flags lead to
        // different paths when each phone is opened.
        synchronized(server) {
            phone(501).addProperty("overSoldDevice", true)
            phone(502).addProperty("replaceFlag", 1)
        }
        val f = home()
        f.openCloudPhone(0)
        settle()
        // Opening the oversold phone shows a confirm; confirming it replaces the phone, as in the
        // card-menu test.
        shown(R.id.confirm).performClick()
        waitFor("replaced") { phone(501).get("instanceCode").asString.startsWith("BD-0001-R") }
        // The index is looked up after the replacement and then used for both attempts on phone
        // 502.
        val i = f.phoneList.indexOfFirst { it.id == 502L }
        f.openCloudPhone(i)
        expectToast("设备正在升级中，请稍后重试。")
        // No server token has been requested yet: neither the oversold phone nor the one waiting
        // for its replacement was opened.
        assertEquals(0, requests("api/app/instance/serverToken").size)
        // once the replacement is done the phone opens
        synchronized(server) { phone(502).addProperty("replaceFlag", 0) }
        // The flag is cleared on the server only. The attempt below reaches the token request, so
        // the app checks the phone's state again before it opens it.
        f.openCloudPhone(i)
        waitFor("server token") { requests("api/app/instance/serverToken").size == 1 }
    }

    @Test
    fun openingOffWifiAsksFirst() {
        // Undoes the @Before step, so that opening a phone shows the Wi-Fi tip first.
        SPUtils.getInstance().remove("SP_NET_TIP_CHECK")
        val f = home()
        f.openCloudPhone(0)
        settle()
        assertEquals(0, requests("api/app/instance/serverToken").size)
        // The box is ticked before confirming; the flag checked below must be saved afterwards.
        shown(R.id.box).performClick()
        shown(R.id.confirm).performClick()
        waitFor("server token") { requests("api/app/instance/serverToken").size == 1 }
        // getBoolean gives false if the key is missing, so this passes only if the confirm saved
        // the flag.
        assertTrue(SPUtils.getInstance().getBoolean("SP_NET_TIP_CHECK"))
    }

    @Test
    fun cardMenuOfAPhoneInMaintenanceRefusesRestartButRenews() {
        synchronized(server) { phone(501).addProperty("maintenanceStatus", 1) }
        val f = home()
        menuEntry(f, 0)
        // The toast shows the restart was refused for the phone in maintenance.
        expectToast("云手机正在维护中，暂时无法操作！")
        assertEquals(0, requests("api/app/command/reboot").size)
        // Entry 7 is renew. It still opens for a phone in maintenance.
        menuEntry(f, 7)
        assertEquals("RENEW_CLOUD_PHONE", started(DeviceActivity::class.java)!!.getStringExtra("EXTRA_KEY_FRAGMENT"))
    }

    @Test
    fun cardCountsDownToExpiryThenItsMenuRefuses() {
        // a phone 119 s from its end: its card counts the seconds down, then shows it expired
        synchronized(server) { phone(501).addProperty("_end", System.currentTimeMillis() + 119_000) }
        val f = home()
        // The lambda reads the card again on each call, so it always sees the text currently
        // shown.
        val left = { (card(f, 0, R.id.remain_time_tv) as android.widget.TextView).text.toString() }
        // Some time passes between setting the end and drawing the card, so 119 s shows as 01分钟
        // followed by any seconds from 00 to 59; the text is included in the failure message.
        assertTrue(left(), left().matches(Regex("剩余时间:01分钟[0-5][0-9]秒")))
        // 125 s of main-looper time is more than the 119 s left, so the countdown has reached the
        // end.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(125))
        assertEquals("设备已到期", left())
        menuEntry(f, 0)
        expectToast("云手机已到期,无法操作!")
        assertEquals(0, requests("api/app/command/reboot").size)
    }

    /**
     * The tab reads the hour of the device's clock in its time zone each time it is shown again (not on its
     * first show): a zone where it is now 00:30, then one where it is 02:30.
     */
    @Test
    fun signInIsDisabledFromMidnightToTwo() {
        // The JVM's default zone is changed below, so the current one is saved for the finally
        // block to restore.
        val zone = java.util.TimeZone.getDefault()
        val f = home()
        val tabs = f.requireActivity().findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bnv)
        fun shownAt(hour: Int) {
            // Unix time has whole days of 86,400 s, so this gives the minutes since UTC midnight.
            val now = System.currentTimeMillis() / 60_000 % 1440
            // The offset moves local time to hour:30 and is kept within plus or minus 720 minutes.
            // For example, at 10:00 UTC (now = 600) and hour 0: floorMod(30 - 600, 1440) = 870,
            // which is above 720, so the offset is -570, giving UTC-09:30 and a local time of
            // 00:30.
            val offset = Math.floorMod(hour * 60 + 30 - now, 1440L).let { if (it > 720) it - 1440 else it }
            // ofTotalSeconds takes seconds, so the offset in minutes is multiplied by 60.
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(java.time.ZoneOffset.ofTotalSeconds(offset.toInt() * 60)))
            // The tab is left and shown again, because the hour is read only when the tab is shown
            // again.
            tabs.selectedItemId = R.id.navigation_founding
            settle()
            tabs.selectedItemId = R.id.navigation_cloud_phone
            settle()
        }
        try {
            shownAt(0)
            assertFalse(f.binding.ivSingIn.isEnabled)
            // When disabled, the icon is also drawn at half alpha.
            assertEquals(.5f, f.binding.ivSingIn.alpha)
            shownAt(2)
            assertTrue(f.binding.ivSingIn.isEnabled)
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
    }

    /**
     * Posts REFRESH and waits until the first phone in the list meets done. An empty list gives
     * null from firstOrNull, so the wait goes on.
     */
    private fun reload(f: CloudPhoneFragment, done: (CloudPhone) -> Boolean) {
        org.greenrobot.eventbus.EventBus.getDefault().post(com.bridezo.cloud_phone.common.base.BaseEvent("REFRESH", true))
        waitFor("reload") { f.phoneList.firstOrNull()?.let(done) == true }
    }

    @Test
    fun cardMenuUpgradeNeedsSevenDaysThenOpensTheUpgradeScreen() {
        // 5 days is 5 × 86,400,000 ms, which is under the seven days that upgrading needs.
        synchronized(server) { phone(501).addProperty("_end", System.currentTimeMillis() + 5 * 86_400_000L) }
        val f = home()
        menuEntry(f, 8)
        expectToast("云手机可用时间不足7天,无法升级套餐!")
        synchronized(server) { phone(501).addProperty("_end", System.currentTimeMillis() + 30 * 86_400_000L) }
        // 30 days is well above 7 × 86,400 = 604,800 seconds, and waiting for that value ensures
        // the menu below sees the reloaded phone.
        reload(f) { it.expireSeconds > 7 * 86_400 }
        menuEntry(f, 8)
        val intent = started(DeviceActivity::class.java)!!
        assertEquals("UP_GRADATION", intent.getStringExtra("EXTRA_KEY_FRAGMENT"))
        // the upgrade screen offers the packages above this phone's
        Robolectric.buildActivity(DeviceActivity::class.java, intent).setup()
        waitFor("upgrade packages") { requests("api/app/vip/userSetMenuUpgradeByInstanceId").any { it.query.contains("501") } }
    }

    @Test
    fun cardMenuRefusesReplacingAnAuthorisedPhoneAndAllButRenewWhileReplacing() {
        // the owner has authorised phone 501 to the other account; later a replacement is pending on it
        synchronized(server) {
            // A record for an authorisation that runs for one more hour, from owner 1001 to
            // account 1002 for phone 501.
            val a = com.google.gson.JsonObject()
            a.addProperty("id", 1)
            a.addProperty("ownerId", 1001)
            a.addProperty("targetId", 1002)
            a.addProperty("phoneId", 501)
            a.addProperty("_end", System.currentTimeMillis() + 3_600_000)
            // The authorizations array is created only if the server's state does not already have
            // one.
            server.state().apply { if (!has("authorizations")) add("authorizations", com.google.gson.JsonArray()) }.getAsJsonArray("authorizations").add(a)
        }
        val f = home()
        menuEntry(f, 5)
        expectToast("您的设备已授权给他人，请取消授权后再进行更换！")
        synchronized(server) { phone(501).addProperty("replaceFlag", 1) }
        // Waits until the list shows the pending replacement, so that the menu acts on the new
        // flag.
        reload(f) { it.replaceFlag == 1 }
        menuEntry(f, 0)
        expectToast("请等待设备更换完成后再进行操作！")
        menuEntry(f, 7)
        assertEquals("RENEW_CLOUD_PHONE", started(DeviceActivity::class.java)!!.getStringExtra("EXTRA_KEY_FRAGMENT"))
        // Across all requests the server recorded, the refused replacement and the refused restart
        // sent nothing.
        assertTrue(server.requests().none { it.path.startsWith("/api/app/instance/change") || it.path == "/api/app/command/reboot" })
    }
}
