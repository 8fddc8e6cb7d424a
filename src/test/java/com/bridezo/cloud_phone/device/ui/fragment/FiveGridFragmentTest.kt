/*
 * Drives the five-grid screen through the chooser that leads to it. Each test starts its own
 * stream and group-control servers, publishes their ports as system properties, loads both SDKs
 * and adds three phones. gridOfGroup then opens MineActivity on CHOOSE_DEVICE, checks one group's
 * row, confirms and waits for the FiveGridFragment. Tests read the grid's bindings, the backend
 * request log and the group-control messages. closeScreen ends the activity before it shuts the
 * servers and clears the properties.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.mine.ui.activity.MineActivity
import com.bridezo.cloud_phone.mine.ui.fragment.DeviceProxyFragment
import com.bridezo.cloud_phone.testing.ScreenTestBase
import com.nortetec.commonplaysdk.BgsSdk
import com.smart.sdk.CloudPhoneSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.sdk.CloudPhoneStreamServer
import standin.sdk.GroupControlServer

/**
 * The home tab's show-type option 5 opens MineActivity CHOOSE_DEVICE, whose
 * phone chooser (DeviceProxyFragment, at most 5) leads to FiveGridFragment: the first chosen phone
 * plays in CloudPhonePlayFragment, the others are previewed; intelligent phones played together
 * are kept in sync through the SDK's group control.
 */
@RunWith(RobolectricTestRunner::class)
class FiveGridFragmentTest : ScreenTestBase() {
    private lateinit var stream: CloudPhoneStreamServer
    private lateinit var ctrl: GroupControlServer
    /**
     * Null once a test has closed the screen itself, so closeScreen skips it.
     */
    private var screen: ActivityController<MineActivity>? = null

    @Before
    fun startStreams() {
        // Fresh servers per test, so ctrl.messages() and the stream log hold only this test's
        // traffic.
        stream = CloudPhoneStreamServer.start(0)
        ctrl = GroupControlServer.start(0)
        System.setProperty("cloudphone.sdk.stream.port", stream.port().toString())
        System.setProperty("cloudphone.sdk.ctrl.port", ctrl.port().toString())
        System.setProperty("cloudphone.sdk.ssl", "false")
        // Both SDKs are loaded with empty option maps before any screen opens.
        BgsSdk.preLoad(app, HashMap<String, Any>())
        CloudPhoneSdk.load(app, HashMap<String, Any>())
        // a Huawei and a Volcengine phone beside the Baidu one, a second intelligent one in the group "游戏"
        listOf(Triple("huawei", "HW-0010", 1), Triple("huoshan", "VE-0011", 1), Triple("intelligent", "ZNY-0005", 2)).forEachIndexed { i, (channel, code, group) ->
            addPhone(server, 510L + i, code, channel).addProperty("groupId", group)
        }
    }

    @After
    fun closeScreen() {
        // the user leaves the grid: its stream (and the group control) stop with it
        screen?.let { runCatching { it.get().finish(); it.pause().stop().destroy() } }
        // Settling before shutdown lets the screen's closing traffic reach the servers while they
        // still run.
        settle()
        ctrl.shutdown()
        stream.shutdown()
        // host is cleared too, along with the three properties this class sets.
        listOf("host", "stream.port", "ctrl.port", "ssl").forEach { System.clearProperty("cloudphone.sdk.$it") }
    }

    /** Chooses the phones of one group in the chooser and confirms: the grid that opens. */
    private fun gridOfGroup(group: Int, afterConfirm: () -> Unit = {}): FiveGridFragment {
        screen = Robolectric.buildActivity(MineActivity::class.java,
            Intent(app, MineActivity::class.java).putExtra("EXTRA_KEY_FRAGMENT", "CHOOSE_DEVICE")).setup()
        val activity = screen!!.get()
        val choose = activity.supportFragmentManager.fragments.filterIsInstance<DeviceProxyFragment>().single()
        // The chooser must list more rows than the group index, so that row(group) exists.
        waitFor("my devices") { choose.binding.rvPhone.adapter!!.itemCount > group }
        tap(row(choose.binding.rvPhone, group).findViewById<View>(R.id.select_group_iv))
        tap(choose.binding.btnConfirm)
        // Runs between confirm and the grid wait, for prompts that open first.
        afterConfirm()
        var grid: FiveGridFragment? = null
        waitFor("five grid") { grid = activity.supportFragmentManager.fragments.filterIsInstance<FiveGridFragment>().firstOrNull(); grid != null }
        return grid!!
    }

    @Test
    fun gridPlaysTheFirstChosenPhonePreviewsTheOthersAndStopsWithTheScreen() {
        val grid = gridOfGroup(0)
        // Group 0: the first chosen phone plays in the large slot, and the other two are shown by
        // name.
        assertEquals("云手机1", grid.binding.tvPlayName.text.toString())
        assertEquals("云手机HW-0010", grid.binding.tvCPName1.text.toString())
        assertEquals("云手机VE-0011", grid.binding.tvCPName2.text.toString())
        waitFor("stream of the first phone") { requests("sdk/instance/cloud-phone-connect").isNotEmpty() }
        // One screenshot request naming both previewed phones shows the previews were fetched.
        waitFor("previews") { requests("api/app/command/screenshot").any { it.body.contains("HW-0010") && it.body.contains("VE-0011") } }
        screen!!.get().finish()
        screen!!.pause().stop().destroy()
        screen = null
        // Counted after the screen is destroyed; 1200 ms later no new screenshot request may have
        // arrived.
        val asked = requests("api/app/command/screenshot").size
        Thread.sleep(1200)
        settle()
        assertEquals(asked, requests("api/app/command/screenshot").size)
    }

    @Test
    fun phoneAboutToExpireIsOfferedForRenewalBeforeTheGrid() {
        // The server state is changed under the server's own monitor.
        synchronized(server) {
            // BD-0001 is set to end one hour from now (3_600_000 ms), which brings up the renewal
            // prompt before the grid.
            server.state().getAsJsonArray("phones").map { it.asJsonObject }.first { it.get("instanceCode").asString == "BD-0001" }
                .addProperty("_end", System.currentTimeMillis() + 3_600_000L)
        }
        val grid = gridOfGroup(0) {
            // the renewal prompt opens; the user goes on without renewing (its own button: its rows carry views of the same ids)
            val prompt = ShadowDialog.getLatestDialog().findViewById<View>(R.id.rv_renew).parent as ViewGroup
            tap((0 until prompt.childCount).map { prompt.getChildAt(it) }.last { it.id == R.id.btn_jump_list })
        }
        // After the user skips renewal, the grid still opens with the same phone playing.
        assertEquals("云手机1", grid.binding.tvPlayName.text.toString())
    }

    @Test
    fun syncButtonOpensGroupControlOfTheIntelligentPhones() {
        // Group 1 plays ZNY-0002, and ZNY-0005 is in the same group.
        val grid = gridOfGroup(1)
        assertEquals("云手机2", grid.binding.tvPlayName.text.toString())
        var shown: CloudPhonePlayFragment? = null
        waitFor("play fragment") { shown = grid.childFragmentManager.fragments.filterIsInstance<CloudPhonePlayFragment>().singleOrNull(); shown != null }
        val play = shown!!
        // Ready once loading is hidden and the group-control server has a message starting with
        // 1005.
        waitFor("group connected") { play.binding.flLoading.visibility == View.GONE && ctrl.messages().any { it.startsWith("1005 ") } }
        // No 1007 message may exist before the sync button is pressed.
        assertFalse(ctrl.messages().any { it.startsWith("1007 ") })
        play.binding.btnSync.performClick()
        waitFor("sync on") { ctrl.messages().any { it.startsWith("1007 ") && it.contains("ZNY-0005") } }
        assertEquals("同\n步\n中", play.binding.btnSync.text.toString())
    }
}
