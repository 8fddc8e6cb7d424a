package com.nortetec.commonplaysdk

import android.app.Activity
import android.os.Looper
import com.bridezo.cloud_phone.common.utils.PreviewStartCallback
import com.bridezo.cloud_phone.device.data.CloudPhone
import org.json.JSONObject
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
import standin.backend.BackendServer
import standin.sdk.PreviewStreamServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * A home-list thumbnail as the app starts it (CloudPhoneFragment.safeCreatePreview): BgsPreview
 * initialised with the cell's view and PreviewStartCallback, which starts it with the phone's
 * server token. The SDK asks the SDK host (the backend stand-in) for the phone's stream, opens the
 * TCP stream it names (the preview stand-in), sends its stream config naming the phone's session
 * and reports the connection once the play answer comes.
 */
@RunWith(RobolectricTestRunner::class)
class PreviewStreamTest {
    private lateinit var backend: BackendServer
    private lateinit var stream: PreviewStreamServer

    @Before
    fun setUp() {
        backend = BackendServer.start(0)
        stream = PreviewStreamServer.start(0)
        System.setProperty("cloudphone.sdk.host", backend.baseUrl())
        System.setProperty("cloudphone.sdk.stream.port", stream.port().toString())
    }

    @After
    fun tearDown() {
        stream.shutdown()
        backend.stop()
        System.clearProperty("cloudphone.sdk.host")
        System.clearProperty("cloudphone.sdk.stream.port")
    }

    @Test
    fun previewConnectsToTheStreamOfThePhone() {
        BgsPreview.preLoad(RuntimeEnvironment.getApplication(), HashMap())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val phone = CloudPhone(id = 501, userId = 1001, instanceCode = "BD-0001", startTime = "", endTime = "",
            uuid = "u-1001", connectJson = connectJson("BD-0001"))
        val events = mutableListOf<String>()
        val preview = BgsPreview(activity)
        val start = PreviewStartCallback(phone, preview)
        preview.initPhone(hashMapOf("uuid" to phone.uuid!!, "sdkView" to BgsPreviewView(activity),
            "width" to 360, "height" to 640, "fps" to 10, "bitrate" to 256,
            "sdkCallback" to object : BgsPreviewCallback() {
                override fun onInitSuccess() = start.onInitSuccess()
                override fun onConnectSuccess() { events += "connectSuccess" }
                override fun onConnectFail(code: Int, msg: String?) { events += "connectFail $code $msg" }
            }))

        val end = System.currentTimeMillis() + 20000
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertEquals("${stream.packets()} ${backend.requests()}", listOf("connectSuccess"), events)
        assertEquals("0/5", stream.packets()[0])
        // the config names the session the connect answer gave for this phone
        val config = String(stream.bodies()[0], Charsets.ISO_8859_1)
        val session = backend.requests().first { it.path == "/sdk/instance/cloud-phone-connect" }
        assertTrue(session.query, session.query.contains("auth_ver=3"))
        assertTrue(config, config.contains("BD-0001"))
        preview.stopPhone()
    }

    /** The app's way to the phone's connect data: api/app/instance/serverToken with the user's login token. */
    private fun connectJson(instanceCode: String): String {
        val c = URL(backend.baseUrl() + "api/app/instance/serverToken").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.setRequestProperty("Authorization", "Bearer " + backend.tokenFor("13800000001"))
        c.outputStream.use { it.write("{\"instanceCode\":\"$instanceCode\"}".toByteArray()) }
        return JSONObject(c.inputStream.readBytes().toString(Charsets.UTF_8)).getJSONObject("data").getString("serverToken")
    }
}
