/*
 * Collects player statistics, QoS samples and local log files and posts them to a statistics
 * service through HttpClient. init gets an access key and secret, either from a per-day
 * SharedPreferences cache or from a token request. It then fetches the QoS report config and, when
 * subscribed, the log-report config, which starts LogWriter on a new file whose first line is the
 * encoded upload config. reportCollect, enqueue and uploadStatInfo fill the StatReport singleton
 * from PlayerInfo and post it with signed headers; error reports set forceReport, which lets
 * uploadPendingLogs send the current log file as well as any "-WAIT" files. Signed calls need
 * accessKey and accessSecret set first, and most network work runs on one single-thread executor,
 * whose tasks run one at a time in submission order.
 */
package com.garritor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.smart.log.LogWriter;
import com.smart.log.PlayTiming;
import com.smart.log.SmartLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static state and methods, so every caller shares one set of credentials, flags,
 * configs and executor.
 */
public class LogUploadHelper {
//fields:
    private static String baseUrl = "https://stat.service.example";
    /**
     * Filled either from the token response in init or from the SharedPreferences cache by
     * loadAuthCache, and passed with accessSecret to HttpClient.buildSignMap for each signed
     * request.
     */
    private static String accessKey;
    private static String accessSecret;
    /**
     * Set at the start of uploadPendingLogs and cleared at its end; init's token task also resets
     * it to false.
     */
    private static Boolean uploading = false;
    /**
     * Set by init; the three cache methods do nothing while it is null, that is, before init has
     * run.
     */
    private static Context appContext;
    /**
     * Directory handed to fetchLogReportConfig when a log file is started; uploadPendingLogs scans
     * it and does nothing while it is null or empty.
     */
    private static String logDir;
    /**
     * Millisecond-precision timestamp used as the prefix of each new log file name.
     */
    private static SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");
    /**
     * Name of the file most recently started with LogWriter; uploadPendingLogs uploads it only
     * while forceReport is true.
     */
    private static String currentLogFileName;
    /**
     * Raised by scheduleReport for error reports and cleared only through setForceReport, which
     * init's token task calls with false.
     */
    private static Boolean forceReport = false;
    /**
     * One worker thread, so tasks from init, fetchClientIp, fetchQosReportConfig, uploadStatInfo
     * and reportQos never overlap and run in the order they were queued.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Replaced by a fresh instance on each successful QoS config response and then filled in;
     * reportQos reads it and stores lastReportTime back into it.
     */
    private static QosReportConfig qosConfig = new QosReportConfig();
    /**
     * Loopback default until fetchClientIp gets a reply; it is sent in every QoS report.
     */
    private static String clientIp = "127.0.0.1";
    /**
     * Set synchronously by fetchQosReportConfig before its task is queued, and written into every
     * QoS report payload.
     */
    private static String instanceNo;
//methods:
    public static void report(StatReport report) {
        // Posts on the caller's thread and skips scheduleReport, so it neither raises forceReport
        // nor checks the credentials first.
        send(report);
    }

    public static QosReportConfig getQosConfig() {
        return qosConfig;
    }

    public static QosReportConfig setQosConfig(QosReportConfig config) {
        // A null config is accepted here; reportQos treats a null config as reporting switched
        // off.
        qosConfig = config;
        return config;
    }

    public static String getClientIp() {
        return clientIp;
    }

    public static String setClientIp(String ip) {
        clientIp = ip;
        return clientIp;
    }

    public static String getInstanceNo() {
        return instanceNo;
    }

    public static String getAccessKey() {
        return accessKey;
    }

    public static String setAccessKey(String key) {
        accessKey = key;
        return accessKey;
    }

    public static String getAccessSecret() {
        return accessSecret;
    }

    public static String setAccessSecret(String secret) {
        accessSecret = secret;
        return accessSecret;
    }

    /**
     * Raises forceReport for error reports, then posts the report on a new thread.
     */
    private static void scheduleReport(StatReport report) {
        if (report != null) {
            // The reconnect count comes from the StatReport singleton, not from the passed report,
            // so any pending reconnect forces the log upload for every report type.
            if (report.getCollectType() == StatReport.CollectType.CONNECT_ERROR ||
                    report.getCollectType() == StatReport.CollectType.API_ERROR ||
                    report.getCollectType() == StatReport.CollectType.PLAY_ERROR ||
                    report.getCollectType() == StatReport.CollectType.SDK_ERROR ||
                    report.getCollectType() == StatReport.CollectType.IMG_DOWNLOAD_ERROR ||
                    StatReport.getInstance().getData().getReconnectCount() > 0) {
                forceReport = true;
            }
            if (report.getMetricType() == StatReport.MetricType.ERROR_INFO) {
                forceReport = true;
            }
        }
        // The send is cancelled only when neither the key nor the secret passes
        // StringUtil2.isNotEmpty; with just one of them set, the request still goes out.
        if (!StringUtil2.isNotEmpty(accessKey) && !StringUtil2.isNotEmpty(accessSecret)) {
            SmartLog.e("LogUploadHelper", "The request for obtaining log authentication information is abnormal，Because the AK and AS is empty, So cancel the data report");
            return;
        }

        // Each report gets its own raw thread rather than the executor, so several sends can run
        // at once and finish in any order.
        new Thread(() -> send(report)).start();
    }

    public static void enqueue(StatReport report) {
        scheduleReport(report);
    }

    /**
     * Turns each pair of hex characters into one byte, for example "4A" into 0x4A; null gives an
     * empty array, and an odd-length string throws StringIndexOutOfBoundsException on the last
     * pair.
     */
    private static byte[] hexToBytes(String hex) {
        int len = hex == null ? 0 : hex.length();
        byte[] bytes = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }
        return bytes;
    }

    /**
     * Uses the platform default charset, XORs each byte with the same constant, and hex-encodes
     * the result, so the output is twice the byte length; for example "A" (0x41) becomes 0x1B and
     * then "1B".
     */
    public static String encode(String log) {
        byte[] bytes = log.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ 0x5A);
        }
        return toHex(bytes);
    }

    /**
     * Reverses encode: the hex string becomes bytes again and the same XOR undoes itself, so "1B"
     * becomes 0x41, which is "A"; decode(encode(s)) returns s when both sides use the same
     * charset.
     */
    public static String decode(String hex) {
        byte[] bytes = hexToBytes(hex);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ 0x5A);
        }
        return new String(bytes);
    }

    /**
     * Blanking TIME is enough to make loadAuthCache fail, because its date check then never
     * matches, so the next init requests a new token.
     */
    private static void clearAuthCache() {
        if (appContext != null) {
            SharedPreferences spf = appContext.getSharedPreferences("LOG_AUTH_INFO", Context.MODE_PRIVATE);
            if (spf != null) {
                SmartLog.i("LogUploadHelper", "clean log auth info from cache");
                // Each key is committed in its own edit().apply(), so the three writes are not
                // atomic as a group.
                spf.edit().putString("TIME", "").apply();
                spf.edit().putString("AK", "").apply();
                spf.edit().putString("AS", "as").apply();
            }
        }
    }

    public static void clearAuth() {
        clearAuthCache();
    }

    /**
     * Stores the credentials with today's date in the device's default time zone, so loadAuthCache
     * accepts them only until the local date changes.
     */
    private static void writeAuthCache(String ak, String as) {
        if (appContext != null) {
            SharedPreferences spf = appContext.getSharedPreferences("LOG_AUTH_INFO", Context.MODE_PRIVATE);
            if (spf != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String today = sdf.format(new Date());

                spf.edit().putString("TIME", today).apply();
                spf.edit().putString("AK", ak).apply();
                spf.edit().putString("AS", as).apply();
                SmartLog.i("LogUploadHelper", "Cache log auth info");
            }
        }
    }

    public static void cacheAuthInfo(String ak, String as) {
        writeAuthCache(ak, as);
    }

    /**
     * Returns true and copies the cached key and secret into the static fields only when the
     * stored date equals today and both strings are non-empty; for example, an entry dated
     * yesterday returns false and init asks the token endpoint again.
     */
    private static boolean loadAuthCache() {
        if (appContext != null) {
            SharedPreferences spf = appContext.getSharedPreferences("LOG_AUTH_INFO", Context.MODE_PRIVATE);

            if (spf != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String today = sdf.format(new Date());
                String time = spf.getString("TIME", "");
                String ak = spf.getString("AK", "");
                String as = spf.getString("AS", "");

                if (today.equals(time) && !"".equals(ak) && !"".equals(as)) {
                    LogUploadHelper.accessKey = ak;
                    LogUploadHelper.accessSecret = as;
                    SmartLog.i("LogUploadHelper", "read log auth info from cache");
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Builds uppercase hex with two characters per byte; Formatter treats a negative Byte as
     * unsigned, so (byte) -1 gives "FF", not a sign-extended value.
     */
    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    /**
     * Requests the log-report config for one instance and, when the reply carries a config id and
     * upload config, starts LogWriter on a new file under data. Its visible effects are the
     * logReportConfigId set on StatReport, the logDir and currentLogFileName fields, and the
     * started file; the parsed LogConfig stays local. A null response or a non-zero transport code
     * returns after a warning.
     */
    public static void fetchLogReportConfig(String instanceNo, String data) {
        LogConfig result = new LogConfig();
        result.setCode(-1);
        result.setMsg("上传日志文件认证初始化失败");
        String requestBody;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sdkType", "ANDROID_SDK");
            jsonObject.put("instanceNo", instanceNo);

            requestBody = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // The fallback body inserts instanceNo by string concatenation, without JSON escaping.
            requestBody = "{\"sdkType\":\"ANDROID_SDK\",\"instanceNo\":\"" + instanceNo + "\"}";
        }

        // The signature covers this exact body string and the current millisecond timestamp, so
        // the body must not be changed between signing and posting.
        HashMap<String, String> headers = HttpClient.buildSignMap(requestBody, accessKey, accessSecret, String.valueOf(System.currentTimeMillis()));
        HttpClient.HttpResponse rawRsp = HttpClient.post(baseUrl + "/stat/system/log-report-config", headers, requestBody);
        if (rawRsp == null || rawRsp.getCode() != 0) {
            SmartLog.w("LogUploadHelper", "log writer does not start");
            return;
        }

        try {
            JSONObject json = new JSONObject(rawRsp.getResult());
            if (json.has("msg")) {
                result.setMsg(json.getString("msg"));
            }
            if (json.has("times")) {
                result.setTimes(json.getLong("times"));
            }
            if (json.has("code")) {
                result.setCode(json.getInt("code"));
            }
            // A reply without "code" leaves the preset -1, so its data is ignored.
            if (result.getCode() == 0 && json.has("data")) {
                LogConfig.LogReportConfig logReportConfig = new LogConfig.LogReportConfig();
                JSONObject configObj = json.getJSONObject("data");
                String logReportConfigId = null;
                if (configObj.has("logReportConfigId")) {
                    logReportConfigId = configObj.getString("logReportConfigId");
                    StatReport.getInstance().setLogReportConfigId(logReportConfigId);
                    logReportConfig.setLogReportConfigId(logReportConfigId);
                }

                if (configObj.has("uploadConfig")) {
                    JSONObject uploadConfigObj = configObj.getJSONObject("uploadConfig");
                    // A log file is started only when the reply also carried a logReportConfigId;
                    // the upload config is still parsed without one.
                    if (logReportConfigId != null) {
                        String fileTime = fileNameFormat.format(new Date());
                        // For instanceNo "INS-abc" the file is named "<timestamp>-abc.log"; a null
                        // instanceNo throws here, and the outer catch ends the method.
                        String pureInstance = instanceNo.replace("INS-", "");
                        currentLogFileName = fileTime + "-" + pureInstance + ".log";
                        // Requires a non-empty data directory and config id; otherwise logDir
                        // stays unchanged and no file is written.
                        if (data != null && !logReportConfigId.isEmpty() && !data.isEmpty()) {
                            logDir = data;
                            File logFile = new File(data, currentLogFileName);
                            // If createNewFile throws IOException, the outer catch swallows it,
                            // and the header parsing below is skipped as well.
                            logFile.createNewFile();
                            // uploadPendingLogs later reads the file's first line and decodes it
                            // back into this JSON to learn where to upload the file.
                            String content = encode(uploadConfigObj.toString());
                            LogWriter.start(logFile, content);
                        }
                    }

                    LogConfig.UploadConfig uploadConfig = new LogConfig.UploadConfig();
                    if (uploadConfigObj.has("url")) {
                        uploadConfig.setUrl(uploadConfigObj.getString("url"));
                    }
                    if (uploadConfigObj.has("method")) {
                        uploadConfig.setMethod(uploadConfigObj.getString("method"));
                    }
                    if (uploadConfigObj.has("headers")) {
                        JSONArray headersJson = uploadConfigObj.getJSONArray("headers");
                        LogConfig.HeaderConfig[] headerConfigs = new LogConfig.HeaderConfig[headersJson.length()];
                        for (int i = 0; i < headersJson.length(); i++) {
                            JSONObject headerObj = headersJson.getJSONObject(i);
                            if (headerObj != null) {
                                LogConfig.HeaderConfig headerConfig = new LogConfig.HeaderConfig();
                                if (headerObj.has("key")) {
                                    String key = headerObj.getString("key");
                                    headerConfig.setKey(key);
                                }
                                if (headerObj.has("value")) {
                                    String value = headerObj.getString("value");
                                    headerConfig.setValue(value);
                                }
                                headerConfigs[i] = headerConfig;
                            }
                        }
                        uploadConfig.setHeaders(headerConfigs);
                    }
                    logReportConfig.setUploadConfig(uploadConfig);
                }

                result.setData(logReportConfig);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Marks a file whose upload failed so that uploadPendingLogs retries it: "a.log" becomes
     * "a-WAIT.log", and if that exists, "a-WAIT-1.log", "a-WAIT-2.log" and so on. A name without a
     * dot gets the suffix at its end. The result of renameTo is ignored, so a failed rename leaves
     * the file under its old name.
     */
    private static void renameWithWait(File file) {
        if (file == null || !file.exists() || !file.isFile()) {
            return;
        }

        String directory = file.getParent();
        String fileName = file.getName();
        int dotIndex = fileName.lastIndexOf('.');
        String baseName = dotIndex == -1 ? fileName : fileName.substring(0, dotIndex);
        String extension = dotIndex == -1 ? "" : fileName.substring(dotIndex);
        String newName = baseName + "-WAIT" + extension;
        File newFile = new File(directory, newName);
        // 如果文件名已存在，添加序号
        int counter = 1;
        while (newFile.exists()) {
            newName = baseName + "-WAIT-" + counter + extension;
            newFile = new File(directory, newName);
            counter++;
        }

        // 正式重命名
        file.renameTo(newFile);
    }

    /**
     * Uploads one log file with the configured method, URL and headers, and deletes it once the
     * upload succeeds.
     */
    public static void uploadLogFile(LogConfig.UploadConfig config, final File logFile) {
        if (config == null) {
            return;
        }

        String url = config.getUrl();
        String method = config.getMethod();
        HashMap<String, String> headerMap = new HashMap<>();
        LogConfig.HeaderConfig[] headers = config.getHeaders();
        // Duplicate header keys keep the last value; keys and values are copied as they are,
        // including null.
        if (headers != null && headers.length > 0) {
            for (int i = 0; i < headers.length; i++) {
                LogConfig.HeaderConfig header = headers[i];
                headerMap.put(header.getKey(), header.getValue());
            }
        }

        // Without both a non-empty URL and a non-empty method, nothing is sent and the file stays
        // where it is.
        if (url != null && method != null && !url.isEmpty() && !method.isEmpty()) {
            try {
                // The method is upper-cased, so "put" is sent as "PUT".
                String response = HttpClient.uploadFile(method.toUpperCase(), url, logFile, headerMap, null);
                // A null reply, or one starting with "Error:", keeps the file under its current
                // name; only an IOException renames it with the -WAIT suffix.
                if (response != null && !response.startsWith("Error:")) {
                    logFile.delete();
                }
            } catch (IOException e) {
                Log.e("LogUploadHelper", "Log file processing failed", e);
                renameWithWait(logFile);
            }
        }
    }

    /**
     * Scans logDir and starts one upload thread for each eligible file, using the upload config
     * stored on that file's first line.
     */
    public static void uploadPendingLogs() {
        if (!uploading) {
            uploading = true;
            if (logDir != null && !logDir.isEmpty()) {
                File folder = new File(logDir);
                if (folder.exists() && folder.isDirectory()) {
                    File[] files = folder.listFiles();//获取文件夹下的所有文件
                    for (int i = 0; i < files.length; i++) {
                        final File logFile = files[i];
                        String fileName = logFile.getName();
                        // && binds tighter than ||, so this reads (forceReport && current file) ||
                        // name contains "-WAIT": "-WAIT" files always qualify, while the current
                        // file qualifies only after an error forced reporting.
                        if (forceReport && fileName.equals(currentLogFileName) || fileName.contains("-WAIT")) {
                            BufferedReader reader = null;
                            try {
                                reader = new BufferedReader(new FileReader(logFile));
                                // Only the first line is read, with the platform default charset;
                                // it holds the hex-encoded upload config written when the file was
                                // started.
                                String content = reader.readLine();
                                // continue still runs the finally block, so the reader is closed
                                // for empty files too.
                                if (content == null || content.isEmpty()) {
                                    continue;
                                }
                                // Header parsing below mirrors fetchLogReportConfig, so the same
                                // JSON shape is expected in both places.
                                content = LogUploadHelper.decode(content);
                                final LogConfig.UploadConfig uploadConfig = new LogConfig.UploadConfig();
                                JSONObject jsonObject = new JSONObject(content);
                                if (jsonObject.has("url")) {
                                    uploadConfig.setUrl(jsonObject.getString("url"));
                                }
                                if (jsonObject.has("method")) {
                                    uploadConfig.setMethod(jsonObject.getString("method"));
                                }
                                if (jsonObject.has("headers")) {
                                    JSONArray headersJson = jsonObject.getJSONArray("headers");
                                    LogConfig.HeaderConfig[] headerConfigs = new LogConfig.HeaderConfig[headersJson.length()];
                                    for (int i1 = 0; i1 < headersJson.length(); i1++) {
                                        JSONObject headerObj = headersJson.getJSONObject(i1);
                                        if (headerObj != null) {
                                            LogConfig.HeaderConfig headerConfig = new LogConfig.HeaderConfig();
                                            if (headerObj.has("key")) {
                                                String key = headerObj.getString("key");
                                                headerConfig.setKey(key);
                                            }
                                            if (headerObj.has("value")) {
                                                String value = headerObj.getString("value");
                                                headerConfig.setValue(value);
                                            }
                                            headerConfigs[i1] = headerConfig;
                                        }

                                    }
                                    uploadConfig.setHeaders(headerConfigs);
                                }

                                // Each file is uploaded on its own thread and any exception there
                                // is discarded; this method returns without waiting for the
                                // uploads.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            uploadLogFile(uploadConfig, logFile);
                                        }catch (Exception e){}
                                    }
                                }).start();
                            } catch (IOException e) {
                                Log.e("LogUploadHelper", "The log file was processed abnormally", e);
                            } catch (JSONException e) {
                                Log.e("LogUploadHelper", "The JSON in the log file is abnormal", e);
                            } finally {
                                // 关闭文件
                                if (reader != null) {
                                    try {
                                        reader.close();
                                    } catch (IOException e) {
                                        Log.e("LogUploadHelper", "Log file closure error", e);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The flag covers only the directory scan: it is cleared once the threads have started,
        // not when their uploads finish.
        uploading = false;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Stores the application context, queues the client-IP lookup, then either uses cached
     * credentials right away or queues a token request that sets them before the config fetches.
     */
    public static void init(Context context, String instanceNo, final String data, boolean isSubscribe) {
        appContext = context.getApplicationContext();
        String serverUrl = PlayerInfo.getServerUrl();
        // This task is queued first, so it runs on the executor before any config request queued
        // below.
        fetchClientIp();
        // With valid cached credentials, baseUrl is not replaced by the server URL in this branch;
        // the log config task is queued before the QoS config task and so runs first.
        if (loadAuthCache()) {
            if (isSubscribe) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        fetchLogReportConfig(instanceNo, data);
                    }
                });
            }
            fetchQosReportConfig(instanceNo);
        } else {
            // baseUrl is updated before the token task is queued, so the token request already
            // uses the configured server.
            if (serverUrl != null && !serverUrl.isEmpty()) {
                baseUrl = serverUrl;
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Resets both flags, so an earlier forced report does not carry over into this
                    // session.
                    setUploading(false);
                    setForceReport(false);
                    HttpClient.HttpResponse rawRsp = HttpClient.post(getBaseUrl() + "/stat/message/security-token", null, null);
                    SmartLog.i("LogUploadHelper", "Log upload host:" + LogUploadHelper.getBaseUrl());
                    if (rawRsp.getCode() == 0) {
                        try {
                            String result = rawRsp.getResult();
                            JSONObject json = new JSONObject(result);
                            // The credentials are accepted only when the body has code 0 and the
                            // secret is longer than 8 characters; then its first 3 and last 5
                            // characters are dropped, so a 12-character secret keeps the 4
                            // characters at positions 3 to 6.
                            if (json.has("code") && json.getInt("code") == 0) {
                                JSONObject dataJson = json.getJSONObject("data");
                                String ak = dataJson.getString("accessKey");
                                String as = dataJson.getString("accessSecretKey");

                                if (as.length() > 8) {
                                    as = as.substring(3, as.length() - 5);

                                    AuthInfo authInfo = new AuthInfo();
                                    authInfo.setAccessSecretKey(as);
                                    authInfo.setAccessKey(ak);

                                    setAccessKey(ak);
                                    setAccessSecret(as);

                                    // This only queues the QoS task; because it shares this worker
                                    // thread, it runs after cacheAuthInfo and fetchLogReportConfig
                                    // below have finished.
                                    fetchQosReportConfig(instanceNo);
                                    cacheAuthInfo(getAccessKey(), getAccessSecret());

                                    if (isSubscribe) {
                                        fetchLogReportConfig(instanceNo, data);
                                    }
                                } else {
                                    // A short secret or a non-zero code clears the cache, so the
                                    // next init requests a token again.
                                    clearAuth();
                                }
                            } else {
                                clearAuth();
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Fills the singleton on the executor and then schedules the singleton itself, not a clone, so
     * the send thread reads whatever the singleton holds when it runs.
     */
    public static void uploadStatInfo() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                fillStatInfo();
                enqueue(StatReport.getInstance());
            }
        });
    }

    /**
     * Queues a lookup of the device's public address on a fixed host, independent of baseUrl; for
     * a reply "a, b" only "a" is kept, and the raw reply is logged.
     */
    public static void fetchClientIp() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpClient.HttpResponse rawRsp = HttpClient.get("https://stat.service.example/ops/client-ip", null, null);
                if (rawRsp.getCode() == 0) {
                    String clientIp = rawRsp.getResult();
                    if (clientIp != null) {
                        LogUploadHelper.setClientIp(clientIp.split(",")[0].trim());
                    }
                    SmartLog.d("LogUploadHelper", "client ip=" + clientIp);
                }
            }
        });
    }

    /**
     * Requests the QoS report settings for one instance on the executor; requests are signed, so
     * the credentials must already be set when the task runs.
     */
    public static void fetchQosReportConfig(String instanceNo) {
        LogUploadHelper.instanceNo = instanceNo;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject data = new JSONObject();
                try {
                    List<String> instanceNos = new ArrayList<>();
                    instanceNos.add(instanceNo);
                    data.put("instanceNos", new JSONArray(instanceNos));
                    data.put("sdkType", "ANDROID_SDK");
                    SmartLog.d("LogUploadHelper", "play-qos-report-config req " + data.toString());
                } catch (JSONException e) {
                    SmartLog.e("LogUploadHelper", e.getMessage());
                    return;
                }

                HashMap<String, String> headers = HttpClient.buildSignMap(data.toString(), LogUploadHelper.getAccessKey(),
                        LogUploadHelper.getAccessSecret(), String.valueOf(System.currentTimeMillis()));
                HttpClient.HttpResponse rawRsp = HttpClient.post(LogUploadHelper.getBaseUrl() + "/stat/system/play-qos-report-config",
                        headers, data.toString());
                if (rawRsp.getCode() == 0) {
                    String body = rawRsp.getResult();
                    // The config is replaced before parsing, so an unparsable body or a non-zero
                    // code leaves a fresh QosReportConfig with its defaults instead of the earlier
                    // settings.
                    LogUploadHelper.setQosConfig(new QosReportConfig());

                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.has("code") && jsonObject.getInt("code") == 0) {
                            JSONArray arr = jsonObject.getJSONArray("data");
                            // Every entry writes into the same config object, so with several
                            // entries the last one wins; openReport defaults to false and
                            // reportCycle to 0.
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject obj = arr.getJSONObject(i);
                                String instance = obj.getString("instanceNo");
                                boolean openReport = obj.optBoolean("openReport", false);
                                long reportCycle = obj.optLong("reportCycle", 0);
                                // A missing instanceNo or reportUrl throws JSONException, which
                                // the catch below logs; settings from earlier entries stay
                                // applied.
                                String reportUrl = obj.getString("reportUrl");
                                if (null != instance && instance.equals(instance)) {
                                    LogUploadHelper.getQosConfig().setInstanceNo(instance)
                                            .setOpenReport(openReport)
                                            .setReportCycle(reportCycle)
                                            .setReportUrl(reportUrl);
                                }
                            }
                        }
                    } catch (Exception e) {
                        SmartLog.e("LogUploadHelper", "play-qos-report-config api response error,msg = " + e.getMessage());
                    }
                } else {
                    SmartLog.e("LogUploadHelper", "play-qos-report-config api error,code="
                            + rawRsp.getCode() + "/n" + rawRsp.toString());
                }
            }

        });
    }

    public static Boolean setForceReport(Boolean value) {
        forceReport = value;
        return forceReport;
    }

    public static Boolean setUploading(Boolean value) {
        uploading = value;
        return uploading;
    }

    /**
     * Fills the StatReport singleton from PlayerInfo, NetworkUtil and GlobalParams for one report
     * and returns its clone() for scheduling.
     */
    public static StatReport buildStatReport(String metricType, StatReport.CollectType collectType) {
        String serverUrl = PlayerInfo.getServerUrl();
        if (serverUrl != null && !serverUrl.isEmpty()) {
            baseUrl = serverUrl;
        }

        StatReport.getInstance().setUserId(PlayerInfo.getUserId() + "");
        // A metricType outside the listed strings leaves the singleton's previous metric type in
        // place, and a null metricType throws NullPointerException when the switch runs.
        switch (metricType) {
            case "ERROR_INFO":
            case "APP_ERROR":
                StatReport.getInstance().setMetricType(StatReport.MetricType.ERROR_INFO);
                break;
            case "STAT_INFO":
                StatReport.getInstance().setMetricType(StatReport.MetricType.STAT_INFO);
                break;
        }
        StatReport.getInstance().setCollectTime(System.currentTimeMillis());
        StatReport.getInstance().setCollectType(collectType);
        // Only first-frame reports carry the PlayTiming list, and send serializes them with
        // toJsonStrFirstFrame.
        if (collectType == StatReport.CollectType.FIRST_FRAME) {
            StatReport.getInstance().getData().setTimeCost(PlayTiming.getInstance().toTimingList());
        }
        StatReport.getInstance().getData().setEndPlayTime(PlayerInfo.getEndPlayTime());
        StatReport.getInstance().getData().setSdkType(PlayerInfo.getSdkType());
        StatReport.getInstance().getData().setInstanceNo(PlayerInfo.getLocalUserId());
        StatReport.getInstance().getData().setClientTicket(PlayerInfo.getClientTicket());
        StatReport.getInstance().getData().setAppId(PlayerInfo.getAppKey());
        StatReport.getInstance().getData().setAppPackage(PlayerInfo.getAppPackage());
        StatReport.getInstance().getData().setSessionId(PlayerInfo.getSessionId());
        StatReport.getInstance().getData().setProtocolType(PlayerInfo.getProtocolType());
        StatReport.getInstance().getData().setControlIp(PlayerInfo.getIp());
        StatReport.getInstance().getData().setPort(PlayerInfo.getPort() + "");
        StatReport.getInstance().getData().setErrorCode(PlayerInfo.getErrorCode() + "");
        StatReport.getInstance().getData().setPauseErrCode(PlayerInfo.getPauseErrCode() + "");
        StatReport.getInstance().getData().setOmxMode(PlayerInfo.getOmxMode());
        StatReport.getInstance().getData().setSdkVersion1(PlayerInfo.getSdkVersion1());
        StatReport.getInstance().getData().setSdkVersion2(PlayerInfo.getSdkVersion2() + "");
        StatReport.getInstance().getData().setStartPlayTime(PlayerInfo.getStartPlayTime());
        StatReport.getInstance().getData().setFirstFrameTime(PlayerInfo.getFirstFrameTime());
        StatReport.getInstance().getData().setEndPlayTime(PlayerInfo.getEndPlayTime());
        StatReport.getInstance().setBusinessType(PlayerInfo.getConfig());
        StatReport.getInstance().getData().setRequestUrl(PlayerInfo.getRequestUrl());
        StatReport.getInstance().getData().setResponseBody(PlayerInfo.getResponseBody());

        StatReport.getInstance().getOsInfo().setNetwork(NetworkUtil.getNetworkTypeName());
        String operator = NetworkUtil.getOperatorName(AppContextHolder.context);
        StatReport.getInstance().getOsInfo().setSdkConfig(GlobalParams.toJsonString());
        StatReport.getInstance().getOsInfo().setOperator(new String(operator.getBytes(), StandardCharsets.UTF_8));

        return StatReport.getInstance().clone();
    }

    /**
     * Prepares a network-state report: the collect type is fixed to NET_STATE, so send serializes
     * it with toJsonStrLink, and each call sets a new random clientTicket.
     */
    public static void fillStatInfo() {
        String serverUrl = PlayerInfo.getServerUrl();
        if (serverUrl != null && !serverUrl.isEmpty()) {
            baseUrl = serverUrl;
        }
        StatReport.getInstance().setMetricType(StatReport.MetricType.STAT_INFO);
        StatReport.getInstance().setCollectTime(System.currentTimeMillis());
        StatReport.getInstance().setCollectType(StatReport.CollectType.NET_STATE);
        StatReport.getInstance().setBusinessType(StatReport.BusinessType.CLOUD_PHONE);

        StatReport.getInstance().getData().setSessionId(PlayerInfo.getSessionId());
        StatReport.getInstance().getData().setInstanceNo(PlayerInfo.getLocalUserId());
        StatReport.getInstance().getData().setWsNetState(PlayerInfo.getWsNetState());
        StatReport.getInstance().getData().setUdpNetState(PlayerInfo.getUdpNetState());
        StatReport.getInstance().getData().setClientTicket(UUID.randomUUID().toString());

        StatReport.getInstance().getOsInfo().setNetwork(NetworkUtil.getNetworkTypeName());
        String operator = NetworkUtil.getOperatorName(AppContextHolder.context);
        StatReport.getInstance().getOsInfo().setSdkConfig(GlobalParams.toJsonString());
        StatReport.getInstance().getOsInfo().setOperator(new String(operator.getBytes(), StandardCharsets.UTF_8));
    }

    /**
     * Checks run on the worker thread when the task executes, so samples queued before the QoS
     * config loads are dropped. A sample is posted without signing only when more than reportCycle
     * seconds have passed since the last post: with a cycle of 10 and the last post at 1000 ms, a
     * sample at 11000 ms is dropped and one at 11001 ms is sent. Dropped samples are not kept for
     * later.
     */
    public static void reportQos(final String json) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (LogUploadHelper.getQosConfig() == null
                        || !LogUploadHelper.getQosConfig().isOpenReport()
                        || LogUploadHelper.getQosConfig().getReportUrl() == null) {
                    return;
                }
                long currentTimeMillis = System.currentTimeMillis();

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    jsonObject.put("sdkType", "ANDROID_SDK");
                    jsonObject.put("instanceNo", getInstanceNo());
                    jsonObject.put("reportTime", currentTimeMillis);
                    jsonObject.put("clientIp", getClientIp());
                    if ((currentTimeMillis - LogUploadHelper.getQosConfig().getLastReportTime()) > LogUploadHelper.getQosConfig().getReportCycle() * 1000L) {
                        SmartLog.d("LogUploadHelper", "reportQos json=" + jsonObject.toString());
                        HttpClient.post(LogUploadHelper.getQosConfig().getReportUrl(), null, jsonObject.toString());
                        // The timestamp is recorded whatever the post returned, so a failed post
                        // still opens a new waiting period.
                        LogUploadHelper.getQosConfig().setLastReportTime(currentTimeMillis);
                    }
                } catch (JSONException e) {
                    SmartLog.e("LogUploadHelper", "reportQos err : " + e);
                }
            }
        });
    }

    /**
     * Picks the serializer by collect type, signs the body with the current credentials and posts
     * it synchronously on the calling thread; failures are only logged.
     */
    private static void send(StatReport report) {
        SmartLog.d("LogUploadHelper", report.toString());
        String requestBody;
        if (report.getCollectType() == StatReport.CollectType.NET_STATE) {
            requestBody = report.toJsonStrLink();
        } else if (report.getCollectType() == StatReport.CollectType.FIRST_FRAME) {
            requestBody = report.toJsonStrFirstFrame();
        } else {
            requestBody = report.toJsonStr();
        }

        HashMap<String, String> headers = HttpClient.buildSignMap(requestBody, accessKey, accessSecret, String.valueOf(System.currentTimeMillis()));
        HttpClient.HttpResponse rawRsp = HttpClient.post(baseUrl + "/stat/message/collect", headers, requestBody);
        if (rawRsp.getCode() != 0) {
            SmartLog.e("LogUploadHelper", "Log upload err,code= " + rawRsp.getCode() + ", msg=" + rawRsp.getResult());
        } else {
            SmartLog.i("LogUploadHelper", "Log upload to paas success! type is " + report.getCollectType().toString());
        }
    }

    /**
     * Builds a snapshot from current player state and hands it to scheduleReport, which may raise
     * forceReport and then posts it on a new thread.
     */
    public static void reportCollect(String metricType, StatReport.CollectType collectType) {
        scheduleReport(buildStatReport(metricType, collectType));
    }
}
