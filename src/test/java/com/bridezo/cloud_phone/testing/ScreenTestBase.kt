package com.bridezo.cloud_phone.mine.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.SPUtils
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.backend.BackendServer
import java.time.Duration

/**
 * Account screens as the app opens them: the backend stand-in behind the app's base URL setting,
 * the user 13800000001 logged in, the screen's activity started with the key the app sends.
 */
abstract class ScreenTestBase {
    lateinit var server: BackendServer

    @Before
    fun startServer() {
        SPUtils.getInstance().clear()
        // the click guards are static: a click left over from another test class must not swallow these
        com.blankj.utilcode.util.ClickUtils.OnDebouncingClickListener::class.java.getDeclaredField("mEnabled")
            .apply { isAccessible = true }.setBoolean(null, true)
        // the app's fast-click guard keeps the last click's time; each test's clock starts again
        com.bridezo.cloud_phone.common.utils.Utils::class.java.getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, -1_000_000L)
        server = BackendServer.start(0)
        System.setProperty("cloudphone.baseUrl", server.baseUrl())
        SPUtils.getInstance().put("SP_LOGIN_TOKEN", server.tokenFor("13800000001"))
        SPUtils.getInstance().put("SP_USER_PHONE", "13800000001")
        SPUtils.getInstance().put("SP_USER_ID", 1001)
    }

    @After
    fun stopServer() {
        // blankj's global click debouncing is static and re-opens through a posted runnable
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        System.clearProperty("cloudphone.baseUrl")
        SPUtils.getInstance().clear()
        server.stop()
    }

    fun <A : Activity> open(activity: Class<A>, key: String, extras: Intent.() -> Unit = {}): A {
        val intent = Intent(RuntimeEnvironment.getApplication(), activity).putExtra("EXTRA_KEY_FRAGMENT", key)
        intent.extras()
        val a = Robolectric.buildActivity(activity, intent).setup().get()
        idle()
        return a
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper, its clock keeping pace, until the condition holds (requests answer on OkHttp's threads). */
    fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /** A tap, after the app's global click debouncing has let go of the previous one. */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        view.performClick()
        idle()
    }

    /** The page on top of the activity's fragment stack. */
    @Suppress("UNCHECKED_CAST")
    fun <F : Fragment> top(activity: FragmentActivity): F =
        activity.supportFragmentManager.fragments.last { it is me.yokeyword.fragmentation.ISupportFragment } as F

    /** Every toast shown in this test (a page of an earlier test class may show one after this page's). */
    fun toasts() = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.map {
        org.robolectric.util.ReflectionHelpers.getField<String?>(org.robolectric.shadow.api.Shadow.extract(it), "text")
            ?: it.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    fun toast(): String? {
        val t = ShadowToast.getLatestToast() ?: return null
        return ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() }
            ?: (t.view?.findViewById<TextView>(android.R.id.message))?.text?.toString()
    }

    /** Rows of a quick adapter's list (its empty view is not one). */
    fun rows(list: androidx.recyclerview.widget.RecyclerView) =
        (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.size

    fun requests(path: String) = server.requests().filter { it.path == "/$path" }
}
