package com.bridezo.cloud_phone.testing

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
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
 * Screens as the app opens them, against the backend stand-in behind the app's base URL setting, with the user
 * 13800000001 logged in. The tests share one JVM: the app's static state (preferences, blankj's application,
 * the click guards) is reset before each test, and the main looper runs 1.5 s after it.
 */
abstract class ScreenTestBase {
    lateinit var server: BackendServer
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Whether the app starts with the user's session saved. */
    protected open val loggedIn = true

    @Before
    fun startServer() {
        SPUtils.getInstance().clear()
        // and the user's own store, named by the uuid a login leaves (the home tab's display mode)
        SPUtils.getInstance("u-1001").clear()
        // blankj's Utils keeps the first test's application (top activity, install intents, click debouncing)
        com.blankj.utilcode.util.Utils.init(app)
        resetClickGuards()
        server = BackendServer.start(0)
        System.setProperty("cloudphone.baseUrl", server.baseUrl())
        // the SDKs' hosts (previews of Baidu cards, metrics) point at this machine too
        System.setProperty("cloudphone.sdk.host", server.baseUrl())
        if (loggedIn) {
            SPUtils.getInstance().put("SP_LOGIN_TOKEN", server.tokenFor(PHONE))
            SPUtils.getInstance().put("SP_USER_PHONE", PHONE)
            SPUtils.getInstance().put("SP_USER_ID", 1001)
            SPUtils.getInstance().put("SP_USER_UUID", "u-1001")
        }
    }

    @After
    fun stopServer() {
        // blankj's global click debouncing is static and re-opens through a posted runnable
        settle()
        System.clearProperty("cloudphone.baseUrl")
        System.clearProperty("cloudphone.sdk.host")
        SPUtils.getInstance().clear()
        server.stop()
    }

    fun <A : Activity> open(activity: Class<A>, key: String, extras: Intent.() -> Unit = {}): A {
        val intent = Intent(app, activity).putExtra("EXTRA_KEY_FRAGMENT", key)
        intent.extras()
        val started = Robolectric.buildActivity(activity, intent).setup().get()
        idle()
        return started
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

    fun expectToast(text: String) = waitFor("toast $text") { toasted(text) }

    /** Lays the list out so its rows exist, and gives the row at position. */
    fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Rows of a quick adapter's list (its empty view is not one). */
    fun rows(list: RecyclerView) = (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.size

    fun requests(path: String) = server.requests().filter { it.path == "/$path" }

    companion object {
        const val PHONE = "13800000001"

        /** The click guards are static: a click left over from another test class must not swallow the next ones. */
        @JvmStatic
        fun resetClickGuards() {
            com.blankj.utilcode.util.ClickUtils.OnDebouncingClickListener::class.java.getDeclaredField("mEnabled")
                .apply { isAccessible = true }.setBoolean(null, true)
            // the app's fast-click guard keeps the last click's time; each test's clock starts again
            com.bridezo.cloud_phone.common.utils.Utils::class.java.getDeclaredField("lastClickTime")
                .apply { isAccessible = true }.setLong(null, -1_000_000L)
        }

        @JvmStatic
        /** Adds to the backend stand-in a phone copied from its first seeded one, with this id, code and channel. */
        fun addPhone(server: BackendServer, id: Long, code: String, channel: String): com.google.gson.JsonObject {
            val phones = server.state().getAsJsonArray("phones")
            val p = phones[0].asJsonObject.deepCopy()
            p.addProperty("id", id)
            p.addProperty("instanceCode", code)
            p.addProperty("instanceName", "云手机$code")
            p.addProperty("channelCode", channel)
            synchronized(server) { phones.add(p) }
            return p
        }

        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /** Lets page transactions run and the app's global click debouncing (1 s) pass. */
        fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))

        /** Runs the main looper, its clock keeping pace, until the condition holds (requests answer on OkHttp's threads). */
        @JvmStatic
        fun waitFor(what: String, timeoutMillis: Long = 30_000, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMillis
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                if (condition()) return
                if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; toast: ${toast()}; all toasts of this test: ${toasts()}")
                Thread.sleep(10)
            }
        }

        /** Every toast shown in this test (a page of an earlier test class may show one after this page's). */
        fun toasts() = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.map {
            org.robolectric.util.ReflectionHelpers.getField<CharSequence?>(org.robolectric.shadow.api.Shadow.extract(it), "text")
                ?.toString()?.takeIf { text -> text.isNotEmpty() } ?: textIn(it.view)
        }

        fun toasted(text: String) = text in toasts()

        /** The latest toast's text (the app's toasts are styled: their text is in their own view). */
        fun toast(): String? {
            val latest = ShadowToast.getLatestToast() ?: return null
            return ShadowToast.getTextOfLatestToast()?.toString()?.takeIf { it.isNotEmpty() } ?: textIn(latest.view)
        }

        private fun textIn(view: View?): String? = when (view) {
            is TextView -> view.text.toString()
            is ViewGroup -> view.findViewById<TextView>(android.R.id.message)?.text?.toString()
                ?: (0 until view.childCount).firstNotNullOfOrNull { textIn(view.getChildAt(it)) }
            else -> null
        }
    }
}
