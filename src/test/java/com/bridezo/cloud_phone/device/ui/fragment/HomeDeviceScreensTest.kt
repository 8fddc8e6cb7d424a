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

    private inline fun <reified T> open(key: String, extras: Intent.() -> Unit = {}): T {
        val intent = Intent(app, DeviceActivity::class.java).putExtra("EXTRA_KEY_FRAGMENT", key).apply(extras)
        val activity = Robolectric.buildActivity(DeviceActivity::class.java, intent).setup().get()
        settle()
        return SupportHelper.getTopFragment(activity.supportFragmentManager) as T
    }

    private fun groups() = server.state().getAsJsonArray("groups").map { it.asJsonObject.get("groupName").asString }

    @Test
    fun addGroupFromTheManageScreenRefusesAnEmptyName() {
        val f = open<ManageGroupFragment>("MANAGE_GROUP")
        waitFor("groups") { f.viewModel.phoneLiveData.value != null }
        f.binding.title.tvRight.performClick()
        settle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<QMUIRoundButton>(R.id.confirm).performClick()
        settle()
        assertEquals(0, requests("api/app/group/add").size)
        dialog.findViewById<EditText>(R.id.name).setText("办公")
        dialog.findViewById<QMUIRoundButton>(R.id.confirm).performClick()
        waitFor("group added") { groups().contains("办公") }
    }

    @Test
    fun batchRestartAsksForADeviceThenRestartsTheCheckedGroup() {
        val f = open<BatchOperationFragment>("BATCH_OPERATION") { putExtra("operationType", 1) }
        waitFor("groups") { f.viewModel.phoneLiveData.value != null }
        f.binding.btnOperation.performClick()
        settle()
        assertEquals(0, requests("api/app/command/reboot").size)
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing)
        // check the first group (phone BD-0001), then confirm the restart
        laid(f.binding.rvPhone).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.select_group_iv).performClick()
        settle()
        f.binding.btnOperation.performClick()
        settle()
        ShadowDialog.getLatestDialog().findViewById<QMUIRoundButton>(R.id.confirm_btn).performClick()
        waitFor("reboot") { requests("api/app/command/reboot").size == 1 }
        assertTrue(server.requests().last { it.path == "/api/app/command/reboot" }.body.contains("BD-0001"))
    }

    @Test
    fun batchRenewOfAllPhonesOfATabOpensTheRenewScreen() {
        val f = open<BatchRenewFragment>("BATCH_CONTINUATION") { putExtra("isRenew", true) }
        waitFor("phones") { f.viewModel.phoneLiveData.value != null }
        f.binding.btnOperation.performClick()
        settle()
        assertEquals(null, generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull())
        f.binding.tvCheckAll.performClick()
        settle()
        f.binding.btnOperation.performClick()
        settle()
        val intent = generateSequence { shadowOf(app).nextStartedActivity }.first { it.getStringExtra("EXTRA_KEY_FRAGMENT") != null }
        assertEquals("RENEW_CLOUD_PHONE", intent.getStringExtra("EXTRA_KEY_FRAGMENT"))
        assertTrue(intent.getLongArrayExtra("deviceIds")!!.isNotEmpty())
    }

    private fun laid(rv: androidx.recyclerview.widget.RecyclerView) = rv.apply { measure(0, 0); layout(0, 0, 1080, 1920) }

    @Test
    fun checkedPhonesAreMovedToTheGroupPicked() {
        val f = open<ManageGroupFragment>("MANAGE_GROUP")
        waitFor("groups") { f.viewModel.phoneLiveData.value != null }
        // open the first group (默认分组, phone 501) and check its phone
        laid(f.binding.rvPhone).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.clBottom).performClick()
        settle()
        val inner = laid(f.binding.rvPhone).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvPhone)
        laid(inner).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        f.binding.btnOperation.performClick()
        settle()
        val move = SupportHelper.getTopFragment(f.requireActivity().supportFragmentManager) as GroupInstanceMoveFragment
        laid(move.binding.rvGroup).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.manager).performClick()
        waitFor("moved") { server.state().getAsJsonArray("phones").map { it.asJsonObject }.first { it.get("id").asLong == 501L }.get("groupId").asInt == 2 }
    }

    @Test
    fun batchOneKeyNewPhoneAndResetReachTheCheckedPhones() {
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
        val phone = { server.state().getAsJsonArray("phones").map { it.asJsonObject }.first { it.get("id").asLong == 501L } }
        checked(5)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_restore).performClick()
        waitFor("new phone") { phone().has("_brand") }
        checked(3)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5100))
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_reset).performClick()
        waitFor("reset") { phone().has("_resets") }
        assertTrue(requests("api/app/command/reset").single().body.contains("BD-0001"))
    }
}
