package com.bridezo.cloud_phone.device.ui.dialog

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.OperateListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The home tab's batch menu: it is built once and shown again on each tap of "批量操作", so it must
 * keep reporting the chosen entry's id after it has been closed (closing reports 0).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PopupMenuDialogTest {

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
}
