package com.bridezo.cloud_phone.device

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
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

/**
 * Issue 9: buying, renewing, upgrading and paying, each from DeviceActivity with the key the app
 * sends, against the backend stand-in. The payment stand-ins answer unpaid; only markPaid pays.
 */
@RunWith(RobolectricTestRunner::class)
class BuyJobsTest {

    private lateinit var server: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val events = arrayListOf<String>()
    private val listener = object {
        @Subscribe
        fun on(event: BaseEvent) {
            events.add(event.eventType)
        }
    }

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        System.setProperty("cloudphone.baseUrl", server.baseUrl())
        SPUtils.getInstance().put("SP_LOGIN_TOKEN", server.tokenFor("13800000001"))
        EventBus.getDefault().register(listener)
    }

    @After
    fun tearDown() {
        // Lets the app's global click debouncing open again for the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        PayTask.setTestResultStatus(null)
        EventBus.getDefault().unregister(listener)
        System.clearProperty("cloudphone.baseUrl")
        server.stop()
        SPUtils.getInstance().clear()
    }

    private fun open(key: String, intent: Intent = Intent()): DeviceActivity {
        intent.setClass(app, DeviceActivity::class.java).putExtra("EXTRA_KEY_FRAGMENT", key)
        return Robolectric.buildActivity(DeviceActivity::class.java, intent).setup().get().also { settle() }
    }

    /** Lets transactions run and the app's global click debouncing pass. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))

    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(400) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    private fun toast(): String? {
        val t = ShadowToast.getLatestToast() ?: return null
        val text: String? = ShadowToast.getTextOfLatestToast()
        return text?.takeIf { it.isNotEmpty() } ?: t.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    /** Taps row position of a list the way its adapter hears it. */
    private fun tapRow(list: androidx.recyclerview.widget.RecyclerView, position: Int) {
        val adapter = list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        adapter.getOnItemClickListener()!!.onItemClick(adapter, list, position)
        ShadowLooper.idleMainLooper()
    }

    private fun expectToast(text: String) = waitFor("toast $text") {
        // any toast shown: a stale screen of an earlier test may toast after this one
        toast() == text || org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).shownToasts
            .any { it.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() == text || (it.view as? TextView)?.text?.toString() == text }
    }

    /** Taps a button of the dialog on top. */
    private fun tapDialog(id: Int) {
        waitFor("dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun orders() = server.state().getAsJsonArray("orders")?.map { it.asJsonObject } ?: emptyList()

    private fun root(activity: DeviceActivity) = activity.supportFragmentManager.fragments.first()

    private fun standardDetail(activity: DeviceActivity): NewBuyDeviceDetailFragment {
        val main = root(activity) as NewBuyDeviceMainFragment
        return main.childFragmentManager.fragments.filterIsInstance<StandardPackageFragment>().first().getCurrentFragment()
    }

    private fun total(d: NewBuyDeviceDetailFragment) = "${d.binding.tvTotalFront.text}${d.binding.tvTotalAfter.text}"

    /** Pays by Alipay from the package page, accepting the agreement in its dialog. */
    private fun payByAlipay(d: NewBuyDeviceDetailFragment) {
        d.binding.rbAlipay.performClick()
        d.binding.btnPay.performClick()
        tapDialog(R.id.btn_confirm)
    }

    private fun renewIntent() = Intent().putExtra("vipCode", "VIP1").putExtra("vipName", "标准版")
        .putExtra("channelCode", "baidu").putExtra("expireSeconds", 3600L)

    @Test
    fun buyingAStandardPackageCreatesAnOrderWithTheCouponThatStaysUnpaid() {
        val d = standardDetail(open("BUY_DEVICE_MAIN"))
        waitFor("packages and coupon") { d.binding.tvCoupon.text == "5.0元优惠券" }
        assertEquals("the first package less the usable coupon", "24.90", total(d))
        payByAlipay(d)
        expectToast("已取消支付")
        val order = orders().last()
        assertEquals(101L, order.get("packageId").asLong)
        assertEquals(1L, order.get("couponId").asLong)
        assertFalse(order.get("paid").asBoolean)
        assertTrue(d.checkPolicy)

        // The coupon row opens the coupon chooser; the coupon chosen there reprices the order.
        d.binding.llCoupon.performClick()
        val chooser = shadowOf(d.requireActivity()).nextStartedActivity
        assertEquals("SELECT_COUPON", chooser.getStringExtra("EXTRA_KEY_FRAGMENT"))
        assertEquals(101L, chooser.getLongExtra("packageId", 0))
        assertEquals(1L, chooser.getLongExtra("couponId", 0))
        val other = Coupon(2, "CP-10OFF", 1, 1, 0, 10.0, null, "全场通用", 1, "", "")
        d.onActivityResult(1000, Activity.RESULT_OK, Intent().putExtra("chooseCoupon", other))
        assertEquals("10.0元优惠券", d.binding.tvCoupon.text.toString())
        assertEquals("19.90", total(d))
    }

    @Test
    fun customGamePackagesAreListedSearchedAndOrdered() {
        val activity = open("BUY_DEVICE_MAIN", Intent().putExtra("vipCode", "CUSTOM"))
        val main = root(activity) as NewBuyDeviceMainFragment
        val custom = main.childFragmentManager.fragments.filterIsInstance<BuyCustomPackageFragment>().first()
        waitFor("game list") { custom.binding.rvCustom.adapter!!.itemCount == 1 }
        custom.binding.etSearch.setText("没有的游戏")
        assertEquals(View.VISIBLE, custom.binding.tvSearchEmpty.visibility)
        custom.binding.etSearch.setText("示例")
        assertEquals(1, custom.binding.rvCustom.adapter!!.itemCount)
        tapRow(custom.binding.rvCustom, 0)
        waitFor("package sheet") { custom.childFragmentManager.fragments.any { it is BuyCustomPackageBottomSheet } }
        val sheet = custom.childFragmentManager.fragments.filterIsInstance<BuyCustomPackageBottomSheet>().first()
        waitFor("sheet price") { sheet.binding.tvTotalFront.text.toString().toIntOrNull() != null }
        settle()
        sheet.binding.rbWechat.performClick()
        sheet.binding.btnPay.performClick()
        settle()
        expectToast("您的手机未安装微信或当前微信版本过低！")
        sheet.binding.rbAlipay.performClick()
        settle()
        sheet.binding.btnPay.performClick()
        settle()
        tapDialog(R.id.btn_confirm)
        expectToast("已取消支付")
        assertEquals(301L, orders().last().get("packageId").asLong)
        assertFalse(orders().last().get("paid").asBoolean)
    }

    @Test
    fun installedGamesAreMatchedToTheirPackages() {
        val info = android.content.pm.ApplicationInfo().apply { packageName = "com.example.game" }
        val pm = shadowOf(app.packageManager)
        pm.installPackage(android.content.pm.PackageInfo().apply { packageName = "com.example.game"; applicationInfo = info })
        pm.addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            android.content.pm.ResolveInfo().apply {
                activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.example.game"; name = "Main"; applicationInfo = info }
            })
        val main = root(open("BUY_DEVICE_MAIN", Intent().putExtra("vipCode", "CUSTOM"))) as NewBuyDeviceMainFragment
        val custom = main.childFragmentManager.fragments.filterIsInstance<BuyCustomPackageFragment>().first()
        waitFor("installed game") { custom.binding.rvLocalGame.adapter!!.itemCount == 1 }
        assertEquals(View.GONE, custom.binding.llLoading.visibility)
        tapRow(custom.binding.rvLocalGame, 0)
        waitFor("package sheet") { custom.childFragmentManager.fragments.any { it is BuyCustomPackageBottomSheet } }
    }

    @Test
    fun renewingADeviceOrdersItsRenewal() {
        val activity = open("RENEW_CLOUD_PHONE", renewIntent().putExtra("deviceIds", longArrayOf(501)))
        val d = (root(activity) as RenewDeviceMainFragment).childFragmentManager.fragments
            .filterIsInstance<NewBuyDeviceDetailFragment>().first()
        waitFor("renew price") { total(d) == "29.90" }
        assertEquals("no renewal coupon", "暂无可用优惠券", d.binding.tvCoupon.text.toString())
        payByAlipay(d)
        expectToast("已取消支付")
        val order = orders().last()
        assertEquals(2, order.get("orderType").asInt)
        assertEquals(501L, order.getAsJsonArray("renewIds")[0].asLong)
        assertFalse(order.get("paid").asBoolean)
    }

    @Test
    fun novicePackageOpensTheCashDeskWhichNeedsWeChatOrOrdersByAlipay() {
        val activity = open("NEW_PERSON_EXPERIENCE")
        val npe = root(activity) as NewPersonExperienceFragment
        waitFor("novice packages") { npe.binding.tvPackage.text.toString() == "3天体验" }
        assertEquals(View.VISIBLE, npe.binding.llSingle.visibility)
        npe.binding.llSingle.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("NPE_CASH_DESK", next.getStringExtra("EXTRA_KEY_FRAGMENT"))

        val desk = root(open("NPE_CASH_DESK", next)) as CashDeskFragment
        desk.binding.rbWechat.performClick()
        desk.binding.btnPay.performClick()
        expectToast("您的手机未安装微信或当前微信版本过低！")
        settle()
        desk.binding.rbAlipay.performClick()
        desk.binding.btnPay.performClick()
        tapDialog(R.id.btn_confirm)
        expectToast("已取消支付")
        assertEquals(103L, orders().last().get("packageId").asLong)
        assertFalse(orders().last().get("paid").asBoolean)
    }

    private fun addOrder(): String {
        val order = JsonObject().apply {
            addProperty("id", 9901); addProperty("orderNo", "T-9901"); addProperty("userId", 1001)
            addProperty("packageId", 101); addProperty("amount", 29.9); addProperty("payType", 1)
            addProperty("paid", false); addProperty("count", 1); add("renewIds", com.google.gson.JsonArray())
        }
        synchronized(server) {
            val state = server.state()
            if (!state.has("orders")) state.add("orders", com.google.gson.JsonArray())
            state.getAsJsonArray("orders").add(order)
        }
        return "T-9901"
    }

    @Test
    fun payResultShowsSuccessOnlyOnceTheOrderIsPaid() {
        val orderNo = addOrder()
        server.markPaid(orderNo)
        val page = root(open("PAY_RESULT", Intent().putExtra("orderNo", orderNo).putExtra("payWays", 1))) as PayResultFragment
        waitFor("paid result") { page.binding.tvPayResult.text == "支付成功" }
        assertTrue(events.contains("PAY_SUCCESS_REFRESH"))
    }

    @Test
    fun unpaidResultIsPolledThreeTimesThenOffersToPayAgain() {
        val orderNo = addOrder()
        val page = root(open("PAY_RESULT", Intent().putExtra("orderNo", orderNo).putExtra("payWays", 1))) as PayResultFragment
        waitFor("failed result") { page.binding.tvPayResult.text == "支付失败" }
        assertEquals(View.VISIBLE, page.binding.btnRePay.visibility)
        assertEquals(3, server.requests().count { it.path == "/api/app/order/info/$orderNo" })
        ShadowDialog.getLatestDialog().dismiss()
        settle()
        page.binding.btnRePay.performClick()
        tapDialog(R.id.btn_confirm)
        assertTrue(events.contains("RE_PAY"))
    }

    @Test
    fun upgradingADeviceOrdersTheUpgrade() {
        val phone = server.state().getAsJsonArray("phones").map { it.asJsonObject }.first { it.get("id").asLong == 501L }
        val device = Gson().fromJson(phone, CloudPhone::class.java)
        val activity = open("UP_GRADATION", Intent().putExtra("device", device))
        val main = root(activity) as UpGradationMainFragment
        waitFor("upgrade prices") { main.childFragmentManager.fragments.filterIsInstance<UpGradationChildFragment>().isNotEmpty() }
        val child = main.childFragmentManager.fragments.filterIsInstance<UpGradationChildFragment>().first()
        settle()
        child.binding.rbWechat.performClick()
        child.binding.btnPay.performClick()
        expectToast("您的手机未安装微信或当前微信版本过低！")
        settle()
        child.binding.rbAlipay.performClick()
        child.binding.btnPay.performClick()
        settle()
        tapDialog(R.id.btn_confirm)
        expectToast("已取消支付")
        val order = orders().last()
        assertEquals(3, order.get("orderType").asInt)
        assertFalse(order.get("paid").asBoolean)
    }

    @Test
    fun weChatPaySuccessLeadsTheBuyScreenToThePayResult() {
        val activity = open("BUY_DEVICE_MAIN")
        val main = root(activity) as NewBuyDeviceMainFragment
        val wx = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        wx.onResp(PayResp().apply { errCode = -2 })
        expectToast("已取消支付")
        assertTrue(main.needRetain)
        Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get().onResp(PayResp().apply { errCode = 0 })
        ShadowLooper.idleMainLooper()
        assertTrue(events.contains("WX_PAY_SUCCESS"))
        assertFalse(main.needRetain)
        tapDialog(R.id.confirm)
        assertEquals("PAY_RESULT", shadowOf(activity).nextStartedActivity.getStringExtra("EXTRA_KEY_FRAGMENT"))
    }

    @Test
    fun weChatPaySuccessLeadsTheCashDeskToThePayResultOfItsOrder() {
        val npe = root(open("NEW_PERSON_EXPERIENCE")) as NewPersonExperienceFragment
        waitFor("novice packages") { npe.binding.tvPackage.text.isNotEmpty() }
        npe.binding.llSingle.performClick()
        val activity = open("NPE_CASH_DESK", shadowOf(npe.requireActivity()).nextStartedActivity)
        val desk = root(activity) as CashDeskFragment
        desk.binding.llAgreement.performClick()
        settle()
        desk.binding.btnPay.performClick()
        expectToast("已取消支付")
        Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get().onResp(PayResp().apply { errCode = 0 })
        tapDialog(R.id.confirm)
        assertEquals(orders().last().get("orderNo").asString, shadowOf(activity).nextStartedActivity.getStringExtra("orderNo"))
    }

    @Test
    fun leavingThePurchaseAsksToStayAndGivingUpCloses() {
        val activity = open("BUY_DEVICE_MAIN")
        activity.onBackPressedSupport()
        waitFor("retain dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("您确定要退出购买吗？", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.title).text.toString())
        assertFalse(activity.isFinishing)
        tapDialog(R.id.qrb_cancel)
        settle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun batchUpgradeTheExclusiveWayAsksFirstThenOrdersIt() {
        val activity = open("BATCH_UP_GRADATION", Intent().putExtra("deviceIds", longArrayOf(501))
            .putExtra("vipCode", "VIP1").putExtra("deviceName", "云手机1"))
        val main = root(activity) as UpGradationMainFragment
        waitFor("upgrade prices") { main.childFragmentManager.fragments.filterIsInstance<UpGradationChildFragment>().isNotEmpty() }
        val child = main.childFragmentManager.fragments.filterIsInstance<UpGradationChildFragment>().first()
        settle()
        child.binding.tvSpecial.performClick()
        child.binding.llAgreement.performClick()
        settle()
        child.binding.btnPay.performClick()
        settle()
        tapDialog(R.id.confirm)
        expectToast("已取消支付")
        val body = server.requests().last { it.path == "/api/app/order/setMenuUpgradeCreate" }.body
        assertTrue(body, body.contains("\"isUpgradeWithApplication\":1") && body.contains("\"userInstanceId\":501"))
    }

    // ---- rules and error paths

    @Test
    fun timeLimitedRenewEntranceRenewsTheDeviceItNames() {
        val activity = open("TIME_LIMIT_RENEW", renewIntent().putExtra("renewId", 501L).putExtra("deviceName", "云手机1"))
        val d = (root(activity) as RenewDeviceMainFragment).childFragmentManager.fragments
            .filterIsInstance<NewBuyDeviceDetailFragment>().first()
        waitFor("renew price of one device") { total(d) == "29.90" }
    }

    @Test
    fun alipayAnsweringPaidWaitsForTheResultThenOpensThePayResult() {
        PayTask.setTestResultStatus("9000")
        val npe = root(open("NEW_PERSON_EXPERIENCE")) as NewPersonExperienceFragment
        waitFor("novice packages") { npe.binding.tvPackage.text.isNotEmpty() }
        npe.binding.llSingle.performClick()
        val activity = open("NPE_CASH_DESK", shadowOf(npe.requireActivity()).nextStartedActivity)
        val desk = root(activity) as CashDeskFragment
        desk.binding.llAgreement.performClick()
        settle()
        desk.binding.btnPay.performClick()
        waitFor("wait dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.confirm) != null }
        assertTrue(events.contains("REFRESH"))
        tapDialog(R.id.confirm)
        val result = shadowOf(activity).nextStartedActivity
        assertEquals("PAY_RESULT", result.getStringExtra("EXTRA_KEY_FRAGMENT"))
        assertEquals(orders().last().get("orderNo").asString, result.getStringExtra("orderNo"))
        assertFalse("only markPaid pays the backend order", orders().last().get("paid").asBoolean)
    }

    @Test
    fun countStepsStayWithinOneAndThePackageLimitAndRepriceTheOrder() {
        val d = standardDetail(open("BUY_DEVICE_MAIN"))
        waitFor("packages and coupon") { d.binding.tvCoupon.text == "5.0元优惠券" }
        d.binding.viewReduce.performClick()
        assertEquals("1", d.binding.etCount.text.toString())
        d.binding.viewIncrease.performClick()
        assertEquals("2", d.binding.etCount.text.toString())
        assertEquals("two packages less one fixed coupon", "54.80", total(d))
        d.binding.etCount.setText("25")
        assertEquals("每次最多购买20台设备哦！", toast())
        assertEquals("20", d.binding.etCount.text.toString())
    }

    @Test
    fun payingWithoutAPackageOrByWeChatWithoutTheAppIsRefused() {
        val d = standardDetail(open("BUY_DEVICE_MAIN"))
        waitFor("packages") { d.binding.llCount.visibility == View.VISIBLE }
        d.binding.rbWechat.performClick()
        d.binding.btnPay.performClick()
        expectToast("您的手机未安装微信或当前微信版本过低！")
        // Tapping the chosen package again unchooses it.
        tapRow(d.binding.rvPackage, 0)
        assertEquals("00.00", total(d))
        d.binding.btnPay.performClick()
        expectToast("请选择购买的套餐类型")
        assertTrue(orders().none { it.get("packageId").asLong == 101L })
    }
}
