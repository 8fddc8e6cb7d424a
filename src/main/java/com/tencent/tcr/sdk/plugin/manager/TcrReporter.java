/*
 * Collects client telemetry and sends it as signed JSON POSTs through a Volley RequestQueue. The
 * constructor fills commonParams with device and build facts. reportMetric copies those facts into
 * each metric record, and addRecord buffers the record in pendingMetrics under recordLock. start
 * schedules flushMetrics every 10 seconds. Each flush swaps out the buffer and hands the batch to
 * doReport, whose error path puts the batch back for the next flush. Logs go out one at a time
 * through reportLog, or wait in pendingLogs while that list exists. doReport needs a non-empty
 * signatureKey and the queue supplied by start.
 */
package com.tencent.tcr.sdk.plugin.manager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import app.util.HostSetting;
import app.util.Logger;
import app.util.PropertyUtils;
import app.util.SystemUtils;

import com.bridezo.cloud_phone.common.utils.ViewUtils;
import com.tencent.tcr.sdk.hide.ExecutorHolder;
import com.tencent.tcr.sdk.hide.TcrSdkContext;
import com.tencent.tcr.sdk.hide.utils.SystemUtil;
import com.tencent.tcr.sdk.plugin.utils.EncodingConstants;
import com.tencent.tcr.sdk.plugin.utils.HmacSha256Util;
import com.tencent.tcr.sdk.plugin.utils.NetworkUtils2;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TcrReporter {
    private static final String TAG = "TcrReporter";

    /**
     * Shared fields copied into every metric record. ConcurrentHashMap lets the constructor,
     * addCommonParam and the reporting threads use it without a lock. It rejects null values,
     * which is why addCommonParam checks for null.
     */
    public final ConcurrentHashMap<String, Object> commonParams = new ConcurrentHashMap<>();

    public volatile RequestQueue requestQueue;
    public volatile String signatureKey;

    public final byte[] recordLock = new byte[0];
    /**
     * Metric buffer, read and replaced only while holding recordLock. flushMetrics swaps in a new
     * list instead of clearing this one, so the batch in flight keeps its own list.
     */
    public volatile ArrayList<JSONObject> pendingMetrics = new ArrayList<>(100);

    public final byte[] logLock = new byte[0];
    /**
     * While this is non-null, addLog appends here instead of sending. resetPendingLogs replaces it
     * under logLock.
     */
    public volatile ArrayList<String> pendingLogs = new ArrayList<>();

    /**
     * Handle of the periodic flush. A null value means it is not running, and start checks this so
     * repeated calls do not stack tasks.
     */
    public volatile ScheduledFuture reportTask;

    /**
     * code starts at 0, so a body that is not JSON or lacks "code" only logs the warning. For
     * example, {"code":0} logs nothing, {"code":3} logs an error, and plain text logs the warning.
     */
    public static void parseResponse(final String response) {
        int code = 0;
        try {
            JSONObject jsonObject = new JSONObject(response);
            code = jsonObject.getInt("code");
        } catch (JSONException e) {
            ViewUtils.sendEventLog(Log.WARN, "doReport() json error. response=", response, TAG);
        }
        if (code != 0) {
            Logger.error(TAG, "doReport() code error. response=" + response);
        }
    }

    public void addCommonParam(String key, Object value) {
        // ConcurrentHashMap.put throws on a null value. A null value is therefore only logged, and
        // any earlier entry for the key stays in place.
        if (value != null) {
            commonParams.put(key, value);
        } else {
            Logger.log(Log.DEBUG, TAG, "addCommonParamIfNotNull() key=" + key + " value=" + value);
        }
    }

    public void start(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
        // The queue is replaced on every call, but the task is scheduled only once. With a fixed
        // delay, the 10 seconds count from the end of one flush to the start of the next, and the
        // first flush runs at once.
        if (reportTask == null) {
            Logger.log(Log.INFO, TAG, "start() scheduleAtFixedRate");
            reportTask = ExecutorHolder.executor.scheduleWithFixedDelay(this::flushMetrics, 0L, 10L, TimeUnit.SECONDS);
        }
    }

    public void stop() {
        Future task = this.reportTask;
        if (task != null) {
            Logger.log(Log.INFO, TAG, "stop() call cancel");
            // cancel(false) lets a flush that is already running finish. It returns false when the
            // task is already done or cancelled.
            if (!task.cancel(false)) {
                Logger.log(Log.WARN, TAG, "stop() cancel fail");
            }
            // One last flush on the executor sends the records added since the previous tick.
            ExecutorHolder.executor.execute(this::flushMetrics);
        }
        // Cleared even when no task existed, so a later start schedules afresh.
        reportTask = null;
    }

    public void reportMetric(String key, Long value) {
        JSONObject data = new JSONObject();
        // Common params go in first, so timestamp and the metric key override any common entry
        // with the same name. org.json drops a key whose value is null, so a null value gives a
        // record without that key.
        putAllParams(data, commonParams);
        putParam(data, "timestamp", System.currentTimeMillis());
        putParam(data, key, value);
        addRecord(data);
    }

    public static void putAllParams(JSONObject jsonObject, AbstractMap<String, Object> map) {
        try {
            Set<Map.Entry<String, Object>> entries = map.entrySet();
            // A JSONException ends the loop at the failing entry, and the remaining map entries
            // are not written.
            for (Map.Entry<String, Object> e : entries) {
                jsonObject.put(e.getKey(), e.getValue());
            }
        } catch (JSONException e) {
            Logger.error(TAG, "putParams2Record e=" + e.getMessage());
        }
    }

    public static void putParam(JSONObject jsonObject, String key, Object value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            Logger.error(TAG, "putParams2Record key=" + key + " value=" + value + " e=" + e.getMessage());
        }
    }

    public boolean addRecord(JSONObject data) {
        synchronized (recordLock) {
            int size = pendingMetrics.size();
            // Rejects a record only once the list already holds more than 100 entries. At exactly
            // 100 the add still succeeds.
            if (size > 100) {
                Logger.error(TAG, "addRecord() fail. size=" + size);
                return false;
            }
            return pendingMetrics.add(data);
        }
    }

    public void flushMetrics() {
        ArrayList<JSONObject> oldRecord;
        synchronized (recordLock) {
            if (pendingMetrics.isEmpty()) {
                return;
            }

            // The swap happens under the lock, while the JSON and HTTP work happens outside it.
            // New records meanwhile go to the fresh list.
            oldRecord = pendingMetrics;
            pendingMetrics = new ArrayList<>(100);
        }

        JSONArray bulk = new JSONArray();
        for (JSONObject param : oldRecord) {
            bulk.put(param);
        }

        // oldRecord is passed along so a failed post can return these exact records to the buffer.
        doReport(
                10001,
                bulk,
                HostSetting.local("https://metrics-cloud-gaming.crtrcloud.com/report_metric_bulk"),
                oldRecord);
    }

    public void reportLog(String content) {
        try {
            long timestamp = System.currentTimeMillis();
            // The identifiers are read at call time, so later changes to commonParams show up in
            // later logs. A missing identifier is left out of the record, because org.json drops
            // null values.
            String requestId = (String) commonParams.get("request_id");
            String ip = (String) commonParams.get("server_ip");
            String userId = (String) commonParams.get("user_id");
            String deviceId = (String) commonParams.get("device_id");

            JSONObject param = new JSONObject();
            param.put("timestamp", timestamp);
            param.put("request_id", requestId);
            param.put("server_ip", ip);
            param.put("device_id", deviceId);
            param.put("user_id", userId);
            param.put("content", content);

            JSONArray bulk = new JSONArray();
            bulk.put(param);

            // Each log goes out as a bulk of one with a null batch, so a failure is only logged
            // and never retried.
            doReport(
                    10000,
                    bulk,
                    HostSetting.local("https://metrics-cloud-gaming.crtrcloud.com/report_log_bulk"),
                    null);
        } catch (JSONException e) {
            Logger.log(Log.DEBUG, TAG, "put " + content + " failed:" + e.getMessage());
        }
    }

    // Buffers the log while a buffer exists, otherwise hands it to the executor.
    public void addLog(String log) {
        // The unlocked check skips logLock once the field is null. The second check, under the
        // lock, catches a change between the two checks.
        if (pendingLogs != null) {
            synchronized (logLock) {
                if (pendingLogs != null) {
                    pendingLogs.add(log);
                    return;
                }
            }
        }
        ExecutorHolder.executor.execute(() -> reportLog(log));
    }

    public void resetPendingLogs() {
        synchronized (logLock) {
            // Discards any buffered logs by swapping in an empty list, which also turns buffering
            // on if the field was null.
            pendingLogs = new ArrayList<>();
        }
    }

    public void doReport(
            final int reportType,
            final JSONArray bulk,
            final String url,
            final ArrayList<JSONObject> pendingArray
    ) {
        // The key is read once into a local. An empty or null key ends the call before any request
        // is built, and this path does not requeue the batch.
        String key = this.signatureKey;
        if (TextUtils.isEmpty(key)) {
            Logger.log(Log.WARN, TAG, "doReport() mSignatureKey empty");
            return;
        }

        JSONObject metricBulk = new JSONObject();
        try {
            // 10001 selects the metric name and any other type selects the log name. The body
            // becomes {"metric":...,"bulk":[...]}.
            if (reportType == 10001) {
                metricBulk.put("metric", "cg_client_stat");
            } else {
                metricBulk.put("metric", "cg_client_log");
            }
            metricBulk.put("bulk", bulk);
        } catch (JSONException e) {
            Logger.error(TAG, "doReport() e=" + e.getMessage());
        }

        final String requestBody = metricBulk.toString();
        // The signature is computed over the exact body bytes that are posted and travels as the
        // sig query parameter.
        final String sig = HmacSha256Util.hmacSha256Hex(requestBody.getBytes(EncodingConstants.CHARSET), key);
        final String requestUrl = url + "?sig=" + sig;
        final Response.Listener<String> successListener = TcrReporter::parseResponse;
        // The error listener captures reportType and the batch so onReportFailure can put metrics
        // back.
        final Response.ErrorListener errorListener = error -> onReportFailure(reportType, pendingArray, error);
        final Request metricPostRequest = new MetricPostRequest(requestQueue, requestUrl, successListener, errorListener, requestBody);

        // Volley DefaultRetryPolicy: a 2500 ms first timeout, one retry and a backoff of 2.0. The
        // retry therefore waits up to 2500 + 2500×2 = 7500 ms.
        metricPostRequest.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 2.0F));
        requestQueue.add(metricPostRequest);
    }

    public void onReportFailure(int reportType, ArrayList<JSONObject> pendingArray, VolleyError error) {
        // Failed metric batches go back into the current buffer with addAll, outside addRecord's
        // size check. They are resent on the next flush together with newer records.
        if (reportType == 10001) {
            Logger.error(TAG, "report metric failure:" + error + " msg=" + error.getMessage());
            synchronized (recordLock) {
                pendingMetrics.addAll(pendingArray);
            }
        } else {
            Logger.log(Log.DEBUG, TAG, "report log failure:" + error + " msg=" + error.getMessage());
        }
    }

    public TcrReporter() {
        Context context = TcrSdkContext.context;
        // TcrSdkContext.context must be set before construction. These device fields are computed
        // once per instance.
        commonParams.put("pkg_name", context.getApplicationInfo().packageName);
        commonParams.put("device_id", SystemUtil.getDeviceId(context));
        commonParams.put("memory", (long) SystemUtil.getTotalMemoryGb(context));

        // getSimOperator returns the SIM's MCC+MNC, or an empty value when none is available. Any
        // code not listed below is reported as UNKNOWN.
        String rawOperator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        String formattedOperator;
        if (TextUtils.isEmpty(rawOperator)) {
            formattedOperator = "UNKNOWN";
        } else {
            // MCC/MNC codes of the mainland China carriers
            switch (rawOperator) {
                case "46000":
                case "46002":
                case "46007":
                    formattedOperator = "CMCC";
                    break;
                case "46001":
                    formattedOperator = "CUCC";
                    break;
                case "46003":
                    formattedOperator = "CTC";
                    break;
                default:
                    formattedOperator = "UNKNOWN";
                    break;
            }
        }
        commonParams.put("network_operator", formattedOperator);

        commonParams.put("version", "3.34.24");
        commonParams.put("platform", 1L);
        commonParams.put("build_time", "20260703_1827");
        commonParams.put("commit_hash", "fde514dbe");

        // Lazily loads the per-core list once, with a fallback source when the first is empty.
        if (SystemUtils.cachedCpus == null) {
            synchronized (SystemUtils.class) {
                if (SystemUtils.cachedCpus == null) {
                    SystemUtils.cachedCpus = SystemUtils.getCoreFrequencies();
                    if (SystemUtils.cachedCpus.isEmpty()) {
                        SystemUtils.cachedCpus = SystemUtils.getCpuInfo();
                    }
                }
            }
        }
        // SystemUtils.cachedCpus is static, so every instance reports the same count.
        commonParams.put("client_cpu_core", (long) SystemUtils.cachedCpus.size());

        commonParams.put("brand", Build.BRAND);
        commonParams.put("model", Build.MODEL);
        commonParams.put("network_type", NetworkUtils2.getNetworkType(context));

        // client_cpu is added only when the lookup returns a non-empty string.
        String cpu = PropertyUtils.getProperty("ro.board.platform", Build.BOARD);
        if (!TextUtils.isEmpty(cpu)) {
            commonParams.put("client_cpu", cpu);
        }
    }
}
