package com.bridezo.cloud_phone.mine.ui

import com.bridezo.cloud_phone.testing.ScreenTestBase
import android.view.View
import android.widget.ImageView
import com.alipay.sdk.app.PayTask
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.mine.ui.activity.MineActivity
import com.bridezo.cloud_phone.mine.ui.fragment.CreateNewGroupResultFragment
import com.bridezo.cloud_phone.mine.ui.fragment.GroupBuy51Fragment
import com.bridezo.cloud_phone.mine.ui.fragment.WorldCupActivitiesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Issue 16: the two-person group buy (GROUP_BUYING, then DeviceActivity GB_PAY_RESULT) and the world-cup guess. */
@RunWith(RobolectricTestRunner::class)
class CampaignJobsTest : ScreenTestBase() {

    @After
    fun unpaid() = PayTask.setTestResultStatus(null)

    private fun orders() = server.state().getAsJsonArray("orders").map { it.asJsonObject }

    private fun openGroupBuy(): Pair<MineActivity, GroupBuy51Fragment> {
        val activity = open(MineActivity::class.java, "GROUP_BUYING")
        val page = top<GroupBuy51Fragment>(activity)
        waitFor("a group can be opened") { page.binding.flSelfGroup.childCount == 1 && requests("api/app/group/booking/get618GroupBuyingAllPackageType").isNotEmpty() }
        idle()
        return activity to page
    }

    private fun buyInDialog(page: GroupBuy51Fragment) {
        tap(page.binding.flSelfGroup.getChildAt(0).findViewById<ImageView>(R.id.iv_invite))
        waitFor("device of the package to renew") { requests("api/app/vip/instance").isNotEmpty() }
        idle()
        tap(ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<android.view.View>(R.id.confirm_pay) != null }
            .findViewById(R.id.confirm_pay))
        waitFor("order") { requests("api/app/order/create").isNotEmpty() }
    }

    @Test
    fun openingAGroupOrdersThePackageAndAPaidOrderLeadsToItsResult() {
        val (activity, page) = openGroupBuy()
        buyInDialog(page)
        waitFor("payment answered") { "已取消支付" in toasts() }
        assertFalse(orders().last().get("paid").asBoolean)
        assertEquals(101, orders().last().get("packageId").asInt)

        // paid this time (the test pays it): the wait dialog leads to the group-buy result
        PayTask.setTestResultStatus("9000")
        buyInDialog(page)
        waitFor("second order") { orders().size == 2 }
        val orderNo = orders().last().get("orderNo").asString
        server.markPaid(orderNo)
        waitFor("wait dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.confirm) != null }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("GB_PAY_RESULT", next.getStringExtra("EXTRA_KEY_FRAGMENT"))
        assertEquals(orderNo, next.getStringExtra("orderNo"))

        val result = org.robolectric.Robolectric.buildActivity(DeviceActivity::class.java, next).setup().get()
        idle()
        val resultPage = top<CreateNewGroupResultFragment>(result)
        waitFor("paid order") { resultPage.binding.clResult.visibility == View.VISIBLE }
        assertTrue(requests("api/app/order/info/$orderNo").isNotEmpty())
    }

    @Test
    fun worldCupBetNeedsAllThreeTeamsAndPackagesAreClosedAfterTheActivity() {
        // the first visit has no bet record yet: the page files an empty bet to get one
        open(MineActivity::class.java, "WORLD_CUP_ACTIVITIES")
        waitFor("empty bet") { requests("api/appWorldcup/submitBet").isNotEmpty() }
        val activity = open(MineActivity::class.java, "WORLD_CUP_ACTIVITIES")
        val page = top<WorldCupActivitiesFragment>(activity)
        waitFor("my bet") { page.binding.tvSubmit.text.toString() == "提交竞猜" }
        tap(page.binding.tvSubmit)
        assertEquals("请选择冠军竞猜球队", toast())
        // the three places picked for the user, then submitted
        tap(page.binding.ivForecast)
        tap(page.binding.tvSubmit)
        waitFor("bet submitted") { page.binding.tvSubmit.text.toString() == "已参与竞猜" }
        val bet = requests("api/appWorldcup/submitBet").last().body
        assertTrue(bet, bet.contains(page.binding.tv1st.text.toString()) && bet.contains(page.binding.tv3rd.text.toString()))
        // ac_3rd_anniversary is not "0" in the stand-in's config: the packages can no longer be bought
        waitFor("activity config") { requests("api/common/getSysConfigByConfigKey").any { it.query.contains("ac_3rd_anniversary") } }
        idle()
        tap(page.binding.ivBuyVip1)
        assertEquals("活动已过期！", toast())
        assertTrue(requests("api/app/order/create").isEmpty())
    }
}
