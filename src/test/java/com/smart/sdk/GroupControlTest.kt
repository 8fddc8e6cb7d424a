package com.smart.sdk

import android.app.Activity
import android.os.Looper
import com.bridezo.cloud_phone.device.data.VeServerToken
import com.bridezo.cloud_phone.device.impl.BDCloudPhoneImpl
import com.bridezo.cloud_phone.device.impl.ZNYCloudPhoneSyncImpl
import com.smart.play.api.SdkView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import standin.sdk.CloudPhoneStreamServer
import standin.sdk.GroupControlServer

/**
 * Group (sync) control as the app runs it (ZNYCloudPhoneSyncImpl from the five-grid sync screen):
 * the SDK asks the SDK host (the backend stand-in) for the group, plays the main phone's stream and
 * opens the group-control WebSocket the answer names (the group-control stand-in), registers with
 * a hello, sends the group's phones with their sessions, and then turns sync on for a phone.
 */
@RunWith(RobolectricTestRunner::class)
class GroupControlTest {
    private lateinit var backend: BackendServer
    private lateinit var stream: CloudPhoneStreamServer
    private lateinit var ctrl: GroupControlServer

    @Before
    fun setUp() {
        backend = BackendServer.start(0)
        stream = CloudPhoneStreamServer.start(0)
        ctrl = GroupControlServer.start(0)
        System.setProperty("cloudphone.sdk.host", backend.baseUrl())
        System.setProperty("cloudphone.sdk.stream.port", stream.port().toString())
        System.setProperty("cloudphone.sdk.ctrl.port", ctrl.port().toString())
        System.setProperty("cloudphone.sdk.ssl", "false")
    }

    @After
    fun tearDown() {
        ctrl.shutdown()
        stream.shutdown()
        backend.stop()
        listOf("host", "stream.port", "ctrl.port", "ssl").forEach { System.clearProperty("cloudphone.sdk.$it") }
    }

    @Test
    fun syncControlRegistersTheGroupAndTurnsSyncOn() {
        CloudPhoneSdk.load(RuntimeEnvironment.getApplication(), HashMap<String, Any>())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val impl = ZNYCloudPhoneSyncImpl.newInstance(activity)
        var connected = false
        impl.initAndStart(3, arrayListOf("BD-0001"), "ZNY-0002",
            VeServerToken("p", "ZNY-0002", "ak-test", "sk-test", "t", "u-1001"), SdkView(activity),
            object : BDCloudPhoneImpl.BDCloudPhoneCallback {
                override fun onConnected() { connected = true }
                override fun onRequestPermission(permission: String) {}
                override fun onPlaying(delayTime: Int) {}
                override fun onScreenRotation(rotation: Int) {}
            })

        waitFor { connected && ctrl.messages().any { it.startsWith("1005 ") } }
        val sent = ctrl.messages()
        assertTrue("$sent ${backend.requests()}", connected)
        assertTrue(sent.toString(), sent[0].startsWith("1001 "))
        val group = sent.first { it.startsWith("1005 ") }
        assertTrue(group, group.contains("\"connId\":\"${GroupControlServer.CONN_ID}\"") && group.contains("ZNY-0002") && group.contains("BD-0001"))

        impl.openSync(arrayListOf("BD-0001"))
        waitFor { ctrl.messages().any { it.startsWith("1007 ") } }
        assertTrue(ctrl.messages().toString(), ctrl.messages().any { it.startsWith("1007 ") && it.contains("BD-0001") })
        impl.stopPlay()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }
}
