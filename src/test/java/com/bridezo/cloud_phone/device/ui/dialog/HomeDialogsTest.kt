package com.bridezo.cloud_phone.device.ui.dialog

import android.app.Application
import android.os.Looper
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.base.OperateListener
import com.bridezo.cloud_phone.common.widget.ResetCloudPhoneDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Rules of the home tab's dialogs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeDialogsTest {

    /**
     * The batch menu is built once and shown again on each tap of "批量操作", so it must keep
     * reporting the chosen entry's id after it has been closed (closing reports 0).
     */
    @Test
    fun reportsTheEntryIdEveryTimeItIsShownAndZeroWhenClosed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val reported = arrayListOf<Int>()
        val dialog = PopupMenuDialog(activity).also {
            it.callback = OperateListener { id -> reported.add(id) }
        }
        fun pick(position: Int) {
            dialog.showDialog()
            shadowOf(Looper.getMainLooper()).idle()
            val rv = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvData)
            rv.measure(0, 0)
            rv.layout(0, 0, 1080, 1920)
            rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        pick(0)
        // the last entry (position 7) is "管理分组", id 7, after "批量新增" (8) and "批量续费" (9)
        pick(7)
        assertEquals(listOf(1, 0, 7, 0), reported)
    }

    /** Factory reset from a card's menu: the confirm button stays locked for five seconds. */
    @Test
    fun factoryResetConfirmUnlocksAfterFiveSeconds() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var confirmed = 0
        ResetCloudPhoneDialog.newInstance(activity, "恢复出厂设置", "将清除所有数据", object : GroupCallback {
            override fun callback() {
                confirmed++
            }
        }).showDialog()
        shadowOf(Looper.getMainLooper()).idle()
        val reset = ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_reset)
        assertFalse(reset.isEnabled)
        assertEquals("恢复出厂(5s)", reset.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000))
        assertFalse(reset.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertTrue(reset.isEnabled)
        reset.performClick()
        assertEquals(1, confirmed)
    }
}
