/*
 * Drives DeviceActivity's buy, renew, upgrade and pay pages under Robolectric, opening each by the
 * fragment key put in EXTRA_KEY_FRAGMENT, and checks what they show against the orders, coupons
 * and request log the in-process server keeps. A typical test opens a key, walks the fragment tree
 * down to the page it needs, and waits for that page's prices. It then taps through a payment
 * method and reads the newest order from server.state(). The private helpers fix the order of
 * clicks, settles and dialog confirms each flow needs. A BaseEvent subscriber registered around
 * every test records posted event types for assertions. tearDown resets the Alipay result status
 * and unregisters that subscriber, so state does not pass from one test to the next.
 */
package com.bridezo.cloud_phone.device

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.widget.TextView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.mine.Coupon
import com.bridezo.cloud_phone.device.ui.dialog.BuyCustomPackageBottomSheet
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.device.ui.fragment.BuyCustomPackageFragment
import com.bridezo.cloud_phone.device.ui.fragment.CashDeskFragment
import com.bridezo.cloud_phone.device.ui.fragment.NewBuyDeviceDetailFragment
import com.bridezo.cloud_phone.device.ui.fragment.NewBuyDeviceMainFragment
import com.bridezo.cloud_phone.device.ui.fragment.NewPersonExperienceFragment
import com.bridezo.cloud_phone.device.ui.fragment.PayResultFragment
import com.bridezo.cloud_phone.device.ui.fragment.RenewDeviceMainFragment
import com.bridezo.cloud_phone.device.ui.fragment.StandardPackageFragment
import com.bridezo.cloud_phone.device.ui.fragment.UpGradationChildFragment
import com.bridezo.cloud_phone.device.ui.fragment.UpGradationMainFragment
import com.bridezo.cloud_phone.testing.ScreenTestBase
import com.bridezo.cloud_phone.wxapi.WXPayEntryActivity
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tencent.mm.opensdk.modelpay.PayResp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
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
 * Buying, renewing, upgrading and paying, each from DeviceActivity with the key the app
 * sends, against the backend stand-in. The payment stand-ins answer unpaid; only markPaid pays.
 */
@RunWith(RobolectricTestRunner::class)
class BuyJobsTest : ScreenTestBase() {

    /**
     * Event types in the order they were posted during one test; JUnit 4 builds a new test
     * instance per test, so the list starts empty each time.
     */
    private val events = arrayListOf<String>()
    private val listener = object {
        @Subscribe
        fun on(event: BaseEvent) {
            // Only the type string is kept, so tests can check that a kind of event was posted,
            // not its payload or how often.
            events.add(event.eventType)
        }
    }

    /**
     * Registered before the test body, so events posted while an activity is being set up are
     * caught too.
     */
    @Before
    fun listen() = EventBus.getDefault().register(listener)

    @After
    fun tearDown() {
        // Undoes PayTask.setTestResultStatus("9000") from the paid-Alipay test, so the next test
        // gets the default answer again.
        PayTask.setTestResultStatus(null)
        // Must pair with the register in listen; otherwise earlier test instances would keep
        // receiving events.
        EventBus.getDefault().unregister(listener)
    }

    /**
     * The caller's intent is changed in place and keeps its own extras, so entry-specific extras
     * such as vipCode or deviceIds reach the page.
     */
    private fun open(key: String, intent: Intent = Intent()): DeviceActivity {
        intent.setClass(app, DeviceActivity::class.java).putExtra("EXTRA_KEY_FRAGMENT", key)
        // setup() runs create, start and resume; settle() then lets the first server answers reach
        // the page before the caller looks at it.
        return Robolectric.buildActivity(DeviceActivity::class.java, intent).setup().get().also { settle() }
    }

    /** Taps row position of a list the way its adapter hears it. */
    private fun tapRow(list: androidx.recyclerview.widget.RecyclerView, position: Int) {
        // Fails with ClassCastException if the list does not use a BaseQuickAdapter.
        val adapter = list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        // Calls the adapter's item click listener directly, so no layout or view holder is needed;
        // the !! fails the test if the page set no listener.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, list, position)
        idle()
    }

    /** Taps a button of the dialog on top. */
    private fun tapDialog(id: Int) {
        // Dialogs appear after asynchronous work, and getLatestDialog may still return an older
        // dismissed one, hence the isShowing check.
        waitFor("dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Orders in insertion order, so last() is the one the test just caused; an empty list when the
     * state has no "orders" array yet.
     */
    private fun orders() = server.state().getAsJsonArray("orders")?.map { it.asJsonObject } ?: emptyList()

    /**
     * Assumes the page is the activity's first fragment; first() throws NoSuchElementException
     * when none is attached.
     */
    private fun root(activity: DeviceActivity) = activity.supportFragmentManager.fragments.first()

    private fun standardDetail(activity: DeviceActivity): NewBuyDeviceDetailFragment {
        val main = root(activity) as NewBuyDeviceMainFragment
        // The standard detail page sits two levels down: the purchase main page, then its
        // StandardPackageFragment child, then that child's current page.
        return main.childFragmentManager.fragments.filterIsInstance<StandardPackageFragment>().first().getCurrentFragment()
    }

    /**
     * Joins the two text views of the total, so tests compare one string such as "24.90".
     */
    private fun total(d: NewBuyDeviceDetailFragment) = "${d.binding.tvTotalFront.text}${d.binding.tvTotalAfter.text}"

    /** Pays by Alipay, accepting the agreement in its dialog. */
    private fun payByAlipay(alipay: View, pay: View) {
        alipay.performClick()
        settle()
        pay.performClick()
        settle()
        // The agreement dialog only opens after pay is tapped and settled; tapDialog waits for it
        // before confirming.
        tapDialog(R.id.btn_confirm)
    }

    /** WeChat, which the phone doesn't have, is refused. */
    private fun weChatRefused(weChat: View, pay: View) {
        weChat.performClick()
        pay.performClick()
        expectToast("您的手机未安装微信或当前微信版本过低！")
        // Settles after the refusal toast so queued work is done before another payment method is
        // chosen.
        settle()
    }

    /** WeChat is refused; Alipay's payment is then cancelled (the stand-in answers unpaid). */
    private fun weChatRefusedThenAlipayCancelled(weChat: View, alipay: View, pay: View) {
        // The refusal comes first to show the page still pays by Alipay after WeChat is turned
        // down.
        weChatRefused(weChat, pay)
        payByAlipay(alipay, pay)
        expectToast("已取消支付")
    }

    /**
     * The renewal page is the first NewBuyDeviceDetailFragment among the children of
     * RenewDeviceMainFragment.
     */
    private fun renewDetail(activity: DeviceActivity) = (root(activity) as RenewDeviceMainFragment).childFragmentManager.fragments
        .filterIsInstance<NewBuyDeviceDetailFragment>().first()

    private fun customPackages(activity: DeviceActivity) = (root(activity) as NewBuyDeviceMainFragment).childFragmentManager.fragments
        .filterIsInstance<BuyCustomPackageFragment>().first()

    private fun upgradeChild(activity: DeviceActivity): UpGradationChildFragment {
        val main = root(activity) as UpGradationMainFragment
        // Upgrade pages are attached only after prices arrive, so first() would throw if called
        // straight away.
        waitFor("upgrade prices") { main.childFragmentManager.fragments.filterIsInstance<UpGradationChildFragment>().isNotEmpty() }
        // The extra settle lets the chosen page bind its prices before the caller taps it.
        return main.childFragmentManager.fragments.filterIsInstance<UpGradationChildFragment>().first().also { settle() }
    }

    /** The novice package's cash desk as its page opens it, the agreement accepted and pay tapped; gives the desk's activity. */
    private fun payAtNoviceCashDesk(): DeviceActivity {
        val npe = root(open("NEW_PERSON_EXPERIENCE")) as NewPersonExperienceFragment
        // Non-empty package text is the sign that the novice packages have loaded.
        waitFor("novice packages") { npe.binding.tvPackage.text.isNotEmpty() }
        npe.binding.llSingle.performClick()
        // The package tap starts another activity rather than swapping fragments, so the intent it
        // started is opened in a fresh DeviceActivity with the same extras.
        val activity = open("NPE_CASH_DESK", shadowOf(npe.requireActivity()).nextStartedActivity)
        val desk = root(activity) as CashDeskFragment
        desk.binding.llAgreement.performClick()
        settle()
        desk.binding.btnPay.performClick()
        // Returns right after tapping pay; callers wait for the toast or dialog that follows
        // themselves.
        return activity
    }

    /**
     * The result page reads orderNo and payWays from its intent and asks the server about that
     * order.
     */
    private fun payResult(orderNo: String) =
        root(open("PAY_RESULT", Intent().putExtra("orderNo", orderNo).putExtra("payWays", 1))) as PayResultFragment

    /**
     * Shared by both renewal entries; callers add either deviceIds or a single renewId.
     */
    private fun renewIntent() = Intent().putExtra("vipCode", "VIP1").putExtra("vipName", "标准版")
        .putExtra("channelCode", "baidu").putExtra("expireSeconds", 3600L)

    @Test
    fun buyingAStandardPackageCreatesAnOrderWithTheCouponThatStaysUnpaid() {
        val d = standardDetail(open("BUY_DEVICE_MAIN"))
        // The coupon label changes only once both packages and coupons have loaded, so this wait
        // covers both.
        waitFor("packages and coupon") { d.binding.tvCoupon.text == "5.0元优惠券" }
        // 29.90 for the first package less the 5.0 coupon gives 24.90.
        assertEquals("the first package less the usable coupon", "24.90", total(d))
        // Row 1 costs 9.9 for 7 days: 9.9 / 7 = 1.414…, shown as ¥1.41 per day.
        assertEquals("9.9 for 7 days", "¥1.41/天", row(d.binding.rvPackage, 1).findViewById<TextView>(R.id.price).text.toString())
        payByAlipay(d.binding.rbAlipay, d.binding.btnPay)
        expectToast("已取消支付")
        // last() is this test's order, since orders are appended.
        val order = orders().last()
        assertEquals(101L, order.get("packageId").asLong)
        assertEquals(1L, order.get("couponId").asLong)
        assertFalse(order.get("paid").asBoolean)
        // checkPolicy is true here because the agreement dialog was confirmed in payByAlipay.
        assertTrue(d.checkPolicy)

        // The coupon row opens the coupon chooser; the coupon chosen there reprices the order.
        d.binding.llCoupon.performClick()
        val chooser = shadowOf(d.requireActivity()).nextStartedActivity
        assertEquals("SELECT_COUPON", chooser.getStringExtra("EXTRA_KEY_FRAGMENT"))
        // The chooser gets the current package and coupon ids.
        assertEquals(101L, chooser.getLongExtra("packageId", 0))
        assertEquals(1L, chooser.getLongExtra("couponId", 0))
        val other = Coupon(2, "CP-10OFF", 1, 1, 0, 10.0, null, "全场通用", 1, "", "")
        // The chooser's result is handed straight to the page with request code 1000, skipping the
        // chooser screen.
        d.onActivityResult(1000, Activity.RESULT_OK, Intent().putExtra("chooseCoupon", other))
        assertEquals("10.0元优惠券", d.binding.tvCoupon.text.toString())
        // Repriced with the 10.0 coupon: 29.90 − 10.0 = 19.90.
        assertEquals("19.90", total(d))
    }

    @Test
    fun redPacketChosenForAStandardPackageLowersItsTotalAndGoesWithTheOrder() {
        // The same lock addOrder takes when it changes the server state.
        synchronized(server) {
            // Adds coupon id 11 worth 8.0, the id the order request is later expected to carry.
            server.state().getAsJsonArray("coupons").add(com.google.gson.JsonParser.parseString(
                """{"id":11,"userId":1001,"couponCode":"RP-11","couponCount":1,"couponType":3,"overlayStatus":1,"couponAmount":8.0,"rangeDescribe":"红包","orderType":1,"startTime":"2025-01-01 00:00:00","endTime":"2099-12-31 23:59:59","used":false}"""))
        }
        val d = standardDetail(open("BUY_DEVICE_MAIN"))
        waitFor("packages and coupon") { d.binding.tvCoupon.text == "5.0元优惠券" }
        d.binding.llCoupon.performClick()
        // the coupon page as the package page opens it: the red packet leaves more than 1 yuan of 29.90 to pay
        val chooser = Robolectric.buildActivity(com.bridezo.cloud_phone.mine.ui.activity.MineActivity::class.java,
            shadowOf(d.requireActivity()).nextStartedActivity).setup().get()
        val page = top<com.bridezo.cloud_phone.mine.ui.fragment.MineCouponFragment>(chooser)
        // Two usable rows; position 1 is the one picked.
        waitFor("usable coupons") { rows(page.binding.rvData) == 2 }
        tap(row(page.binding.rvData, 1))
        tap(page.binding.tvConfirm)
        // The chooser's own result intent is delivered with request code 1000, as in the test
        // above.
        d.onActivityResult(1000, Activity.RESULT_OK, shadowOf(chooser).resultIntent)
        assertEquals("8.00元红包", d.binding.tvCoupon.text.toString())
        // 29.90 − 8.00 = 21.90.
        assertEquals("29.90 less the red packet", "21.90", total(d))
        payByAlipay(d.binding.rbAlipay, d.binding.btnPay)
        waitFor("order") { requests("api/app/order/create").isNotEmpty() }
        // The create-order request body carries the red packet as couponIds [11].
        assertTrue(requests("api/app/order/create").last().body.contains("\"couponIds\":[11]"))
    }

    @Test
    fun customGamePackagesAreListedSearchedAndOrdered() {
        // vipCode CUSTOM makes the purchase main page show the custom package page.
        val custom = customPackages(open("BUY_DEVICE_MAIN", Intent().putExtra("vipCode", "CUSTOM")))
        waitFor("game list") { custom.binding.rvCustom.adapter!!.itemCount == 1 }
        // A name that matches no game shows the empty-search hint.
        custom.binding.etSearch.setText("没有的游戏")
        assertEquals(View.VISIBLE, custom.binding.tvSearchEmpty.visibility)
        // A matching name brings the list back to its one game.
        custom.binding.etSearch.setText("示例")
        assertEquals(1, custom.binding.rvCustom.adapter!!.itemCount)
        tapRow(custom.binding.rvCustom, 0)
        waitFor("package sheet") { custom.childFragmentManager.fragments.any { it is BuyCustomPackageBottomSheet } }
        val sheet = custom.childFragmentManager.fragments.filterIsInstance<BuyCustomPackageBottomSheet>().first()
        // The front part of the sheet's total parses as an integer only once the price has
        // arrived.
        waitFor("sheet price") { sheet.binding.tvTotalFront.text.toString().toIntOrNull() != null }
        settle()
        weChatRefusedThenAlipayCancelled(sheet.binding.rbWechat, sheet.binding.rbAlipay, sheet.binding.btnPay)
        // 301 is the package the server lists for that game.
        assertEquals(301L, orders().last().get("packageId").asLong)
        assertFalse(orders().last().get("paid").asBoolean)
    }

    @Test
    fun theOpenPackageSheetSurvivesTheSystemKeepingTheScreensState() {
        val controller = Robolectric.buildActivity(DeviceActivity::class.java, Intent(app, DeviceActivity::class.java)
            .putExtra("EXTRA_KEY_FRAGMENT", "BUY_DEVICE_MAIN").putExtra("vipCode", "CUSTOM")).setup()
        val custom = customPackages(controller.get().also { settle() })
        waitFor("game list") { custom.binding.rvCustom.adapter!!.itemCount == 1 }
        tapRow(custom.binding.rvCustom, 0)
        waitFor("package sheet") { custom.childFragmentManager.fragments.any { it is BuyCustomPackageBottomSheet } }
        // a stopped screen's state goes to the system in a parcel, the sheet's games with it
        val state = Bundle().also { controller.pause().stop().saveInstanceState(it) }
        // writeBundle throws if any saved value cannot be parceled, which fails the test. There is
        // no assertion: passing means the bundle, sheet included, could be written. recycle
        // returns the parcel to the pool.
        Parcel.obtain().apply { writeBundle(state); recycle() }
    }

    @Test
    fun installedGamesAreMatchedToTheirPackages() {
        // Registers an installed package with a launcher activity in Robolectric's package
        // manager, so the page's scan of launchable apps finds it.
        val info = android.content.pm.ApplicationInfo().apply { packageName = "com.example.game" }
        val pm = shadowOf(app.packageManager)
        pm.installPackage(android.content.pm.PackageInfo().apply { packageName = "com.example.game"; applicationInfo = info })
        pm.addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            android.content.pm.ResolveInfo().apply {
                activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.example.game"; name = "Main"; applicationInfo = info }
            })
        val custom = customPackages(open("BUY_DEVICE_MAIN", Intent().putExtra("vipCode", "CUSTOM")))
        waitFor("installed game") { custom.binding.rvLocalGame.adapter!!.itemCount == 1 }
        // The loading view is gone once the scan has filled the list.
        assertEquals(View.GONE, custom.binding.llLoading.visibility)
        tapRow(custom.binding.rvLocalGame, 0)
        waitFor("package sheet") { custom.childFragmentManager.fragments.any { it is BuyCustomPackageBottomSheet } }
    }

    @Test
    fun renewingADeviceOrdersItsRenewal() {
        val d = renewDetail(open("RENEW_CLOUD_PHONE", renewIntent().putExtra("deviceIds", longArrayOf(501))))
        // Renewing one device costs 29.90 with no coupon.
        waitFor("renew price") { total(d) == "29.90" }
        assertEquals("no renewal coupon", "暂无可用优惠券", d.binding.tvCoupon.text.toString())
        payByAlipay(d.binding.rbAlipay, d.binding.btnPay)
        expectToast("已取消支付")
        val order = orders().last()
        // The renewal is recorded as orderType 2 with device 501 in renewIds.
        assertEquals(2, order.get("orderType").asInt)
        assertEquals(501L, order.getAsJsonArray("renewIds")[0].asLong)
        assertFalse(order.get("paid").asBoolean)
    }

    @Test
    fun novicePackageOpensTheCashDeskWhichNeedsWeChatOrOrdersByAlipay() {
        val activity = open("NEW_PERSON_EXPERIENCE")
        val npe = root(activity) as NewPersonExperienceFragment
        // The package title shows once the novice packages arrive.
        waitFor("novice packages") { npe.binding.tvPackage.text.toString() == "3天体验" }
        assertEquals(View.VISIBLE, npe.binding.llSingle.visibility)
        npe.binding.llSingle.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("NPE_CASH_DESK", next.getStringExtra("EXTRA_KEY_FRAGMENT"))

        val desk = root(open("NPE_CASH_DESK", next)) as CashDeskFragment
        weChatRefusedThenAlipayCancelled(desk.binding.rbWechat, desk.binding.rbAlipay, desk.binding.btnPay)
        // 103 is the novice package's id in the server data.
        assertEquals(103L, orders().last().get("packageId").asLong)
        assertFalse(orders().last().get("paid").asBoolean)
    }

    /**
     * Puts an unpaid order straight into the server state, so the result page has an order to poll
     * without going through a purchase.
     */
    private fun addOrder(): String {
        val order = JsonObject().apply {
            addProperty("id", 9901); addProperty("orderNo", "T-9901"); addProperty("userId", 1001)
            addProperty("packageId", 101); addProperty("amount", 29.9); addProperty("payType", 1)
            addProperty("paid", false); addProperty("count", 1); add("renewIds", com.google.gson.JsonArray())
        }
        synchronized(server) {
            val state = server.state()
            // The state may have no "orders" array before the first order is created.
            if (!state.has("orders")) state.add("orders", com.google.gson.JsonArray())
            state.getAsJsonArray("orders").add(order)
        }
        return "T-9901"
    }

    @Test
    fun payResultShowsSuccessOnlyOnceTheOrderIsPaid() {
        val orderNo = addOrder()
        // Marked paid before the page opens, so the page's first check already finds it paid.
        server.markPaid(orderNo)
        val page = payResult(orderNo)
        waitFor("paid result") { page.binding.tvPayResult.text == "支付成功" }
        assertTrue(events.contains("PAY_SUCCESS_REFRESH"))
    }

    @Test
    fun unpaidResultIsPolledThreeTimesThenOffersToPayAgain() {
        val orderNo = addOrder()
        val page = payResult(orderNo)
        waitFor("failed result") { page.binding.tvPayResult.text == "支付失败" }
        assertEquals(View.VISIBLE, page.binding.btnRePay.visibility)
        // Exactly three info requests for this order: the page polls three times before it reports
        // failure.
        assertEquals(3, server.requests().count { it.path == "/api/app/order/info/$orderNo" })
        // The failure also shows a dialog, which is dismissed before the repay button is tapped.
        ShadowDialog.getLatestDialog().dismiss()
        settle()
        page.binding.btnRePay.performClick()
        tapDialog(R.id.btn_confirm)
        assertTrue(events.contains("RE_PAY"))
    }

    @Test
    fun upgradingADeviceOffersTheTiersAboveItAndOrdersThePagePicked() {
        // Phone 501 from the server's seeded phones, turned into a CloudPhone with Gson and passed
        // as the device extra.
        val phone = server.state().getAsJsonArray("phones").map { it.asJsonObject }.first { it.get("id").asLong == 501L }
        val device = Gson().fromJson(phone, CloudPhone::class.java)
        val main = root(open("UP_GRADATION", Intent().putExtra("device", device))) as UpGradationMainFragment
        waitFor("upgrade prices") { main.binding.llLoading.visibility == View.GONE }
        settle()
        // a VIP1 phone on Baidu 安卓10: the VIP2, VIP3 and VIP4 packages of its channel and version, a price a page
        val pages = main.mFragmentList.map { it as UpGradationChildFragment }
        // One page per higher tier, in order: 45.90, 69.90 and 99.90.
        assertEquals(listOf("45.90", "69.90", "99.90"), pages.map { it.binding.tvPrice.text.toString() })
        main.binding.btnV2toV4.performClick()
        settle()
        // The button jumps to index 2, the third and last page.
        assertEquals(2, main.binding.vpContent.currentItem)
        val last = pages.last()
        // tvSpecial picks the exclusive way, sent as isUpgradeWithApplication 1.
        last.binding.tvSpecial.performClick()
        weChatRefused(last.binding.rbWechat, last.binding.btnPay)
        payByAlipay(last.binding.rbAlipay, last.binding.btnPay)
        // After the agreement, this way asks for a further confirm before ordering.
        tapDialog(R.id.confirm)
        expectToast("已取消支付")
        val body = server.requests().last { it.path == "/api/app/order/setMenuUpgradeCreate" }.body
        // The order request names skuId 204, the last page's package.
        assertTrue(body, body.contains("\"skuId\":204") && body.contains("\"isUpgradeWithApplication\":1"))
        val order = orders().last()
        // Upgrades are recorded as orderType 3.
        assertEquals(3, order.get("orderType").asInt)
        assertFalse(order.get("paid").asBoolean)
    }

    @Test
    fun anUpgradeScreenTheSystemRebuiltStillOrdersForItsPhone() {
        val phone = server.state().getAsJsonArray("phones").map { it.asJsonObject }.first { it.get("id").asLong == 501L }
        val screen = Robolectric.buildActivity(DeviceActivity::class.java, Intent(app, DeviceActivity::class.java)
            .putExtra("EXTRA_KEY_FRAGMENT", "UP_GRADATION").putExtra("device", Gson().fromJson(phone, CloudPhone::class.java))).setup()
        settle()
        // recreate destroys the activity and builds a new one from its saved state; root must then
        // come from screen.get(), the new instance.
        screen.recreate()
        val main = root(screen.get()) as UpGradationMainFragment
        waitFor("upgrade prices") { main.binding.llLoading.visibility == View.GONE }
        settle()
        val page = main.mFragmentList.first() as UpGradationChildFragment
        payByAlipay(page.binding.rbAlipay, page.binding.btnPay)
        expectToast("已取消支付")
        val body = server.requests().last { it.path == "/api/app/order/setMenuUpgradeCreate" }.body
        // The rebuilt page still sends phone 501 as userInstanceId.
        assertTrue(body, body.contains("\"userInstanceId\":501"))
    }

    @Test
    fun weChatPaySuccessLeadsTheBuyScreenToThePayResult() {
        val activity = open("BUY_DEVICE_MAIN")
        val main = root(activity) as NewBuyDeviceMainFragment
        val wx = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        // In the WeChat SDK, errCode -2 is the user-cancel code, and 0 (below) is success.
        wx.onResp(PayResp().apply { errCode = -2 })
        expectToast("已取消支付")
        // After a cancel the page still asks the user to stay when leaving; after success it no
        // longer does.
        assertTrue(main.needRetain)
        Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get().onResp(PayResp().apply { errCode = 0 })
        idle()
        assertTrue(events.contains("WX_PAY_SUCCESS"))
        assertFalse(main.needRetain)
        // Confirming the success dialog starts the pay result page.
        tapDialog(R.id.confirm)
        assertEquals("PAY_RESULT", shadowOf(activity).nextStartedActivity.getStringExtra("EXTRA_KEY_FRAGMENT"))
    }

    @Test
    fun weChatPaySuccessLeadsTheCashDeskToThePayResultOfItsOrder() {
        val activity = payAtNoviceCashDesk()
        // payAtNoviceCashDesk pays by the default method, which answers unpaid.
        expectToast("已取消支付")
        Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get().onResp(PayResp().apply { errCode = 0 })
        tapDialog(R.id.confirm)
        // The result page is started for the order the cash desk just created.
        assertEquals(orders().last().get("orderNo").asString, shadowOf(activity).nextStartedActivity.getStringExtra("orderNo"))
    }

    @Test
    fun leavingThePurchaseAsksToStayAndGivingUpCloses() {
        val activity = open("BUY_DEVICE_MAIN")
        // Back does not leave straight away; it shows a dialog asking the user to stay.
        activity.onBackPressedSupport()
        waitFor("retain dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("您确定要退出购买吗？", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.title).text.toString())
        assertFalse(activity.isFinishing)
        // The cancel button gives up the purchase and finishes the activity.
        tapDialog(R.id.qrb_cancel)
        settle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun batchUpgradeTheExclusiveWayAsksFirstThenOrdersIt() {
        // Batch upgrade of device 501 from VIP1; upgradeChild waits for the upgrade pages to
        // attach.
        val child = upgradeChild(open("BATCH_UP_GRADATION", Intent().putExtra("deviceIds", longArrayOf(501))
            .putExtra("vipCode", "VIP1").putExtra("deviceName", "云手机1")))
        child.binding.tvSpecial.performClick()
        child.binding.llAgreement.performClick()
        settle()
        child.binding.btnPay.performClick()
        settle()
        // The exclusive way asks for a confirm before ordering.
        tapDialog(R.id.confirm)
        expectToast("已取消支付")
        val body = server.requests().last { it.path == "/api/app/order/setMenuUpgradeCreate" }.body
        assertTrue(body, body.contains("\"isUpgradeWithApplication\":1") && body.contains("\"userInstanceId\":501"))
    }

    // ---- rules and error paths

    @Test
    fun timeLimitedRenewEntranceRenewsTheDeviceItNames() {
        // The time-limited entry names one device by renewId, not a deviceIds array, and prices it
        // like a normal renewal.
        val d = renewDetail(open("TIME_LIMIT_RENEW", renewIntent().putExtra("renewId", 501L).putExtra("deviceName", "云手机1")))
        waitFor("renew price of one device") { total(d) == "29.90" }
    }

    @Test
    fun alipayAnsweringPaidWaitsForTheResultThenOpensThePayResult() {
        // Makes PayTask answer with status "9000" instead of the default unpaid answer.
        PayTask.setTestResultStatus("9000")
        val activity = payAtNoviceCashDesk()
        waitFor("wait dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.confirm) != null }
        // The paid answer posts a REFRESH event before the wait dialog is confirmed.
        assertTrue(events.contains("REFRESH"))
        tapDialog(R.id.confirm)
        val result = shadowOf(activity).nextStartedActivity
        assertEquals("PAY_RESULT", result.getStringExtra("EXTRA_KEY_FRAGMENT"))
        assertEquals(orders().last().get("orderNo").asString, result.getStringExtra("orderNo"))
        // The app starts the result page, but the server order stays unpaid.
        assertFalse("only markPaid pays the backend order", orders().last().get("paid").asBoolean)
    }

    @Test
    fun countStepsStayWithinOneAndThePackageLimitAndRepriceTheOrder() {
        val d = standardDetail(open("BUY_DEVICE_MAIN"))
        waitFor("packages and coupon") { d.binding.tvCoupon.text == "5.0元优惠券" }
        // Reducing at a count of 1 keeps it at 1.
        d.binding.viewReduce.performClick()
        assertEquals("1", d.binding.etCount.text.toString())
        d.binding.viewIncrease.performClick()
        assertEquals("2", d.binding.etCount.text.toString())
        // 2 × 29.90 − 5.0 = 54.80; the fixed coupon is taken off once.
        assertEquals("two packages less one fixed coupon", "54.80", total(d))
        // 明细 opens the order detail (its show/hide groups are Group views): the coupon covers one of the two
        tap(d.binding.tvDetail)
        assertEquals("1台", d.requireActivity().window.decorView.findViewById<TextView>(R.id.tv_count).text.toString())
        // Typing 25 is capped at 20, with a toast.
        d.binding.etCount.setText("25")
        assertEquals("每次最多购买20台设备哦！", toast())
        assertEquals("20", d.binding.etCount.text.toString())
    }

    @Test
    fun payingWithoutAPackageOrByWeChatWithoutTheAppIsRefused() {
        val d = standardDetail(open("BUY_DEVICE_MAIN"))
        // the count row shows and the total is empty before the packages answer: wait for the chosen package's price
        waitFor("the first package chosen") { total(d) !in setOf("", "00.00") }
        d.binding.rbWechat.performClick()
        tap(d.binding.btnPay)
        expectToast("您的手机未安装微信或当前微信版本过低！")
        // Tapping the chosen package again unchooses it.
        tapRow(d.binding.rvPackage, 0)
        // With no package chosen the total falls back to "00.00".
        assertEquals("00.00", total(d))
        d.binding.btnPay.performClick()
        expectToast("请选择购买的套餐类型")
        // No order was created for package 101 by either refused tap.
        assertTrue(orders().none { it.get("packageId").asLong == 101L })
    }
}
