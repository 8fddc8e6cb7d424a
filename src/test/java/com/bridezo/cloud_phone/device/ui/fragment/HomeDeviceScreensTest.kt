/*
 * Opens DeviceActivity with each EXTRA_KEY_FRAGMENT value the batch menu sends and drives the
 * fragment on top. open builds and settles the activity and returns SupportHelper's top fragment
 * cast to the expected type. Tests wait for the fragment's view model to hold phones, click rows
 * of RecyclerViews laid out by laid, and then check the backend request log, the server's groups
 * and phones, or the intents drained from the application's started-activity queue. Two tests
 * recreate the activity midway to check that what a fragment holds survives it.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.content.Intent
import android.widget.EditText
import com.bridezo.cloud_phone.testing.ScreenTestBase
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import me.yokeyword.fragmentation.SupportHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The batch and group screens as the home tab's batch menu opens them (DeviceActivity with the
 * EXTRA_KEY_FRAGMENT it sends), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HomeDeviceScreensTest : ScreenTestBase() {

    /**
     * T is reified so the top fragment is cast to the caller's type; extras adds to the intent
     * before the activity is built, and settle runs before the top fragment is read.
     */
    private inline fun <reified T> open(key: String, extras: Intent.() -> Unit = {}): T {
        val intent = Intent(app, DeviceActivity::class.java).putExtra("EXTRA_KEY_FRAGMENT", key).apply(extras)
        val activity = Robolectric.buildActivity(DeviceActivity::class.java, intent).setup().get()
        settle()
        return SupportHelper.getTopFragment(activity.supportFragmentManager) as T
    }

    /**
     * Group names as the server holds them now, read fresh on each call.
     */
    private fun groups() = server.state().getAsJsonArray("groups").map { it.asJsonObject.get("groupName").asString }

    @Test
    fun addGroupFromTheManageScreenRefusesAnEmptyName() {
        val f = open<ManageGroupFragment>("MANAGE_GROUP")
        // A value in the fragment's phoneLiveData marks the groups as loaded.
        waitFor("groups") { f.viewModel.phoneLiveData.value != null }
        f.binding.title.tvRight.performClick()
        settle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<QMUIRoundButton>(R.id.confirm).performClick()
        settle()
        // Confirming with no name entered sends no group-add request.
        assertEquals(0, requests("api/app/group/add").size)
        dialog.findViewById<EditText>(R.id.name).setText("办公")
        dialog.findViewById<QMUIRoundButton>(R.id.confirm).performClick()
        waitFor("group added") { groups().contains("办公") }
    }

    @Test
    fun batchRestartAsksForADeviceThenRestartsTheCheckedGroup() {
        val f = open<BatchOperationFragment>("BATCH_OPERATION") { putExtra("operationType", 1) }
        waitFor("groups") { f.viewModel.phoneLiveData.value != null }
        // Pressing the button with nothing checked must send no reboot and leave no dialog
        // showing.
        f.binding.btnOperation.performClick()
        settle()
        assertEquals(0, requests("api/app/command/reboot").size)
        // Either no dialog was ever shown or the latest one is closed.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing)
        // check the first group (phone BD-0001), then confirm the restart
        laid(f.binding.rvPhone).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.select_group_iv).performClick()
        settle()
        f.binding.btnOperation.performClick()
        settle()
        ShadowDialog.getLatestDialog().findViewById<QMUIRoundButton>(R.id.confirm_btn).performClick()
        waitFor("reboot") { requests("api/app/command/reboot").size == 1 }
        // The last reboot request's body must name the checked phone.
        assertTrue(server.requests().last { it.path == "/api/app/command/reboot" }.body.contains("BD-0001"))
    }

    @Test
    fun aRebuiltBatchScreenKeepsItsOperation() {
        val screen = Robolectric.buildActivity(DeviceActivity::class.java, Intent(app, DeviceActivity::class.java)
            .putExtra("EXTRA_KEY_FRAGMENT", "BATCH_OPERATION").putExtra("operationType", 2)).setup()
        settle()
        // recreate() rebuilds the activity; the restored fragment must still show the upload title
        // that operationType 2 gave it.
        screen.recreate()
        settle()
        val f = screen.get().supportFragmentManager.fragments.filterIsInstance<BatchOperationFragment>().first()
        assertEquals("上传文件", f.binding.title.tvTitle.text.toString())
    }

    @Test
    fun batchRenewOfAllPhonesOfATabOpensTheRenewScreen() {
        val f = open<BatchRenewFragment>("BATCH_CONTINUATION") { putExtra("isRenew", true) }
        waitFor("phones") { f.viewModel.phoneLiveData.value != null }
        f.binding.btnOperation.performClick()
        settle()
        // Drains nextStartedActivity until it returns null; with nothing checked, no activity may
        // have been started.
        assertEquals(null, generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull())
        // Checking all and pressing again must then start the renew screen.
        f.binding.tvCheckAll.performClick()
        settle()
        f.binding.btnOperation.performClick()
        settle()
        // Skips started intents without EXTRA_KEY_FRAGMENT; first() throws if none has one.
        val intent = generateSequence { shadowOf(app).nextStartedActivity }.first { it.getStringExtra("EXTRA_KEY_FRAGMENT") != null }
        assertEquals("RENEW_CLOUD_PHONE", intent.getStringExtra("EXTRA_KEY_FRAGMENT"))
        // deviceIds carries the ids of the checked phones.
        assertTrue(intent.getLongArrayExtra("deviceIds")!!.isNotEmpty())
    }

    @Test
    fun batchRenewRefusesPhonesOfTwoPackagesUnderOneName() {
        // ZNY-0002 (VIP2) moves to 安卓10 under the name of BD-0001's VIP1 package: one tab, two codes
        synchronized(server) {
            server.state().getAsJsonArray("phones").map { it.asJsonObject }.first { it.get("id").asLong == 502L }
                .apply { addProperty("vipName", "标准版"); addProperty("deviceVersionCode", "V10") }
        }
        val f = open<BatchRenewFragment>("BATCH_CONTINUATION") { putExtra("isRenew", true) }
        // Waits for two rows in rvContent before checking all.
        waitFor("phones") { rows(f.binding.rvContent) == 2 }
        tap(f.binding.tvCheckAll)
        tap(f.binding.btnOperation)
        expectToast("请选择同一套餐的云手机")
        // No started intent carrying EXTRA_KEY_FRAGMENT may exist after the refusal.
        assertEquals(null, generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.getStringExtra("EXTRA_KEY_FRAGMENT") != null })
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs and layout gives a 1080x1920 frame, so the
     * RecyclerView creates the holders that findViewHolderForAdapterPosition returns.
     */
    private fun laid(rv: androidx.recyclerview.widget.RecyclerView) = rv.apply { measure(0, 0); layout(0, 0, 1080, 1920) }

    @Test
    fun checkedPhonesAreMovedToTheGroupPicked() {
        val f = open<ManageGroupFragment>("MANAGE_GROUP")
        checkFirstPhoneAndOpenPicker(f)
        // The group picker is the fragment on top after the button press.
        moveToSecondGroup(SupportHelper.getTopFragment(f.requireActivity().supportFragmentManager) as GroupInstanceMoveFragment)
    }

    @Test
    fun aRebuiltGroupPickerStillMovesTheCheckedPhones() {
        val screen = Robolectric.buildActivity(DeviceActivity::class.java,
            Intent(app, DeviceActivity::class.java).putExtra("EXTRA_KEY_FRAGMENT", "MANAGE_GROUP")).setup()
        settle()
        checkFirstPhoneAndOpenPicker(SupportHelper.getTopFragment(screen.get().supportFragmentManager) as ManageGroupFragment)
        // The activity is recreated after a phone is checked and the picker opened; the restored
        // picker must still carry the checked phone.
        screen.recreate()
        settle()
        // After recreation the picker is found among the manager's fragments instead of through
        // the top fragment.
        moveToSecondGroup(screen.get().supportFragmentManager.fragments.filterIsInstance<GroupInstanceMoveFragment>().single())
    }

    /** Opens the first group (默认分组, phone 501), checks its phone and opens the group picker. */
    private fun checkFirstPhoneAndOpenPicker(f: ManageGroupFragment) {
        waitFor("groups") { f.viewModel.phoneLiveData.value != null }
        // Clicking clBottom of group row 0 opens that group's phone list.
        laid(f.binding.rvPhone).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.clBottom).performClick()
        settle()
        // The nested rvPhone inside the group's row holds its phones and is laid out on its own.
        val inner = laid(f.binding.rvPhone).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvPhone)
        laid(inner).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // With a phone checked, the button opens the group picker.
        f.binding.btnOperation.performClick()
        settle()
    }

    /** Picks the second group in the picker and waits until phone 501 stands in it. */
    private fun moveToSecondGroup(move: GroupInstanceMoveFragment) {
        laid(move.binding.rvGroup).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.manager).performClick()
        // Done when the server shows phone 501 with groupId 2.
        waitFor("moved") { server.state().getAsJsonArray("phones").map { it.asJsonObject }.first { it.get("id").asLong == 501L }.get("groupId").asInt == 2 }
    }

    @Test
    fun batchOneKeyNewPhoneAndResetReachTheCheckedPhones() {
        // Opens a batch screen of the given type, checks group row 0 and presses the button,
        // leaving its dialog as the latest one.
        fun checked(type: Int): BatchOperationFragment {
            val f = open<BatchOperationFragment>("BATCH_OPERATION") { putExtra("operationType", type) }
            waitFor("groups") { f.viewModel.phoneLiveData.value != null }
            // the first group holds phone BD-0001
            laid(f.binding.rvPhone).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.select_group_iv).performClick()
            settle()
            f.binding.btnOperation.performClick()
            settle()
            return f
        }
        // Reads phone 501 from the server state on every call, so the waits see updates.
        val phone = { server.state().getAsJsonArray("phones").map { it.asJsonObject }.first { it.get("id").asLong == 501L } }
        // Type 5 opens a dialog with btn_restore; the wait expects the server to mark the phone
        // with _brand.
        checked(5)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_restore).performClick()
        waitFor("new phone") { phone().has("_brand") }
        checked(3)
        // Advances the main looper 5100 ms, past the five-second lock on btn_reset.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5100))
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_reset).performClick()
        // The wait expects the server to mark the reset phone with _resets.
        waitFor("reset") { phone().has("_resets") }
        assertTrue(requests("api/app/command/reset").single().body.contains("BD-0001"))
    }

    @Test
    fun groupsAreRenamedAndDeletedFromTheManageScreen() {
        val f = open<ManageGroupFragment>("MANAGE_GROUP")
        // Two group rows show once loaded.
        waitFor("groups") { rows(f.binding.rvPhone) == 2 }
        // the second group (游戏, phone 502) is renamed
        row(f.binding.rvPhone, 1).findViewById<android.view.View>(R.id.ivEdit).performClick()
        settle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.name).setText("娱乐")
        dialog.findViewById<QMUIRoundButton>(R.id.confirm).performClick()
        // Read from the adapter's data, so the new name must reach the list and not only the
        // server.
        waitFor("renamed and shown") { f.binding.rvPhone.adapter.let { (it as com.bridezo.cloud_phone.device.ui.GroupManageAdapter).data[1].groupName == "娱乐" } }
        // then deleted once confirmed: its phone goes back to the default group
        tap(row(f.binding.rvPhone, 1).findViewById(R.id.ivDelete))
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.confirm_btn).performClick()
        // One row is left after the deletion.
        waitFor("deleted and shown") { rows(f.binding.rvPhone) == 1 }
        assertTrue("娱乐" !in groups())
        // Phone 502 now stands in group 1.
        assertEquals(1, server.state().getAsJsonArray("phones").map { it.asJsonObject }.first { it.get("id").asLong == 502L }.get("groupId").asInt)
    }

    @Test
    fun batchUploadOpensTheUploadScreenForTheCheckedPhones() {
        val f = open<BatchOperationFragment>("BATCH_OPERATION") { putExtra("operationType", 2) }
        // This screen's rows come from minePhoneLiveData rather than phoneLiveData.
        waitFor("my phones") { f.viewModel.minePhoneLiveData.value != null }
        settle()
        // Rows 0 and 1 are checked, and the intent's instanceCodes keeps that order.
        row(f.binding.rvPhone, 0).findViewById<android.view.View>(R.id.select_group_iv).performClick()
        row(f.binding.rvPhone, 1).findViewById<android.view.View>(R.id.select_group_iv).performClick()
        tap(f.binding.btnOperation)
        val intent = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == com.bridezo.cloud_phone.device.ui.activity.UploadFileActivity::class.java.name }
        assertEquals(listOf("BD-0001", "ZNY-0002"), intent.getStringArrayListExtra("instanceCodes"))
        // a Baidu and an intelligent phone: other channels, no Huawei, and no single-phone flag
        assertTrue(intent.getBooleanExtra("hasOther", false))
        // hasHW defaults to true here, so the check passes only when the screen sent it as false.
        assertTrue(!intent.getBooleanExtra("hasHW", true) && !intent.hasExtra("isHW"))
    }

    @Test
    fun batchUpgradeOfThePhonesOfTheAndroidVersionPicked() {
        val f = open<BatchRenewFragment>("BATCH_CONTINUATION") { putExtra("isRenew", false) }
        waitFor("phones") { rows(f.binding.rvContent) > 0 }
        // 安卓10 holds BD-0001 (标准版 VIP1), 安卓12 ZNY-0002 (高配版 VIP2): pick the one not shown
        val pick = if (f.binding.tvSystem.text.toString() == "安卓10") 1 else 0
        tap(f.binding.flSystem)
        // The version list opened by flSystem is found on the window's decor view.
        val versions = f.requireActivity().window.decorView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)
        row(versions, pick).performClick()
        settle()
        assertEquals(if (pick == 1) "安卓12" else "安卓10", f.binding.tvSystem.text.toString())
        // Tapping row 0 checks the only phone of the picked version.
        tap(row(f.binding.rvContent, 0))
        tap(f.binding.btnOperation)
        val intent = generateSequence { shadowOf(app).nextStartedActivity }.first { it.getStringExtra("EXTRA_KEY_FRAGMENT") != null }
        assertEquals("BATCH_UP_GRADATION", intent.getStringExtra("EXTRA_KEY_FRAGMENT"))
        // Exactly one id: 502 when 安卓12 is picked and 501 for 安卓10.
        assertEquals(if (pick == 1) 502L else 501L, intent.getLongArrayExtra("deviceIds")!!.single())
        assertEquals(if (pick == 1) "VIP2" else "VIP1", intent.getStringExtra("vipCode"))
    }
}
