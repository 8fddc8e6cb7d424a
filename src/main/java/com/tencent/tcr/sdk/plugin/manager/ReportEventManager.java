/*
 * Buffers client events as JSON objects and uploads them in batches to a metrics endpoint.
 * addEvent stamps each event with time, network type and operator, merges in the common device
 * parameters and the caller's parameters, and queues it. flush swaps out the queue under the lock
 * and posts the batch as one cg_client_event body through the plugin's Volley queue. Flushes run
 * every five seconds and whenever 99 events wait, and failed batches go back on the queue.
 */
package com.tencent.tcr.sdk.plugin.manager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.HttpHeaderParser;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import app.toast.Strings;
import app.util.HostSetting;
import app.util.Logger;

import com.bridezo.cloud_phone.common.utils.ViewUtils;
import com.tencent.tcr.sdk.hide.ExecutorHolder;
import com.tencent.tcr.sdk.hide.TcrSdkContext;
import com.tencent.tcr.sdk.hide.utils.SystemUtil;
import com.tencent.tcr.sdk.plugin.impl.TcrSdkPlugin;
import com.tencent.tcr.sdk.plugin.utils.EncodingConstants;
import com.tencent.tcr.sdk.plugin.utils.HmacSha256Util;
import com.tencent.tcr.sdk.plugin.utils.NetworkUtils2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects client events and reports them in bulk to the metrics endpoint.
 */
public final class ReportEventManager {
    private static final String TAG = "TcrReportEvent";
    /**
     * Once 99 events wait, addEvent flushes first, so batches from that path hold 99 events;
     * requeued failures can make a batch larger.
     */
    private static final int MAX_EVENT_SIZE_AUTO_FLUSH = 99;
    private static final int MAX_EVENT_SIZE = MAX_EVENT_SIZE_AUTO_FLUSH + 1;
    private static final String URL = "https://metrics-cloud-gaming.crtrcloud.com/report_metric_bulk";

    /**
     * When non-empty, each upload URL gets a sig parameter computed over the exact body bytes.
     */
    public volatile String signKey;
    /**
     * Merged into every event at addEvent time.
     */
    public final ConcurrentHashMap commonParams = new ConcurrentHashMap<>();
    /**
     * Guards both reading and replacing pendingEvents; addEvent, flush and onReportFailure all
     * take it.
     */
    public final byte[] lock = new byte[0];
    /**
     * Replaced, not cleared, on flush, so a taken batch can be sent while new events fill a fresh
     * list.
     */
    public volatile ArrayList pendingEvents = new ArrayList(MAX_EVENT_SIZE);

    public ReportEventManager() {
        // Used without a null check, so context must be set before this runs.
        Context context = TcrSdkContext.context;
        commonParams.put("pkg_name", context.getApplicationInfo().packageName);
        commonParams.put("sdk_version", "3.34.24");
        commonParams.put("device_id", SystemUtil.getDeviceId(context));
        commonParams.put("platform", "1");
        commonParams.put("brand", Build.BRAND);
        commonParams.put("model", Build.MODEL);
        commonParams.put("os_version", Build.VERSION.RELEASE);
        // Schedules flush every 5 seconds, starting at once, for this instance's lifetime.
        ExecutorHolder.scheduler.scheduleWithFixedDelay(this::flush, 0, 5, TimeUnit.SECONDS);
    }

    /**
     * ConcurrentHashMap rejects null values, so a null is logged and skipped instead of throwing.
     */
    public final void addCommonParamIfNotNull(String key, Object value) {
        if (value == null) {
            Logger.log(Log.DEBUG, TAG, "addCommonParamIfNotNull() key=" + key + " value=" + value);
        } else {
            commonParams.put(key, value);
        }
    }

    public final void addEvent(HashMap eventParams) {
        Context context = TcrSdkContext.context;
        JSONObject event = new JSONObject();
        // One clock reading feeds both event_time and timestamp, so the two are always equal.
        long now = System.currentTimeMillis();
        TcrReporter.putParam(event, "event_time", now);
        TcrReporter.putParam(event, "timestamp", now);
        TcrReporter.putParam(event, "network_type", NetworkUtils2.getNetworkType(context));
        String operator = "UNKNOWN";
        // Without a context, or with a SIM operator code not in the list, the operator stays
        // UNKNOWN.
        if (context != null) {
            String simOperator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
            if (!TextUtils.isEmpty(simOperator)) {
                switch (simOperator) {
                    case "46000":
                    case "46002":
                    case "46007":
                        operator = "CMCC";
                        break;
                    case "46001":
                        operator = "CUCC";
                        break;
                    case "46003":
                        operator = "CTC";
                        break;
                }
            }
        }
        TcrReporter.putParam(event, "network_operator", operator);
        TcrReporter.putAllParams(event, commonParams);
        TcrReporter.putAllParams(event, eventParams);
        // The check and the add share the lock, so the size cannot pass the threshold between
        // them; flush re-enters the lock, which synchronized allows. Example: with 99 waiting,
        // those 99 are sent and this event starts a new list.
        synchronized(lock) {
            if (pendingEvents.size() >= MAX_EVENT_SIZE_AUTO_FLUSH) {
                flush();
            }
            pendingEvents.add(event);
        }
    }

    public final void flush() {
        ArrayList events;
        synchronized(lock) {
            // An empty queue sends nothing, so the five-second schedule makes no requests while
            // idle.
            if (pendingEvents.isEmpty()) {
                return;
            }
            events = pendingEvents;
            pendingEvents = new ArrayList(MAX_EVENT_SIZE);
        }

        JSONArray bulkEvents = new JSONArray();
        Iterator iter = events.iterator();
        while (iter.hasNext()) {
            bulkEvents.put((JSONObject) iter.next());
        }
        JSONObject body = new JSONObject();
        try {
            body.put("metric", "cg_client_event");
            body.put("bulk", bulkEvents);
        } catch (JSONException e) {
            Logger.error(TAG, "doReport() e=" + e.getMessage());
        }
        String postBody = body.toString();

        String url;
        if (!TextUtils.isEmpty(signKey)) {
            url = HostSetting.local(URL)
                + "?sig=" + HmacSha256Util.hmacSha256Hex(postBody.getBytes(EncodingConstants.CHARSET), signKey);
        } else {
            url = HostSetting.local(URL);
        }

        Response.Listener<String> listener = ReportEventManager::checkResponseCode;
        // The failure callback captures this exact batch so it can be requeued.
        Response.ErrorListener errorListener = error -> onReportFailure(events, error);
        RequestQueue requestQueue = TcrSdkPlugin.getInstance().getRequestQueue();
        BulkMetricRequest request = new BulkMetricRequest(requestQueue, url, listener, errorListener, postBody);
        // Volley's DefaultRetryPolicy here gives a 2500 ms first timeout and one retry with
        // backoff 2.0, so the retry waits up to 2500 + 2500 × 2 = 7500 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 2.0F));
        requestQueue.add(request);
    }

    /**
     * A body that is not JSON, or that lacks an integer code, leaves code at 0, so it is logged
     * only as a JSON error. A parsed non-zero code is logged as an error.
     */
    public static void checkResponseCode(String responseString) {
        int code = 0;
        try {
            JSONObject json = new JSONObject(responseString);
            code = json.getInt("code");
        } catch (JSONException e) {
            ViewUtils.sendEventLog(Log.WARN, "doReport() json error. response=", responseString, TAG);
        }
        if (code != 0) {
            Logger.error(TAG, "doReport() code error. response=" + responseString);
        }
    }

    /**
     * Builds a readable message from the HTTP status and body, or from the error type. It then
     * requeues the batch so a later flush resends it with its original timestamps.
     */
    public final void onReportFailure(ArrayList elements, VolleyError error) {
        String message = "未知网络错误";
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            message = Strings.concatWithInt(response.statusCode, "HTTP错误: ");
            try {
                // Decodes the body with the response's declared charset, or ISO-8859-1 if none is
                // given; an unsupported charset keeps the status-only message.
                message = message + ", 响应: " + new String(error.networkResponse.data, HttpHeaderParser.parseCharset(error.networkResponse.headers, "ISO-8859-1"));
            } catch (UnsupportedEncodingException e) {
            }
        } else if (error instanceof TimeoutError) {
            message = "请求超时";
        } else if (error instanceof NoConnectionError) {
            message = "无网络连接";
        } else if (error instanceof AuthFailureError) {
            message = "认证失败";
        } else if (error.getMessage() != null) {
            message = error.getMessage();
        }
        ViewUtils.sendEventLog(Log.WARN, "response() failure:", message, TAG);
        synchronized(lock) {
            pendingEvents.addAll(elements);
        }
    }
}
