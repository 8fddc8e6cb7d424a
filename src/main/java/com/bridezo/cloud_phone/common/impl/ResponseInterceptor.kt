/*
 * Adds headers to outgoing requests and inspects successful responses as an OkHttp interceptor.
 * Every request gets JSON Content-Type and lang headers. Requests to hosts other than
 * myhuaweicloud.com also carry the stored login token, device id, app version, source and channel.
 * After the call, a successful body is read from a copy and parsed as BaseResponse, and a code of
 * 401 triggers Utils.reLogin. The response is always returned unchanged.
 */
package com.bridezo.cloud_phone.common.impl

import android.content.Context
import android.text.TextUtils
import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.common.utils.Utils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.JsonSyntaxException
import com.tencent.vasdolly.helper.ChannelReaderUtil
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response

class ResponseInterceptor(val mContext: Context) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        requestBuilder.addHeader("Content-Type", "application/json;charset=UTF-8")
            .addHeader("lang", "en")

        if (!request.url.host.contains("myhuaweicloud.com")) {
            val token: String = SPUtils.getInstance().getString("SP_LOGIN_TOKEN")
            // The device id is sent only when a login token exists; otherwise the header is an
            // empty string.
            val deviceId: String = if (!TextUtils.isEmpty(token)) DeviceUtils.getAndroidID() else ""
            val channel: String = if (TextUtils.isEmpty(ChannelReaderUtil.getChannel(mContext))) {
                "ac"
            } else ChannelReaderUtil.getChannel(mContext)
            requestBuilder.addHeader("Authorization", token)
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .addHeader("appVersion", AppUtils.getAppVersionName())
                .addHeader("appSource", "2")
                .addHeader("appDeviceId", deviceId)
                .addHeader("channelCode", channel)
        }

        val response = chain.proceed(requestBuilder.build())
        // Error statuses skip body inspection, so an HTTP 401 status alone never triggers
        // re-login. Only a 401 code inside a 2xx JSON body does.
        if (!response.isSuccessful) {
            return response
        }

        try {
            val body = response.body ?: return response
            val source = body.source()
            source.request(Long.MAX_VALUE) // Buffer the entire body.
            // Reading the clone leaves the buffered bytes in place, so the caller can still
            // consume the body.
            val buffer = source.buffer.clone()
            val charset = Charset.forName("UTF-8")
            val resultValue = buffer.readString(charset)


            //尝试解析，如果有不规则的数据，直接返回整个json
            try {
                val baseResponse = GsonUtils.fromJson(resultValue, BaseResponse::class.java)

                if (baseResponse.code == 401) {
                    Utils.reLogin(mContext)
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
