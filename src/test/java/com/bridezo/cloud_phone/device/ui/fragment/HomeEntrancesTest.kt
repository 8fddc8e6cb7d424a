package com.bridezo.cloud_phone.device.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.mine.ui.activity.MineActivity
import com.bridezo.cloud_phone.testing.ScreenTestBase
import com.google.android.material.bottomnavigation.BottomNavigationView
import me.yokeyword.fragmentation.SupportHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The home tab's entrances that the system config switches on, and the home list reloading when a batch
 * screen reports back (BATCH_REFRESH), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HomeEntrancesTest : ScreenTestBase() {

    private fun home(): CloudPhoneFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        val f = activity.supportFragmentManager.fragments.filterIsInstance<CloudPhoneFragment>().first()
        waitFor("phone list") { f.phoneList.any { it.id == 501L } }
        return f
    }

    /** Leaves the home tab and comes back to it, as the user does through the bottom bar. */
    private fun reshow(f: CloudPhoneFragment) {
        val bar = f.requireActivity().findViewById<BottomNavigationView>(R.id.bnv)
        bar.selectedItemId = R.id.navigation_founding
        settle()
        bar.selectedItemId = R.id.navigation_cloud_phone
        settle()
    }

    private fun configRead() = requests("api/common/getSysConfigByConfigKey").count { it.query.contains("ac_3rd_anniversary") }

    @Test
    fun groupBuyEntranceFollowsItsSwitchOpensTheCampaignAndStaysHiddenForTheDay() {
        // the stand-in's switch is off ("1"): no entrance, whatever group-buy data there is
        val f = home()
        waitFor("switch and group-buy data") { f.viewModel.sysConfigLiveData.value == "1" && f.viewModel.newGroupBuyData.value != null }
        assertEquals(View.GONE, f.binding.flEntrance.visibility)
        // switched on: the tab shows the entrance the next time it is shown
        synchronized(server) { server.state().getAsJsonObject("config").addProperty("ac_3rd_anniversary", "0") }
        reshow(f)
        waitFor("entrance") { f.binding.flEntrance.visibility == View.VISIBLE }
        tap(f.binding.flEntrance)
        val intent = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == MineActivity::class.java.name }
        assertEquals("WORLD_CUP_ACTIVITIES", intent.getStringExtra("EXTRA_KEY_FRAGMENT"))
        // hidden by the user: it stays hidden for the rest of the day though the switch is on
        tap(f.binding.ivHide)
        assertEquals(View.GONE, f.binding.flEntrance.visibility)
        val reads = configRead()
        reshow(f)
        waitFor("switch read again") { configRead() > reads }
        settle()
        assertEquals(View.GONE, f.binding.flEntrance.visibility)
    }

    @Test
    fun batchRenameReachesTheCheckedPhonesAndTheHomeListShowsTheNewName() {
        val home = home()
        val intent = Intent(app, DeviceActivity::class.java).putExtra("EXTRA_KEY_FRAGMENT", "BATCH_OPERATION").putExtra("operationType", 4)
        val activity = Robolectric.buildActivity(DeviceActivity::class.java, intent).setup().get()
        settle()
        val f = SupportHelper.getTopFragment(activity.supportFragmentManager) as BatchOperationFragment
        waitFor("groups") { rows(f.binding.rvPhone) == 2 }
        // check both groups (BD-0001 and ZNY-0002)
        row(f.binding.rvPhone, 0).findViewById<View>(R.id.select_group_iv).performClick()
        row(f.binding.rvPhone, 1).findViewById<View>(R.id.select_group_iv).performClick()
        tap(f.binding.btnOperation)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.name).setText("批量机")
        dialog.findViewById<View>(R.id.confirm).performClick()
        // the batch screen reports back (BATCH_REFRESH) and the home list is loaded again
        waitFor("home list renamed") { home.phoneList.filter { it.id > 0 }.all { it.instanceName == "批量机" } }
        assertEquals(listOf("批量机", "批量机"), server.state().getAsJsonArray("phones").map { it.asJsonObject }
            .filter { it.get("userId").asInt == 1001 }.map { it.get("instanceName").asString })
    }
}
