/*
 * Drives the campaign pages hosted by MineActivity and DeviceActivity (the two-person and
 * multi-person group buys, the world-cup guess and the Double Eleven presale) through their
 * dialogs to the orders the server records. orders() reads the server's order list under its lock.
 * PayTask.setTestResultStatus steers payment: left unset, the payment ends with a cancel toast and
 * an unpaid order; set to 9000, the flow goes on and the test itself marks the order paid on the
 * server. Screens built from a banner or rebuilt are kept in opened, so unpaid can pause, stop and
 * destroy them and clear the payment status after each test.
 */
package com.bridezo.cloud_phone.mine.ui

import com.bridezo.cloud_phone.testing.ScreenTestBase
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.mine.ui.activity.MineActivity
import com.bridezo.cloud_phone.mine.ui.fragment.CreateGroupResultFragment
import com.bridezo.cloud_phone.mine.ui.fragment.CreateNewGroupResultFragment
import com.bridezo.cloud_phone.mine.ui.fragment.DoubleElevenFragment
import com.bridezo.cloud_phone.mine.ui.fragment.DoubleElevenPayResultFragment
import com.bridezo.cloud_phone.mine.ui.fragment.GroupBuy51Fragment
import com.bridezo.cloud_phone.mine.ui.fragment.WorldCupActivitiesFragment
import com.bridezo.cloud_phone.common.utils.handlerActivityClick
import com.bridezo.cloud_phone.device.ui.fragment.MultiPersonalGroupBuyFragment
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The two-person group buy (GROUP_BUYING, then DeviceActivity GB_PAY_RESULT), the world-cup guess and
 * the campaigns the banners send to MineActivity on MinePresenter: the multi-person group buy (MULTI_GROUP_BUYING) and
 * the Double Eleven presale (DOUBLE_ELEVEN).
 */
@RunWith(RobolectricTestRunner::class)
class CampaignJobsTest : ScreenTestBase() {

    /** Screens opened from a banner: closed after the test, so their presenter pages leave the event bus. */
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /**
     * Clearing the status keeps a 9000 set by one test from paying the next test's orders.
     */
    @After
    fun unpaid() {
        PayTask.setTestResultStatus(null)
        opened.forEach { it.pause().stop().destroy() }
    }

    /**
     * Builds a new list of the order objects while holding the server's lock, and callers index it
     * with last() for the newest order.
     */
    private fun orders() = synchronized(server) { server.state().getAsJsonArray("orders").map { it.asJsonObject } }

    /**
     * A single reflective handle on the private canBuy field, made accessible once and read with
     * getBoolean on each page instance.
     */
    private val canBuy = WorldCupActivitiesFragment::class.java.getDeclaredField("canBuy").apply { isAccessible = true }

    private fun openGroupBuy(): Pair<MineActivity, GroupBuy51Fragment> {
        val activity = open(MineActivity::class.java, "GROUP_BUYING")
        val page = top<GroupBuy51Fragment>(activity)
        // One child in the self-group slot means its view is in place, and the package-type
        // request must also have been sent.
        waitFor("a group can be opened") { page.binding.flSelfGroup.childCount == 1 && requests("api/app/group/booking/get618GroupBuyingAllPackageType").isNotEmpty() }
        // the packages the buy dialog offers reach the page after that request is answered
        waitFor("packages") { page.viewModel.getMultiGroupPackageList().value?.isNotEmpty() == true }
        // Idle lets UI work posted by that answer finish before the page is handed back.
        idle()
        return activity to page
    }

    private fun buyInDialog(page: GroupBuy51Fragment) {
        // The invite icon in the self-group view starts the buy, which first asks the server for
        // the device to renew.
        tap(page.binding.flSelfGroup.getChildAt(0).findViewById<ImageView>(R.id.iv_invite))
        waitFor("device of the package to renew") { requests("api/app/vip/instance").isNotEmpty() }
        idle()
        // Several dialogs can be open at once, so the last showing one that contains confirm_pay
        // is picked rather than the latest dialog.
        tap(ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<android.view.View>(R.id.confirm_pay) != null }
            .findViewById(R.id.confirm_pay))
        waitFor("order") { requests("api/app/order/create").isNotEmpty() }
    }

    @Test
    fun openingAGroupOrdersThePackageAndAPaidOrderLeadsToItsResult() {
        val (activity, page) = openGroupBuy()
        buyInDialog(page)
        // No test status is set, so the payment is answered as cancelled and the order stays
        // unpaid.
        waitFor("payment answered") { "已取消支付" in toasts() }
        assertFalse(orders().last().get("paid").asBoolean)
        assertEquals(101, orders().last().get("packageId").asInt)
        // Package 101 is ordered at the group price of 19.9, checked to within 0.001.
        assertEquals("the group's price", 19.9, orders().last().get("amount").asDouble, 0.001)

        // paid this time (the test pays it): the wait dialog leads to the group-buy result
        PayTask.setTestResultStatus("9000")
        buyInDialog(page)
        // The second buy adds a second order, which the test then marks paid on the server so the
        // wait dialog can go on.
        waitFor("second order") { orders().size == 2 }
        val orderNo = orders().last().get("orderNo").asString
        server.markPaid(orderNo)
        waitFor("wait dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.confirm) != null }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm))
        // The confirm tap starts DeviceActivity on GB_PAY_RESULT, carrying the order number.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("GB_PAY_RESULT", next.getStringExtra("EXTRA_KEY_FRAGMENT"))
        assertEquals(orderNo, next.getStringExtra("orderNo"))

        // The activity is built from the started intent so its extras reach the result page.
        val result = org.robolectric.Robolectric.buildActivity(DeviceActivity::class.java, next).setup().get()
        idle()
        val resultPage = top<CreateNewGroupResultFragment>(result)
        waitFor("paid order") { resultPage.binding.clResult.visibility == View.VISIBLE }
        // The result page asked the server about the order by its number.
        assertTrue(requests("api/app/order/info/$orderNo").isNotEmpty())
    }

    @Test
    fun aRebuiltGroupResultStillAsksAboutItsOrder() {
        synchronized(server) {
            // Seeds a paid order SO-G1 that the result page's order query will find.
            server.state().add("orders", JsonParser.parseString(
                """[{"id":9001,"orderNo":"SO-G1","userId":1001,"packageId":101,"amount":19.9,"paid":true}]"""))
        }
        val screen = Robolectric.buildActivity(DeviceActivity::class.java, android.content.Intent(app, DeviceActivity::class.java)
            .putExtra("EXTRA_KEY_FRAGMENT", "GB_PAY_RESULT").putExtra("orderNo", "SO-G1").putExtra("groupId", 618L)).setup()
        opened.add(screen)
        // recreate rebuilds the activity and its fragments, so the rebuilt fragment is looked up
        // afterwards rather than reusing an earlier reference.
        screen.recreate()
        val rebuilt = screen.get().supportFragmentManager.fragments.filterIsInstance<CreateNewGroupResultFragment>().first()
        waitFor("paid order") { rebuilt.binding.clResult.visibility == View.VISIBLE }
        assertEquals("恭喜您 加入拼团成功", rebuilt.binding.tvPayResult.text.toString())
    }

    @Test
    fun aRebuiltTwoPersonGroupResultStillAsksAboutItsOrder() {
        val screen = Robolectric.buildActivity(MineActivity::class.java, android.content.Intent(app, MineActivity::class.java)
            .putExtra("EXTRA_KEY_FRAGMENT", "GROUP_BUYING")).setup()
        opened.add(screen)
        // as the group buy opens it once an order is paid
        top<GroupBuy51Fragment>(screen.get()).start(CreateGroupResultFragment.newInstance("SO-G2"))
        settle()
        screen.recreate()
        // Two queries for SO-G2 mean one before the rebuild and one after it.
        waitFor("asked again") { requests("api/app/order/info/SO-G2").size == 2 }
    }

    @Test
    fun worldCupBetNeedsAllThreeTeamsAndPackagesAreClosedAfterTheActivity() {
        // the first visit has no bet record yet: the page files an empty bet to get one
        open(MineActivity::class.java, "WORLD_CUP_ACTIVITIES")
        // The first visit files an empty bet, so the second visit opens with a bet record.
        waitFor("empty bet") { requests("api/appWorldcup/submitBet").isNotEmpty() }
        val activity = open(MineActivity::class.java, "WORLD_CUP_ACTIVITIES")
        val page = top<WorldCupActivitiesFragment>(activity)
        // The submit button shows this text once the user's bet record has loaded.
        waitFor("my bet") { page.binding.tvSubmit.text.toString() == "提交竞猜" }
        tap(page.binding.tvSubmit)
        assertEquals("请选择冠军竞猜球队", toast())
        // the three places picked for the user, then submitted
        tap(page.binding.ivForecast)
        tap(page.binding.tvSubmit)
        waitFor("bet submitted") { page.binding.tvSubmit.text.toString() == "已参与竞猜" }
        val bet = requests("api/appWorldcup/submitBet").last().body
        // The bet body must carry the team names shown for first and third place.
        assertTrue(bet, bet.contains(page.binding.tv1st.text.toString()) && bet.contains(page.binding.tv3rd.text.toString()))
        // ac_3rd_anniversary is not "0" in the stand-in's config: the packages can no longer be bought
        waitFor("activity config applied") { !canBuy.getBoolean(page) }
        tap(page.binding.ivBuyVip1)
        assertEquals("活动已过期！", toast())
        assertTrue(requests("api/app/order/create").isEmpty())
    }

    @Test
    fun worldCupShowsAPackageOfEachLevelAndOrdersTheOneBought() {
        // the activity switched on ("0"): its packages can be bought
        synchronized(server) { server.state().getAsJsonObject("config").addProperty("ac_3rd_anniversary", "0") }
        val page = top<WorldCupActivitiesFragment>(open(MineActivity::class.java, "WORLD_CUP_ACTIVITIES"))
        // Waits for both the last package's price and canBuy, so the buy tap below is not refused.
        waitFor("packages and config") { page.binding.tvVip4Price.text.toString() == "99.90" && canBuy.getBoolean(page) }
        assertEquals("29.90", page.binding.tvVip1Price.text.toString())
        tap(page.binding.ivBuyVip1)
        waitFor("device of the package to renew") { requests("api/app/vip/instance").isNotEmpty() }
        idle()
        tap(shownDialog(R.id.confirm_pay).findViewById(R.id.confirm_pay))
        waitFor("payment answered") { "已取消支付" in toasts() }
        assertEquals(101, orders().last().get("packageId").asInt)
        // The first level's package is ordered at the shown price of 29.90.
        assertEquals(29.9, orders().last().get("amount").asDouble, 0.001)
        assertFalse(orders().last().get("paid").asBoolean)
    }

    @Test
    fun worldCupCustomPackageIsTheChosenOneInThePackageList() {
        synchronized(server) { server.state().getAsJsonObject("config").addProperty("ac_3rd_anniversary", "0") }
        val page = top<WorldCupActivitiesFragment>(open(MineActivity::class.java, "WORLD_CUP_ACTIVITIES"))
        waitFor("packages and config") { page.binding.tvVip4Price.text.toString() == "99.90" && canBuy.getBoolean(page) }
        tap(page.binding.ivBuyVip)
        // The buy-type row opens the package list dialog, and settle lets it show.
        tap(shownDialog(R.id.ll_buy_type).findViewById(R.id.ll_buy_type))
        settle()
        val packages = (shownDialog(R.id.rv_package).findViewById<RecyclerView>(R.id.rv_package).adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data
        // The package list marks the VIP_CUSTOM entry as checked.
        assertTrue(packages.any { (it as com.bridezo.cloud_phone.mine.NewGroupPackageData).vipCode == "VIP_CUSTOM" && it.isCheck })
    }

    /**
     * Picks the last showing dialog that contains the given view, and throws
     * NoSuchElementException if none does.
     */
    private fun shownDialog(id: Int) = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }

    /** A banner of the activity type, tapped on a screen: MineActivity opened with the key it sends. */
    private fun fromBanner(type: Int): MineActivity {
        // A plain Activity hosts the banner tap, and the intent that handlerActivityClick starts
        // from it is used to build MineActivity.
        val screen = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        handlerActivityClick(null, type, null, screen)
        val controller = Robolectric.buildActivity(MineActivity::class.java, shadowOf(screen).nextStartedActivity).setup()
        opened += controller
        idle()
        return controller.get()
    }

    @Test
    fun multiPersonGroupBuyFromTheBannerOrdersDevicesInTheRunningGroupAndAPaidOrderShowsItsResult() {
        // Banner type 10 opens the multi-person group buy, type 11 the presale deposit and type 12
        // the final payment.
        val activity = fromBanner(10)
        val page = top<MultiPersonalGroupBuyFragment>(activity)
        // the order names the running group: wait until its answer has reached the page, not only the server
        waitFor("buy sheet") { page.javaClass.getDeclaredField("multiGBData").apply { isAccessible = true }.get(page) != null
            && ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.tvPay) != null } }
        // the package chooser hands the chosen package back to the sheet
        tap(shownDialog(R.id.llPackage).findViewById(R.id.llPackage))
        settle()
        // The chooser's confirm button hands the chosen package back to the pay sheet.
        tap(shownDialog(R.id.rvPackage).findViewById(R.id.btnConfirm))
        val sheet = shownDialog(R.id.tvPay)
        // The increase control raises the count from 1 to 2, the count the order must carry.
        tap(sheet.findViewById(R.id.viewIncrease))
        tap(sheet.findViewById(R.id.tvAlipay))
        // The status is set before the pay tap, so this payment is not answered as cancelled.
        PayTask.setTestResultStatus("9000")
        tap(sheet.findViewById(R.id.tvPay))
        waitFor("order") { orders().isNotEmpty() }
        val body = JsonParser.parseString(requests("api/app/order/create").last().body).asJsonObject
        assertEquals(618, body.get("groupId").asInt)
        assertEquals(2, body.get("count").asInt)
        // 2 devices × 19.9 = 39.8, the amount the server records.
        assertEquals("two at the group's price", 39.8, orders().last().get("amount").asDouble, 0.001)
        assertFalse(orders().last().get("paid").asBoolean)

        // paid (the test pays it): the wait dialog leads to the result of joining the group
        server.markPaid(orders().last().get("orderNo").asString)
        waitFor("wait dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.confirm) != null }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm))
        settle()
        val result = top<CreateNewGroupResultFragment>(activity)
        waitFor("paid order") { result.binding.clResult.visibility == View.VISIBLE }
        assertEquals("恭喜您 加入拼团成功", result.binding.tvPayResult.text.toString())
    }

    @Test
    fun doubleElevenDepositWhileReservationsAreOpenThenTheFinalPaymentOfThePaidDeposit() {
        val deposit = fromBanner(11)
        val page = top<DoubleElevenFragment>(deposit)
        // While reservations are open the page lists one presale package, and the qflB8 view is
        // visible.
        waitFor("presale packages") { requests("api/app/reserve/getAllReserveSetMenu").isNotEmpty() && rows(page.requireView().findViewById<RecyclerView>(R.id.rvData)) == 1 }
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.qflB8).visibility)
        tap(row(page.requireView().findViewById<RecyclerView>(R.id.rvData), 0).findViewById(R.id.btn_link_activity))
        val dialog = shownDialog(R.id.tvPay)
        tap(dialog.findViewById(R.id.tvAlipay))
        tap(dialog.findViewById(R.id.tvPay))
        waitFor("payment answered") { toasted("已取消支付") }
        val body = JsonParser.parseString(requests("api/app/order/setMenuReserveCreateOrder").last().body).asJsonObject
        // reserveType 1 marks the deposit order, whose amount is 5.0.
        assertEquals(1, body.get("reserveType").asInt)
        assertEquals(5.0, orders().last().get("amount").asDouble, 0.001)
        assertFalse(orders().last().get("paid").asBoolean)

        // the test pays the deposit; once reservations close the same banner leads to the final payment
        server.markPaid(orders().last().get("orderNo").asString)
        // With canReserve set to false, the type-12 banner leads to the final payment of paid
        // deposits.
        server.state().getAsJsonObject("reserve").addProperty("canReserve", false)
        val finalPage = top<DoubleElevenFragment>(fromBanner(12))
        // The final-payment page lists three rows of paid deposits.
        waitFor("paid deposits") { requests("api/app/reserve/getUserPaidDepositSetMenu").isNotEmpty() && rows(finalPage.requireView().findViewById<RecyclerView>(R.id.rvData)) == 3 }
        tap(row(finalPage.requireView().findViewById<RecyclerView>(R.id.rvData), 0).findViewById(R.id.btn_link_activity))
        waitFor("renewable phones") { requests("api/app/vip/instance").isNotEmpty() }
        idle()
        val pay = shownDialog(R.id.tvPay)
        tap(pay.findViewById(R.id.tvAlipay))
        PayTask.setTestResultStatus("9000")
        val ordersBefore = orders().size
        tap(pay.findViewById(R.id.tvPay))
        // Waits for both the second create-order request and the new order, so last() below is the
        // final order.
        waitFor("final order") { requests("api/app/order/setMenuReserveCreateOrder").size == 2 && orders().size == ordersBefore + 1 }
        // reserveType 2 marks the final payment, whose amount is 20.9.
        assertEquals(2, JsonParser.parseString(requests("api/app/order/setMenuReserveCreateOrder").last().body).asJsonObject.get("reserveType").asInt)
        assertEquals(20.9, orders().last().get("amount").asDouble, 0.001)
        // paid (the test pays it): the pay result page finds the order paid
        server.markPaid(orders().last().get("orderNo").asString)
        // The pay result page on top must show the paid text once the server has the order marked
        // paid.
        waitFor("pay result") {
            val shown = top<androidx.fragment.app.Fragment>(finalPage.requireActivity())
            shown is DoubleElevenPayResultFragment && shown.view?.findViewById<TextView>(R.id.tvPayResult)?.text?.toString() == "支付成功"
        }
    }
}
