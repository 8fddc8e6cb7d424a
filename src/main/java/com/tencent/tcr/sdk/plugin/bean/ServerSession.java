/*
 * Gson-mapped session description returned by the server, carrying the SDP, server addresses,
 * identity fields and nested configuration objects. Callers get it through
 * parseBase64ServerSession, which checks and decodes a Base64 string, or through parse, which
 * reads JSON directly. Both return null unless isValid accepts the result. The accessors then
 * choose an address and test the plan.
 */
package com.tencent.tcr.sdk.plugin.bean;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.tencent.tcr.sdk.api.data.ScreenConfig;
import com.tencent.tcr.sdk.hide.utils.JsonHelper;
import com.tencent.tcr.sdk.plugin.utils.Charsets2;

import app.util.Logger;

public class ServerSession
{
    private static final String TAG = "ServerSession";

    public static final int SERVER_ANSWER_CODE_OK = 0;
    public static final int SERVER_ANSWER_CODE_BUSY = 1;

    @SerializedName("type")
    public String type;
    @SerializedName("sdp")
    public String sdp;
    @SerializedName("plat")
    public String platform;
    @SerializedName("server_ip")
    public String serverIp;
    /**
     * Kept when the JSON has no server_port key, because Gson runs the implicit no-argument
     * constructor before it fills fields.
     */
    @SerializedName("server_port")
    public String serverPort = "7392";
    @SerializedName("user_ip")
    public String userIp;
    @SerializedName("user_distance_km")
    public String userDistance;
    @SerializedName("source_server_ip")
    public String sourceIp;
    @SerializedName("host_name")
    public String hostName;
    @SerializedName("host_user_id")
    public String hostUserID;
    @SerializedName("app_id")
    public long appId;
    @SerializedName("server_version")
    public String serverVersion;
    @SerializedName("game_id")
    public String gameID;
    //请求的大区信息
    @SerializedName("region")
    public String region;
    //-1为未设置状态
    @SerializedName("code")
    public int code = -1;
    /**
     * Unlike code, this starts at 0, so a response without a retcode key still passes isValid.
     */
    @SerializedName("retcode")
    public int codeOnlyForReconnection;
    @SerializedName("message")
    public String message;
    @SerializedName("request_id")
    public String requestID;
    @SerializedName("user_id")
    public String userID;
    @SerializedName("input_seat")
    public int inputSeat;
    @SerializedName("role")
    public String role;
    @SerializedName("instance_type")
    public String instanceType;
    @SerializedName("metric_key")
    public String metricKey;
    @SerializedName("screen_config")
    public ScreenConfig screenConfig;
    @SerializedName("video")
    public VideoResolution videoResolution;
    @SerializedName("sdk_config")
    public SdkConfig sdkConfig;
    @SerializedName("AccessToken")
    public String accessToken;
    @SerializedName("game_config")
    public JsonElement gameConfig;
    @SerializedName("plan")
    public String plan;
    @SerializedName("plan_meta")
    public PlanMeta planMeta;
    @SerializedName("proxy")
    public SessionProxy sessionProxy;
    @SerializedName("ReverseProxyAddr")
    public String ReverseProxyAddr;

    public String profileLevelId;

    public static ServerSession parseBase64ServerSession(String serverSessionBase64)
    {
        // 只解码标准base64格式的字符串
        if (TextUtils.isEmpty(serverSessionBase64)
                || !serverSessionBase64.matches("^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)?$"))
        {
            Logger.log(Log.DEBUG, TAG, "serverSession not base64 encoded:" + serverSessionBase64);
            return null;
        }
        // The decoded bytes become text through Charsets2.CHARSET and go to parse, so the same
        // validity rules apply.
        final String serverSession = new String(Base64.decode(serverSessionBase64, Base64.NO_WRAP), Charsets2.CHARSET);
        Logger.log(Log.DEBUG, TAG, "serverSession decoded, length:" + serverSession.length());
        return parse(serverSession);
    }

    public static ServerSession parse(final String jsonStr)
    {
        // A null from fromJson is logged and returned; a session that fails isValid is logged in
        // full through toString and dropped as well.
        ServerSession session = (ServerSession) JsonHelper.fromJson(jsonStr, ServerSession.class, true);
        if (session == null)
        {
            Logger.log(Log.WARN, TAG, "parse() fromJson fail.");
            return null;
        }
        if (!session.isValid())
        {
            Logger.error(TAG, "parse() session !valid. session=" + session);
            return null;
        }
        return session;
    }


    private boolean isValid()
    {
        // Both codes must equal SERVER_ANSWER_CODE_OK and sdp must be non-empty; since code starts
        // at -1, a response without a code key is rejected, and so is a busy answer (code 1).
        return code == SERVER_ANSWER_CODE_OK
                && codeOnlyForReconnection == SERVER_ANSWER_CODE_OK
                && !TextUtils.isEmpty(sdp);
    }

    public String getOcIp()
    {
        // Always the raw server_ip value, without the source_server_ip substitution that
        // getServerIp does.
        return serverIp;
    }

    public String getServerIp()
    {
        // Prefers sourceIp when it is set and differs from serverIp: with serverIp A and sourceIp
        // B the result is B, and with sourceIp empty or equal to A it is A.
        return TextUtils.isEmpty(sourceIp) || TextUtils.equals(sourceIp, serverIp) ? serverIp : sourceIp;
    }

    public boolean isTcrJ()
    {
        // Exact, case-sensitive match on plan; a null plan gives false.
        return TextUtils.equals(plan, "MobilePlanJetson");
    }

    @Override
    public String toString()
    {
        // accessToken, ReverseProxyAddr and profileLevelId are left out of this text, which parse
        // writes to the error log for invalid sessions.
        final StringBuilder sb;
        sb = new StringBuilder();
        sb.append("ServerSession{");
        sb.append("type='").append(type).append('\'');
        sb.append(", sdp='").append(sdp).append('\'');
        sb.append(", platform='").append(platform).append('\'');
        sb.append(", serverIp='").append(serverIp).append('\'');
        sb.append(", serverPort='").append(serverPort).append('\'');
        sb.append(", userIp='").append(userIp).append('\'');
        sb.append(", userDistance='").append(userDistance).append('\'');
        sb.append(", sourceIp='").append(sourceIp).append('\'');
        sb.append(", hostName='").append(hostName).append('\'');
        sb.append(", sessionProxy=").append(sessionProxy);
        sb.append(", hostUserID='").append(hostUserID).append('\'');
        sb.append(", appId=").append(appId);
        sb.append(", serverVersion='").append(serverVersion).append('\'');
        sb.append(", gameID='").append(gameID).append('\'');
        sb.append(", region='").append(region).append('\'');
        sb.append(", code=").append(code);
        sb.append(", codeOnlyForReconnection=").append(codeOnlyForReconnection);
        sb.append(", message='").append(message).append('\'');
        sb.append(", requestID='").append(requestID).append('\'');
        sb.append(", userID='").append(userID).append('\'');
        sb.append(", inputSeat=").append(inputSeat);
        sb.append(", role='").append(role).append('\'');
        sb.append(", instanceType='").append(instanceType).append('\'');
        sb.append(", metricKey='").append(metricKey).append('\'');
        sb.append(", screenConfig=").append(screenConfig);
        sb.append(", videoResolution=").append(videoResolution);
        sb.append(", sdkConfig=").append(sdkConfig);
        sb.append(", gameConfig=").append(gameConfig);
        sb.append(", plan='").append(plan).append('\'');
        sb.append(", planMeta=").append(planMeta);
        sb.append('}');
        return sb.toString();
    }
}
