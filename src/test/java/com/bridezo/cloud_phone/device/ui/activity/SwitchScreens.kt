package com.bridezo.cloud_phone.device.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.VeServerToken
import com.bridezo.cloud_phone.testing.ScreenTestBase
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import standin.backend.BackendServer

/** What the control-screen tests that go through DevicePresenter's device switch share. */
internal object SwitchScreens {
    private val gson = Gson()

    /** A POST of the logged-in user to the backend stand-in, answered as JSON. */
    private fun post(server: BackendServer, path: String, body: String): JsonObject {
        val request = Request.Builder().url(server.baseUrl() + path).header("Authorization", server.tokenFor(ScreenTestBase.PHONE))
            .post(body.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { return gson.fromJson(it.body!!.string(), JsonObject::class.java) }
    }

    /** The phone as the backend stand-in lists it to the logged-in user. */
    fun phone(server: BackendServer, code: String): CloudPhone {
        val request = Request.Builder().url(server.baseUrl() + "api/app/instance/list").header("Authorization", server.tokenFor(ScreenTestBase.PHONE)).build()
        val list = OkHttpClient().newCall(request).execute().use { gson.fromJson(it.body!!.string(), JsonObject::class.java) }
        return gson.fromJson(list.getAsJsonArray("data").first { it.asJsonObject.get("instanceCode").asString == code }, CloudPhone::class.java)
    }

    /** The Volcengine screen's intent with the extras the presenter's switch puts (deviceInfo is the token's hsServerTokenVo). */
    fun veIntent(context: Context, server: BackendServer, code: String): Intent {
        val token = post(server, "api/app/instance/serverToken", "{\"instanceCode\":\"$code\"}").getAsJsonObject("data")
        return Intent(context, VePhoneControlActivity::class.java)
            .putExtra("deviceInfo", gson.fromJson(token.get("hsServerTokenVo"), VeServerToken::class.java))
            .putExtra("deviceId", code).putExtra("device", phone(server, code))
    }

    /** The screen's own phone list, once the presenter has loaded it. */
    fun phonesOf(activity: Activity): List<CloudPhone> {
        @Suppress("UNCHECKED_CAST")
        val phones = activity.javaClass.getDeclaredField("cloudPhones").apply { isAccessible = true }.get(activity) as List<CloudPhone>
        ScreenTestBase.waitFor("own phones") { phones.isNotEmpty() }
        return phones
    }
}
