package com.nortetec.commonplaysdk

import android.app.Activity
import android.graphics.SurfaceTexture
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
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
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList
import standin.backend.BackendServer
import standin.sdk.PreviewStreamServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * A home-list thumbnail as the app starts it (CloudPhoneFragment.safeCreatePreview): BgsPreview
 * initialised with the cell's view and PreviewStartCallback, which starts it with the phone's
 * server token. The SDK asks the SDK host (the backend stand-in) for the phone's stream, opens the
 * TCP stream it names (the preview stand-in), sends its stream config naming the phone's session,
 * reports the connection once the play answer comes, and decodes the key frame that follows onto
 * the cell's surface (through the device's H.264 decoder).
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
    fun previewConnectsToTheStreamOfThePhoneAndShowsItsFrames() {
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.device.avc.decoder")
            .setIsVendor(true).setIsHardwareAccelerated(true).setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 1920, 1080))
                .setProfileLevels(arrayOf(MediaCodecInfo.CodecProfileLevel().apply {
                    profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline
                    level = MediaCodecInfo.CodecProfileLevel.AVCLevel31
                }))
                .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)).build()).build())
        BgsPreview.preLoad(RuntimeEnvironment.getApplication(), HashMap())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val phone = CloudPhone(id = 501, userId = 1001, instanceCode = "BD-0001", startTime = "", endTime = "",
            uuid = "u-1001", connectJson = connectJson("BD-0001"))
        val events = java.util.concurrent.CopyOnWriteArrayList<String>()
        val preview = BgsPreview(activity)
        val start = PreviewStartCallback(phone, preview)
        val view = BgsPreviewView(activity)
        // the cell's surface comes up (Robolectric's holder has no surface of its own)
        val holder = shadowOf(view.getChildAt(0) as SurfaceView).fakeSurfaceHolder
        val surface = Surface(SurfaceTexture(0))
        holder.callbacks.forEach { it.surfaceCreated(object : SurfaceHolder by holder { override fun getSurface() = surface }) }
        preview.initPhone(hashMapOf("uuid" to phone.uuid!!, "sdkView" to view,
            "width" to 360, "height" to 640, "fps" to 10, "bitrate" to 256,
            "sdkCallback" to object : BgsPreviewCallback() {
                override fun onInitSuccess() = start.onInitSuccess()
                override fun onConnectSuccess() { events += "connectSuccess" }
                override fun onConnectFail(code: Int, msg: String?) { events += "connectFail $code $msg" }
                override fun onRenderedFirstFrame(width: Int, height: Int) { events += "frame ${width}x$height" }
            }))

        val end = System.currentTimeMillis() + 20000
        while (events.size < 2 && !events.any { it.startsWith("connectFail") } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertEquals("${stream.packets()} ${backend.requests()}", listOf("connectSuccess", "frame 360x640"), events)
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
