package com.bridezo.cloud_phone.device.ui.fragment

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import com.blankj.utilcode.util.SPUtils
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import me.yokeyword.fragmentation.SupportHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendServer
import java.time.Duration

/**
 * The batch and group screens as the home tab's batch menu opens them (DeviceActivity with the
 * EXTRA_KEY_FRAGMENT it sends), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HomeDeviceScreensTest {

    private lateinit var server: BackendServer
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        System.setProperty("cloudphone.baseUrl", server.baseUrl())
        // blankj's Utils keeps the first test's application (top activity, click debouncing)
        com.blankj.utilcode.util.Utils.init(app)
        SPUtils.getInstance().clear()
        SPUtils.getInstance().put("SP_LOGIN_TOKEN", server.tokenFor("13800000001"))
    }

    @After
    fun tearDown() {
        // lets blankj's global click debouncing open again before the next test
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        System.clearProperty("cloudphone.baseUrl")
        server.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

    private fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        idle()
    }

    private fun requests(path: String) = server.requests().count { it.path == "/$path" }

    private inline fun <reified T> open(key: String, extras: Intent.() -> Unit = {}): T {
        val intent = Intent(app, DeviceActivity::class.java).putExtra("EXTRA_KEY_FRAGMENT", key).apply(extras)
        val activity = Robolectric.buildActivity(DeviceActivity::class.java, intent).setup().get()
        idle()
        return SupportHelper.getTopFragment(activity.supportFragmentManager) as T
    }

    private fun groups() = server.state().getAsJsonArray("groups").map { it.asJsonObject.get("groupName").asString }

    @Test
    fun addGroupFromTheManageScreenRefusesAnEmptyName() {
        val f = open<ManageGroupFragment>("MANAGE_GROUP")
        until("groups") { f.viewModel.phoneLiveData.value != null }
        f.binding.title.tvRight.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<QMUIRoundButton>(R.id.confirm).performClick()
        idle()
        assertEquals(0, requests("api/app/group/add"))
        dialog.findViewById<EditText>(R.id.name).setText("办公")
        dialog.findViewById<QMUIRoundButton>(R.id.confirm).performClick()
        until("group added") { groups().contains("办公") }
    }

    @Test
    fun batchRestartAsksForADeviceThenRestartsTheCheckedGroup() {
        val f = open<BatchOperationFragment>("BATCH_OPERATION") { putExtra("operationType", 1) }
        until("groups") { f.viewModel.phoneLiveData.value != null }
        f.binding.btnOperation.performClick()
        idle()
        assertEquals(0, requests("api/app/command/reboot"))
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing)
        // check the first group (phone BD-0001), then confirm the restart
        laid(f.binding.rvPhone).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.select_group_iv).performClick()
        idle()
        f.binding.btnOperation.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<QMUIRoundButton>(R.id.confirm_btn).performClick()
        until("reboot") { requests("api/app/command/reboot") == 1 }
        assertTrue(server.requests().last { it.path == "/api/app/command/reboot" }.body.contains("BD-0001"))
    }

    @Test
    fun batchRenewOfAllPhonesOfATabOpensTheRenewScreen() {
        val f = open<BatchRenewFragment>("BATCH_CONTINUATION") { putExtra("isRenew", true) }
        until("phones") { f.viewModel.phoneLiveData.value != null }
        f.binding.btnOperation.performClick()
        idle()
        assertEquals(null, generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull())
        f.binding.tvCheckAll.performClick()
        idle()
        f.binding.btnOperation.performClick()
        idle()
        val intent = generateSequence { shadowOf(app).nextStartedActivity }.first { it.getStringExtra("EXTRA_KEY_FRAGMENT") != null }
        assertEquals("RENEW_CLOUD_PHONE", intent.getStringExtra("EXTRA_KEY_FRAGMENT"))
        assertTrue(intent.getLongArrayExtra("deviceIds")!!.isNotEmpty())
    }

    private fun laid(rv: androidx.recyclerview.widget.RecyclerView) = rv.apply { measure(0, 0); layout(0, 0, 1080, 1920) }

    @Test
    fun checkedPhonesAreMovedToTheGroupPicked() {
        val f = open<ManageGroupFragment>("MANAGE_GROUP")
        until("groups") { f.viewModel.phoneLiveData.value != null }
        // open the first group (默认分组, phone 501) and check its phone
        laid(f.binding.rvPhone).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.clBottom).performClick()
        idle()
        val inner = laid(f.binding.rvPhone).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvPhone)
        laid(inner).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        f.binding.btnOperation.performClick()
        idle()
        val move = SupportHelper.getTopFragment(f.requireActivity().supportFragmentManager) as GroupInstanceMoveFragment
        laid(move.binding.rvGroup).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.manager).performClick()
        until("moved") { server.state().getAsJsonArray("phones").map { it.asJsonObject }.first { it.get("id").asLong == 501L }.get("groupId").asInt == 2 }
    }
}
