/*
 * Exercises MineActivity's activation-code pages, opened by fragment key, through code entry,
 * input checks, the package check, the device choice and the result page. addPage opens the
 * activity, and for the main key it taps through to the add page, so both keys end on an
 * ActivationCodeAddFragment. enter writes the codes into the field one per line and taps add. The
 * tests then follow the fragment stack with top, wait for the server's answers, and assert on the
 * recorded requests and on server state, such as the count of phones owned by user 1001.
 */
package com.bridezo.cloud_phone.mine.ui

import com.bridezo.cloud_phone.testing.ScreenTestBase
import com.bridezo.cloud_phone.mine.ui.activity.MineActivity
import com.bridezo.cloud_phone.mine.ui.fragment.ActivationCodeAddFragment
import com.bridezo.cloud_phone.mine.ui.fragment.ActivationCodeAddedFragment
import com.bridezo.cloud_phone.mine.ui.fragment.ActivationCodeMainFragment
import com.bridezo.cloud_phone.mine.ui.fragment.ActivationResultFragment
import com.bridezo.cloud_phone.mine.ui.fragment.ChooseRenewDeviceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.bridezo.cloud_phone.R
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** Activation codes from the Mine menu (MineActivity ACTIVATION_CODE_MAIN / _RENEW). */
@RunWith(RobolectricTestRunner::class)
class ActivationCodeJobsTest : ScreenTestBase() {

    /**
     * Only the main key shows an overview page first; the renew key opens straight on the add
     * page, so the tap is skipped there.
     */
    private fun addPage(key: String): Pair<MineActivity, ActivationCodeAddFragment> {
        val activity = open(MineActivity::class.java, key)
        if (key == "ACTIVATION_CODE_MAIN") tap(top<ActivationCodeMainFragment>(activity).binding.llAdd)
        return activity to top(activity)
    }

    private fun enter(page: ActivationCodeAddFragment, vararg codes: String) {
        // With no codes the join gives an empty field, which inputIsCheckedBeforeAnyRequest uses
        // to reach the empty-input toast.
        page.binding.etCode.setText(codes.joinToString("\n"))
        tap(page.binding.btnAdd)
    }

    @Test
    fun codesForNewDevicesAreActivatedAndCountedPerCode() {
        val (activity, page) = addPage("ACTIVATION_CODE_MAIN")
        enter(page, "ACT-VIP1-0001", "NO-SUCH-CODE")
        waitFor("result page") { top<Fragment>(activity) is ActivationResultFragment }
        val result = top<ActivationResultFragment>(activity)
        // One known code and one unknown code give one success and one failure, and the list holds
        // a row for each code, so 2 rows.
        assertEquals("激活成功1个，失败1个", result.binding.tvResult.text.toString())
        assertEquals(2, result.binding.rvResult.adapter!!.itemCount)
        // the per-code list opens under its details row
        assertFalse(result.binding.rvResult.isShown)
        result.binding.clDetail.performClick()
        assertTrue(result.binding.rvResult.isShown)
        // Both codes are sent in a single request to the add endpoint, not one request per code.
        assertEquals(1, requests("api/app/activation/use/add").size)
        // After the one valid code is activated, the server holds three phones for user 1001.
        assertEquals(3, server.state().getAsJsonArray("phones").count { it.asJsonObject.get("userId").asInt == 1001 })
        // Advances the main looper's clock two seconds so that tasks the result page posted with a
        // delay run before the test ends.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun renewWithCodesChoosesDevicesOfTheCodesPackage() {
        val (activity, page) = addPage("ACTIVATION_CODE_RENEW")
        enter(page, "ACT-VIP1-0001")
        // The renew path checks the code's package and then lists devices of that package; an
        // adapter count of 1 means the list has arrived.
        waitFor("device list") { (top<Fragment>(activity) as? ChooseRenewDeviceFragment)?.binding?.rvDevice?.adapter?.itemCount == 1 }
        val choose = top<ChooseRenewDeviceFragment>(activity)
        // The package of ACT-VIP1-0001 is asked for as skuId=101, the only query parameter.
        assertEquals("skuId=101", requests("api/app/activation/list").single().query)
        row(choose.binding.rvDevice, 0).performClick()
        tap(choose.binding.tvRenew)
        waitFor("result page") { top<Fragment>(activity) is ActivationResultFragment }
        // The renew flag on the result page marks this run as a renewal rather than a new
        // activation.
        assertTrue(top<ActivationResultFragment>(activity).renew)
        // The chosen row's device is sent by its instance id, 501, as a string inside
        // userInstanceIds.
        assertTrue(requests("api/app/activation/use/extend").single().body.contains("\"userInstanceIds\":[\"501\"]"))
        // Back on the result page finishes the whole activity instead of returning to the device
        // list.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun inputIsCheckedBeforeAnyRequest() {
        val (_, page) = addPage("ACTIVATION_CODE_MAIN")
        enter(page)
        assertEquals("请输入激活码", toast())
        // 201 codes is one more than the 200 the page accepts.
        enter(page, *Array(201) { "C-$it" })
        assertEquals("激活码数量不能超过200！", toast())
        enter(page, "A1", "A1")
        assertEquals("输入的激活码存在相同内容，请检查后重新输入！", toast())
        // None of the three refused inputs reached the server, because no recorded request path
        // mentions activation.
        assertTrue(server.requests().none { it.path.contains("activation") })
    }

    @Test
    fun codesOfTwoPackagesAreKeptForEditingUntilTheCheckPasses() {
        val (activity, page) = addPage("ACTIVATION_CODE_RENEW")
        enter(page, "ACT-VIP1-0001", "ACT-VIP2-0001")
        // Codes of two packages fail the package check with a toast, and the add page stays open
        // so the codes can still be edited.
        waitFor("package check") { "激活码套餐不一致" in toasts() }
        // The count button opens the list of codes entered so far.
        tap(page.binding.btnCount)
        val added = top<ActivationCodeAddedFragment>(activity)
        val rows = added.binding.rvCode
        // the second row's delete action drops the other package's code and tells the add page
        tap(row(rows, 1).findViewById(R.id.iv_copy))
        assertEquals(listOf("ACT-VIP1-0001"), added.activationCodes)
        assertEquals("已输入1个激活码", page.binding.btnCount.text.toString())
        // the edit action refuses a code under 9 characters and takes a full one
        tap(row(rows, 0).findViewById(R.id.iv_delete))
        val edit = ShadowDialog.getLatestDialog()
        edit.findViewById<EditText>(R.id.et_code).setText("SHORT")
        // SHORT has 5 characters, fewer than the 9 the edit dialog requires.
        tap(edit.findViewById(R.id.confirm))
        assertEquals("请输入正确的激活码", toast())
        edit.findViewById<EditText>(R.id.et_code).setText("ACT-VIP1-0002")
        tap(edit.findViewById(R.id.confirm))
        assertEquals(listOf("ACT-VIP1-0002"), added.activationCodes)
        // Back pops the list of added codes, and idle lets the pop finish before confirm is tapped
        // on the add page.
        activity.onBackPressed()
        idle()
        tap(page.binding.tvConfirm)
        waitFor("devices of the code's package") { top<Fragment>(activity) is ChooseRenewDeviceFragment }
        // The package check sends the codes as a JSON array body, which now holds only the edited
        // code.
        assertEquals("[\"ACT-VIP1-0002\"]", requests("api/app/activation/activationVerifySku").last().body)
    }

    @Test
    fun clearingTheAddedCodesEmptiesTheList() {
        val (activity, page) = addPage("ACTIVATION_CODE_RENEW")
        enter(page, "ACT-VIP1-0001", "ACT-VIP2-0001")
        waitFor("package check") { "激活码套餐不一致" in toasts() }
        tap(page.binding.btnCount)
        tap(top<ActivationCodeAddedFragment>(activity).binding.btnClear)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn))
        // Identity comparison: the same add-page instance comes back, not a new page.
        waitFor("back on the add page") { top<Fragment>(activity) === page }
        assertEquals("已输入0个激活码", page.binding.btnCount.text.toString())
        // With no codes left, confirm is disabled, so nothing can be sent.
        assertFalse(page.binding.tvConfirm.isEnabled)
    }

    @Test
    fun moreCodesThanChosenDevicesAsksBeforeRenewing() {
        val (activity, page) = addPage("ACTIVATION_CODE_RENEW")
        // Two codes of one package are entered while only one device is listed, so renewing asks
        // first.
        enter(page, "ACT-VIP1-0001", "ACT-VIP1-0002")
        waitFor("device list") { (top<Fragment>(activity) as? ChooseRenewDeviceFragment)?.let { rows(it.binding.rvDevice) } == 1 }
        val choose = top<ChooseRenewDeviceFragment>(activity)
        row(choose.binding.rvDevice, 0).performClick()
        tap(choose.binding.tvRenew)
        // Cancelling the question sends no extend request.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel))
        assertTrue(requests("api/app/activation/use/extend").isEmpty())
        tap(choose.binding.tvRenew)
        // Confirming renews anyway, using the single chosen device.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm))
        waitFor("result page") { top<Fragment>(activity) is ActivationResultFragment }
        assertTrue(requests("api/app/activation/use/extend").single().body.contains("\"userInstanceIds\":[\"501\"]"))
    }
}
