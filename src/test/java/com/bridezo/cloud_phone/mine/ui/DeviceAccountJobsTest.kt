/*
 * Drives the device transfer, proxy and authorisation screens under Robolectric against the test
 * server, and checks both what the pages show and what reaches the server. Each test opens an
 * activity on a fragment key and moves through the fragments by tapping their bound views. It
 * waits for the next fragment to come on top, then reads the server's state or its recorded
 * requests. The helpers must run in order: a transfer picks devices on the choose page before it
 * fills the form, and authorisation picks a phone before its form can be sent. Two tests rebuild
 * the activity mid-flow to check that the restored fragments keep their data.
 */
package com.bridezo.cloud_phone.mine.ui

import com.bridezo.cloud_phone.testing.ScreenTestBase
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.mine.ui.activity.MineActivity
import com.bridezo.cloud_phone.mine.ui.fragment.ChooseCloudPhoneFragment
import com.bridezo.cloud_phone.mine.ui.fragment.ChooseTransferDeviceFragment
import com.bridezo.cloud_phone.mine.ui.fragment.DeviceProxyFragment
import com.bridezo.cloud_phone.mine.ui.fragment.DeviceTransferFragment
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerDeviceFragment
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerMainFragment
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerManageChildFragment
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerManageFragment
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerRecordFragment
import com.bridezo.cloud_phone.mine.ui.fragment.ManageProxyFragment
import com.bridezo.cloud_phone.mine.ui.fragment.TransferResultFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Device transfer and proxy (MineActivity), authorisation (DeviceActivity EM_POWER_MAIN). */
@RunWith(RobolectricTestRunner::class)
class DeviceAccountJobsTest : ScreenTestBase() {

    /**
     * Looks up a phone's owner in the server's state by the phone's id; first throws if no phone
     * has that id, so a missing phone fails the test instead of giving a default.
     */
    private fun phoneOwner(id: Long) =
        server.state().getAsJsonArray("phones").map { it.asJsonObject }.first { it.get("id").asLong == id }.get("userId").asLong

    /** Picks the first group of phones in a grouped device list (its select-all box). */
    private fun pickFirstGroup(list: RecyclerView) = tap(row(list, 0).findViewById(R.id.select_group_iv))

    /** Transfers the first group of devices to the second user (beforeConfirm runs just before the request) and waits for the result page. */
    private fun transferFirstGroup(activity: MineActivity, beforeConfirm: () -> Unit = {}) {
        // This page instance is kept because the later wait compares by identity, so only a return
        // to this same transfer page counts.
        val page = top<DeviceTransferFragment>(activity)
        tap(page.binding.llDevice)
        // The choose page fills its list asynchronously; the safe cast and the ?: 0 keep the wait
        // false instead of throwing while another page is on top or the adapter is not set yet.
        waitFor("transferable devices") { (top<Fragment>(activity) as? ChooseTransferDeviceFragment)?.binding?.rvPhone?.adapter?.itemCount ?: 0 > 0 }
        val choose = top<ChooseTransferDeviceFragment>(activity)
        pickFirstGroup(choose.binding.rvPhone)
        // With the seeded phones the first group holds one device, so the counter reads 1, and the
        // transfer page then names that device.
        assertEquals("1", choose.binding.tvCheckCount.text.toString())
        tap(choose.binding.btnOperation)
        waitFor("back on the transfer page") { top<Fragment>(activity) === page }
        assertEquals("云手机1", page.binding.tvDevice1.text.toString())
        // The account is typed twice and both copies must match; it must also differ from the
        // signed-in user's own number, which the form checks test shows is refused.
        page.binding.etAccount.setText("13800000002")
        page.binding.etAccountAgain.setText("13800000002")
        page.binding.etPwd.setText("abc12345")
        // Tapping the tip row accepts the transfer agreement; without it the confirm tap only
        // toasts and sends nothing.
        tap(page.binding.llTip)
        // Runs after the form is complete but before the request, so a test can change the server
        // state that the transfer will meet.
        beforeConfirm()
        tap(page.binding.tvConfirm)
        waitFor("result page") { top<Fragment>(activity) is TransferResultFragment }
    }

    /**
     * After the page reports success, phone 501's owner in the server state is 1002, which ties
     * the chosen group to that phone.
     */
    @Test
    fun transferMovesTheChosenDevicesToAnotherUser() {
        val activity = open(MineActivity::class.java, "DEVICE_TRANSFER")
        transferFirstGroup(activity)
        assertEquals("转移成功", top<TransferResultFragment>(activity).binding.tvResult.text.toString())
        assertEquals(1002L, phoneOwner(501))
        // the result page closes the whole screen on back
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    /**
     * The activity is built through an ActivityController so that recreate() can be called once
     * the failed transfer's result is showing.
     */
    @Test
    fun aRebuiltTransferResultStillShowsTheFailure() {
        val screen = org.robolectric.Robolectric.buildActivity(MineActivity::class.java,
            android.content.Intent(app, MineActivity::class.java).putExtra("EXTRA_KEY_FRAGMENT", "DEVICE_TRANSFER")).setup()
        // the device changes hands before the request, so its transfer fails
        transferFirstGroup(screen.get()) {
            // The owner is changed inside synchronized(server), the same lock the other state
            // edits use; with phone 501 already owned by user 1002, the result page reports
            // failure.
            synchronized(server) { server.state().getAsJsonArray("phones").map { it.asJsonObject }.first { it.get("id").asLong == 501L }.addProperty("userId", 1002) }
        }
        assertEquals("转移失败", top<TransferResultFragment>(screen.get()).binding.tvResult.text.toString())
        // recreate() destroys and rebuilds the activity; settle() then gives the restored
        // fragments time to start before their views are read.
        screen.recreate()
        settle()
        // the restored page (the transfer page's kept answer opens a second one after it)
        val rebuilt = screen.get().supportFragmentManager.fragments.filterIsInstance<TransferResultFragment>().first()
        assertEquals("转移失败", rebuilt.binding.tvResult.text.toString())
    }

    @Test
    fun transferFormIsCheckedBeforeAnyRequest() {
        // Each confirm tap must stop at the first unmet rule with its own toast, and the final
        // request check shows that none of these taps sent a transfer.
        val activity = open(MineActivity::class.java, "DEVICE_TRANSFER")
        val page = top<DeviceTransferFragment>(activity)
        tap(page.binding.tvConfirm)
        assertEquals("请选择转移设备", toast())
        tap(page.binding.llDevice)
        waitFor("transferable devices") { (top<Fragment>(activity) as? ChooseTransferDeviceFragment)?.binding?.rvPhone?.adapter?.itemCount ?: 0 > 0 }
        val choose = top<ChooseTransferDeviceFragment>(activity)
        tap(choose.binding.btnOperation)
        assertEquals("请选择设备", toast())
        pickFirstGroup(choose.binding.rvPhone)
        tap(choose.binding.btnOperation)
        waitFor("back") { top<Fragment>(activity) === page }
        // Each case fixes the fault of the one before it: empty fields, ten digits, copies that
        // differ, the user's own number, and then a valid number with no password.
        val checks = listOf(
            Triple("", "", "请输入被转移用户手机号"),
            Triple("1380000000", "1380000000", "手机号错误，请检查后重新输入！"),
            Triple("13800000002", "13800000003", "两次输入的手机号码不一致，请检查后重新输入！"),
            Triple("13800000001", "13800000001", "无法转移给自己！"),
            Triple("13800000002", "13800000002", "请输入密码"),
        )
        for ((phone, again, message) in checks) {
            page.binding.etAccount.setText(phone)
            page.binding.etAccountAgain.setText(again)
            tap(page.binding.tvConfirm)
            assertEquals(message, toast())
        }
        // Switching to the code way makes the code the next required field in place of the
        // password.
        page.binding.rbCode.performClick()
        // the code way shows the code field in place of the password field
        assertFalse(page.binding.etPwd.isShown)
        assertTrue(page.binding.etCode.isShown)
        tap(page.binding.tvConfirm)
        assertEquals("请输入验证码", toast())
        // Once a code is entered, the only rule still unmet is the unticked agreement, and its
        // toast is the last one.
        page.binding.etCode.setText("123456")
        tap(page.binding.tvConfirm)
        assertEquals("请阅读并同意转移协议", toast())
        // None of the refused confirms above sent anything to the transfer endpoint.
        assertTrue(requests("api/app/instance/userEquipmentTransfer").isEmpty())
        // and the password way brings the password field back
        page.binding.rbPwd.performClick()
        assertTrue(page.binding.etPwd.isShown)
        assertFalse(page.binding.etCode.isShown)
    }

    /**
     * Opens DeviceActivity on its authorisation main page, where each authorisation test starts.
     */
    private fun emPower(): DeviceActivity = open(DeviceActivity::class.java, "EM_POWER_MAIN")

    /**
     * Goes from the main page to the device page, taps the first listed phone and returns the
     * device page once it is back on top, so callers can fill its form.
     */
    private fun chooseDeviceToAuthorise(activity: DeviceActivity): EmPowerDeviceFragment {
        tap(top<EmPowerMainFragment>(activity).binding.btnEPDevice)
        val page = top<EmPowerDeviceFragment>(activity)
        tap(page.binding.llDevice)
        // This uses the same guarded wait as the transfer choose page: it stays false until the
        // phone list page is on top and its adapter has rows.
        waitFor("authorisable devices") { (top<Fragment>(activity) as? ChooseCloudPhoneFragment)?.binding?.rvCloudPhone?.adapter?.itemCount ?: 0 > 0 }
        tap(row(top<ChooseCloudPhoneFragment>(activity).binding.rvCloudPhone, 0))
        waitFor("back on the authorise page") { top<Fragment>(activity) === page }
        return page
    }

    @Test
    fun deviceIsAuthorisedToAnotherAccountThenRevoked() {
        val activity = emPower()
        val page = chooseDeviceToAuthorise(activity)
        page.binding.etAccount.setText("13800000002")
        page.binding.etPwd.setText("abc12345")
        page.binding.etCount.setText("200")
        // The count field clamps what is typed: 200 is shown as 168, and that capped value is the
        // one the request carries.
        assertEquals("168", page.binding.etCount.text.toString())
        tap(page.binding.llTip)
        tap(page.binding.tvActionEP)
        waitFor("authorised") { "已成功授权" in toasts() }
        // single() also requires exactly one authorise request; the body is matched as raw JSON
        // text for the capped time.
        assertTrue(requests("api/app/authorize").single().body.contains("\"time\":168"))

        // the grant shows in the management page and is revoked from there
        waitFor("back") { top<Fragment>(activity) is EmPowerMainFragment }
        tap(top<EmPowerMainFragment>(activity).binding.btnEPManage)
        val manage = top<EmPowerManageFragment>(activity)
        // The management page keeps its lists as child fragments in its own fragment manager;
        // index 1 is taken as the list holding this grant, so it depends on the order the children
        // were added.
        val granted = manage.childFragmentManager.fragments.filterIsInstance<EmPowerManageChildFragment>()[1]
        waitFor("grants") { rows(granted.binding.rvData) == 1 }
        // Revoking is a button on the grant's own row; the list empties once the answer is
        // applied, and exactly one manage request is sent.
        tap(row(granted.binding.rvData, 0).findViewById(R.id.button_authorization_application))
        waitFor("revoked") { rows(granted.binding.rvData) == 0 }
        assertEquals(1, requests("api/app/authorize/v2/manage").size)

        // Back returns to the main page, and idle() runs the queued main-looper work so that page
        // is on top before the record button is tapped.
        activity.onBackPressed(); idle()
        tap(top<EmPowerMainFragment>(activity).binding.btnEPRecord)
        val records = top<EmPowerRecordFragment>(activity)
        // The record list holds the one grant made above.
        waitFor("records") { rows(records.binding.rvData) == 1 }
    }

    @Test
    fun authorisationFormIsChecked() {
        // The device is checked first, then the account, its format, the password and the
        // agreement, in that order and each with its own toast. An emptied count falls back to 1.
        val activity = emPower()
        tap(top<EmPowerMainFragment>(activity).binding.btnEPDevice)
        val page = top<EmPowerDeviceFragment>(activity)
        tap(page.binding.tvActionEP)
        assertEquals("请选择授权设备", toast())
        // Back leaves this device page first, because chooseDeviceToAuthorise starts from the main
        // page and opens a fresh device page.
        val chosen = chooseDeviceToAuthorise(activity.also { activity.onBackPressed(); idle() })
        // Nine digits are refused as neither an ID nor a phone number, eleven digits starting 12
        // are refused as a phone number, and a valid account without a password stops at the
        // password.
        for ((account, message) in listOf("" to "请输入被授权手机号或ID", "123456789" to "请输入正确的ID或手机号码！", "12800000002" to "手机号错误，请重新输入！", "13800000002" to "请输入密码")) {
            chosen.binding.etAccount.setText(account)
            tap(chosen.binding.tvActionEP)
            assertEquals(message, toast())
        }
        chosen.binding.etPwd.setText("abc12345")
        tap(chosen.binding.tvActionEP)
        assertEquals("请阅读并同意授权协议", toast())
        chosen.binding.etCount.setText("")
        // Clearing the count resets it to 1, the lower bound to match the 168 upper cap seen in
        // the grant test.
        assertEquals("1", chosen.binding.etCount.text.toString())
        assertTrue(requests("api/app/authorize").isEmpty())
        // the code option shows the code field in place of the password field
        assertFalse(chosen.binding.etCode.isShown)
        chosen.binding.rbCode.performClick()
        assertTrue(chosen.binding.etCode.isShown)
        assertFalse(chosen.binding.etPwd.isShown)
        // and the password option brings the password field back
        chosen.binding.rbPwd.performClick()
        assertTrue(chosen.binding.etPwd.isShown)
        assertFalse(chosen.binding.etCode.isShown)
    }

    @Test
    fun proxyIsSetForTheChosenDevicesThenClosedAndTheyRestart() {
        // A proxy is set on the chosen devices, then the page is reopened to show it and close it,
        // which restarts the devices.
        val activity = open(MineActivity::class.java, "DEVICE_PROXY")
        val choose = top<DeviceProxyFragment>(activity)
        waitFor("my devices") { choose.binding.rvPhone.adapter!!.itemCount > 0 }
        // the bottom bar with the count and the button shows only while a device is chosen
        assertFalse(choose.binding.btnConfirm.isShown)
        pickFirstGroup(choose.binding.rvPhone)
        assertTrue(choose.binding.btnConfirm.isShown)
        // Confirm opens the management page for the chosen devices, which first loads their
        // current proxy behind a loading overlay.
        tap(choose.binding.btnConfirm)
        val manage = top<ManageProxyFragment>(activity)
        waitFor("proxy of the devices loaded") { manage.binding.llLoading.visibility == View.GONE }
        tap(manage.binding.btnConfirm)
        // Host and port are required in that order, so each empty one is named in turn before any
        // request.
        assertEquals("请输入IP地址", toast())
        manage.binding.etHost.setText("10.0.0.8")
        tap(manage.binding.btnConfirm)
        assertEquals("请输入服务器端口", toast())
        manage.binding.etPort.setText("1080")
        tap(manage.binding.btnConfirm)
        waitFor("set") { "设置连接成功" in toasts() }
        val body = requests("api/admin/app/op/userProxyIp").single().body
        // The body is matched as text for the operation type 0 and the typed host, and it is
        // passed as the assertion message so a failure prints it.
        assertTrue(body, body.contains("\"operationType\":0") && body.contains("\"proxyIp\":\"10.0.0.8\""))

        // opened again, the page shows the device's proxy and can close it
        val again = open(MineActivity::class.java, "DEVICE_PROXY")
        val choose2 = top<DeviceProxyFragment>(again)
        waitFor("my devices") { choose2.binding.rvPhone.adapter!!.itemCount > 0 }
        pickFirstGroup(choose2.binding.rvPhone)
        tap(choose2.binding.btnConfirm)
        val manage2 = top<ManageProxyFragment>(again)
        waitFor("proxy shown") { manage2.binding.etHost.text.toString() == "10.0.0.8" }
        // The title's right action asks for confirmation in a dialog: cancel keeps the proxy and
        // sends nothing, while confirm closes it.
        tap(manage2.binding.title.tvRight)
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel))
        assertEquals(1, requests("api/admin/app/op/userProxyIp").size) // cancel keeps the proxy
        tap(manage2.binding.title.tvRight)
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm))
        // After the proxy is closed the app sends a reboot command, and the server state no longer
        // marks any phone with _proxy.
        waitFor("devices restarted") { requests("api/app/command/reboot").isNotEmpty() }
        assertFalse(server.state().getAsJsonArray("phones").any { it.asJsonObject.has("_proxy") })
    }

    @Test
    fun aRebuiltProxyPageStillConfiguresTheChosenDevices() {
        // The activity is recreated while the management page is on top, which checks that the
        // restored fragment still knows the chosen devices; the save then marks a phone with
        // _proxy.
        val screen = org.robolectric.Robolectric.buildActivity(MineActivity::class.java,
            android.content.Intent(app, MineActivity::class.java).putExtra("EXTRA_KEY_FRAGMENT", "DEVICE_PROXY")).setup()
        val choose = top<DeviceProxyFragment>(screen.get())
        waitFor("my devices") { choose.binding.rvPhone.adapter!!.itemCount > 0 }
        pickFirstGroup(choose.binding.rvPhone)
        tap(choose.binding.btnConfirm)
        screen.recreate()
        settle()
        // single() requires exactly one management page among the restored fragments.
        val manage = screen.get().supportFragmentManager.fragments.filterIsInstance<ManageProxyFragment>().single()
        waitFor("proxy of the devices loaded") { manage.binding.llLoading.visibility == View.GONE }
        manage.binding.etHost.setText("10.0.0.8")
        manage.binding.etPort.setText("1080")
        tap(manage.binding.btnConfirm)
        waitFor("set") { "设置连接成功" in toasts() }
        assertTrue(server.state().getAsJsonArray("phones").any { it.asJsonObject.has("_proxy") })
    }
}
