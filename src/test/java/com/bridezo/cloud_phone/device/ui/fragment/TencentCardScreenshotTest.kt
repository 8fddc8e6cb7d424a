package com.bridezo.cloud_phone.device.ui.fragment

import android.content.Intent
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.testing.ScreenTestBase
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.sdk.TcrHostServer

/** A Tencent phone's card on the home list shows its screenshot, whose address the TCR SDK builds on the phone's TCR host. */
@RunWith(RobolectricTestRunner::class)
class TencentCardScreenshotTest : ScreenTestBase() {
    @Test
    fun tencentCardShowsTheScreenshotOfItsTcrHost() {
        addPhone(server, 520L, "TX-0020", "tengxun")
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<CloudPhoneFragment>().first()
        waitFor("phone list") { home.phoneList.any { it.instanceCode == "TX-0020" } }
        // the user swipes to the phone's card (the card helper reports the page); its poll starts the SDK with the
        // phone's access info, the next ones ask it for the address
        home.onPageSelected(home.phoneList.indexOfFirst { it.instanceCode == "TX-0020" })
        waitFor("screenshot address") {
            home.phoneList.firstOrNull { it.instanceCode == "TX-0020" }?.screenshot
                ?.startsWith(TcrHostServer.shared().baseUrl() + "/CAIScreenshot?instance_id=TX-0020") == true
        }
    }
}
