/*
 * Adds JSON content-type and language headers to every outgoing request, and for hosts outside the
 * excluded cloud domain also adds the stored login token, app version, source, device id and
 * channel headers. After the call it inspects only successful responses. It reads a buffered copy
 * of the body, parses it as BaseResponse and calls Utils.reLogin when the body's code is 401. Once
 * proceed returns, the original response is handed back on every path, and read or parse errors
 * are only printed.
 */
package network

import android.content.Context
import android.text.TextUtils
import com.bridezo.cloud_phone.common.ACApplication
import com.bridezo.cloud_phone.common.base.BaseResponse
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.JsonSyntaxException
import com.tencent.vasdolly.helper.ChannelReaderUtil
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import com.bridezo.cloud_phone.common.utils.Utils
import java.io.IOException
import java.nio.charset.Charset

class AuthHeaderInterceptor(val context: Context) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        // Request customization: add request headers
        val requestBuilder: Request.Builder = originalRequest.newBuilder()
            .addHeader("Content-Type", "application/json;charset=UTF-8")
            .addHeader("lang", "en")
        val url = originalRequest.url
        // Hosts containing the excluded domain get only the two common headers, so the token and
        // device details are sent to other hosts only.
        if (!url.host.contains("myhuaweicloud.com")) {
            val token = SPUtils.getInstance().getString("SP_LOGIN_TOKEN")
            var deviceId = ""
            // The Android ID is read only when a token is stored; without a login, appDeviceId is
            // sent as an empty value.
            if (!TextUtils.isEmpty(token)) {
                deviceId = DeviceUtils.getAndroidID()
            }
            val context: Context = ACApplication.application
            // The channel falls back to "ac" when the reader returns null or an empty string: null
            // gives "ac", "" gives "ac", and "x" stays "x".
            var actualChannel = ChannelReaderUtil.getChannel(context)
            var channel = ""
            if (actualChannel != null) {
                channel = if (!actualChannel.isEmpty()) {
                    actualChannel
                } else {
                    "ac"
                }
            } else {
                channel = "ac"
            }
            // addHeader appends rather than replaces, so this Content-Type is sent alongside the
            // one added before the host check.
            requestBuilder.addHeader("Authorization", token)
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .addHeader("appVersion", AppUtils.getAppVersionName())
                .addHeader("appSource", "2")
                .addHeader("appDeviceId", deviceId)
                .addHeader("channelCode", channel)
        }
        val response = chain.proceed(requestBuilder.build())
        // Non-2xx responses go straight back without their body being read.
        if (!response.isSuccessful) return response
        try {
            val body = response.body ?: return response
            val source = body.source()
            // Requesting Long.MAX_VALUE loads the whole body into the source's buffer. Reading a
            // clone of that buffer leaves the original bytes unconsumed, so later readers still
            // get the full body.
            source.request(Long.MAX_VALUE) // Buffer the entire body.
            val buffer = source.buffer.clone()
            val charset: Charset = Charset.forName("UTF-8")
            val bodyString = buffer.readString(charset)
            try {
                val baseResponse = GsonUtils.fromJson(bodyString, BaseResponse::class.java)
                // The 401 is checked in the JSON body, so it triggers re-login even when the HTTP
                // status was 2xx; the response is still returned afterwards.
                if (baseResponse.code == 401) {
                    Utils.reLogin(context)
                }
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }
            return response
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return response
    }
}
