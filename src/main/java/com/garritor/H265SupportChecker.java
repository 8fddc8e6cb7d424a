/*
 * Decides whether video should be encoded as H265 or H264 and stores the choice as 265 or 264
 * under keyEncodeType in the shared SDK params. The entry point is verifyH265Support. It scans the
 * device's decoders for a non-google hevc codec, and only then does reportDeviceModel post the
 * device details to the server's detect endpoint on a new thread. The reply goes through
 * handleCheckResponse to parseCheckResponse, which stores 265 only for code 0 with an empty data
 * array and 264 otherwise. The static serverUrl and enabled fields are shared by all callers.
 */
package com.garritor;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.smart.log.SmartLog;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class H265SupportChecker {
    /**
     * Base address for the detect request; setServerUrl replaces it only with an http or https
     * URL.
     */
    private static String serverUrl = "https://sdkapi.example";
    /**
     * Read through isEnabled by reportDeviceModel; when false, no request is sent and 264 is
     * stored.
     */
    private static boolean enabled = true;

    public static String getServerUrl() {
        return serverUrl;
    }

    /**
     * A disabled checker or an empty model stores 264 at once. Otherwise the JSON body is built on
     * the calling thread and the request runs on a new thread, so the stored value changes only
     * after the reply arrives.
     */
    public static void reportDeviceModel() {
        final String model = Build.MODEL;
        if (!H265SupportChecker.isEnabled() || TextUtils.isEmpty(model)) {
            NetConstants.saveInt("com.matrix.play.SharedSdkParams", "keyEncodeType", 264);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("model", model);
            jsonObject.put("brand", Build.BRAND);
            jsonObject.put("manufacturer", Build.MANUFACTURER);
            jsonObject.put("encodeType", "H265_HARD");
            jsonObject.put("instanceNo", PlayerInfo.getLocalUserId());

            final String requestBody = jsonObject.toString();
            if (TextUtils.isEmpty(requestBody)) {
                return;
            }

            // The thread is started and not joined, so this method returns before any result is
            // saved.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    SmartLog.d("TimeConsuming", "check H265 req\ttime\t" + startTime);
                    String url = NetConstants.buildUrl(H265SupportChecker.getServerUrl(), "/sdk/phone/h265-black-detect");
                    // Posted with an empty header map and the JSON body built above.
                    HttpClient.HttpResponse response = HttpClient.post(url, new HashMap<>(), requestBody);
                    SmartLog.d("TimeConsuming", "check H265 rsp\ttime\t" + System.currentTimeMillis() + "\ttotal=" + (System.currentTimeMillis() - startTime));
                    int statusCode = response.getCode();
                    String responseBody = response.getResult();
                    // The model captured from the outer method is passed along, so the parser can
                    // reject an empty one.
                    H265SupportChecker.handleCheckResponse(response.getResult(), model);
                }
            }).start();
        } catch (Exception e) {
            // A failure while building the body falls back to H264.
            NetConstants.saveInt("com.matrix.play.SharedSdkParams", "keyEncodeType", 264);
            String message = e.getMessage();
            Objects.requireNonNull(message);
            Log.e("Check265", message);
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void handleCheckResponse(String response, String model) {
        parseCheckResponse(response, model);
    }

    public static void setServerUrl(String url) {
        if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
            serverUrl = url;
        }
    }

    /**
     * With check false, 264 is stored straight away. With check true, the decoder scan runs first,
     * and only a device with a matching decoder goes on to the server check.
     */
    public static void verifyH265Support(boolean check) {
        if (check) {
            boolean flag = hasHevcCodec(true);
            if (!flag) {
                SmartLog.i("Check265", "The device does not support it H265， checking flag = " + flag);
                NetConstants.saveInt("com.matrix.play.SharedSdkParams", "keyEncodeType", 264);
            } else {
                reportDeviceModel();
            }
        } else {
            NetConstants.saveInt("com.matrix.play.SharedSdkParams", "keyEncodeType", 264);
        }
    }

    /**
     * Returns true at the first codec of the chosen kind that lists "video/hevc", in any letter
     * case. An exception while listing codecs yields false.
     */
    public static boolean hasHevcCodec(boolean decoders) {
        try {
            // ALL_CODECS lists every codec, not only those for regular playback.
            MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
            MediaCodecInfo[] codecInfos = mediaCodecList.getCodecInfos();

            for(MediaCodecInfo info : codecInfos) {
                // true looks at decoders, false at encoders
                if (decoders ? !info.isEncoder() : info.isEncoder()) {
                    String[] types = info.getSupportedTypes();
                    int count = types.length;

                    for(int index = 0; index < count; ++index) {
                        String type = types[index];
                        // For example, a decoder named "OMX.google.hevc.decoder" is skipped, while
                        // "OMX.vendor.hevc.decoder" counts.
                        if (type.equalsIgnoreCase("video/hevc") && !info.getName().contains("google")) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * encodeType starts at 264 and becomes 265 only on the success branch. The finally block
     * writes it on every path out of the try, including a JSON parse error.
     */
    private static void parseCheckResponse(String responseBody, String model) {
        int encodeType = 264;

        // This guard sits outside the try, so it saves 264 itself before returning.
        if (TextUtils.isEmpty(responseBody) || TextUtils.isEmpty(model)) {
            NetConstants.saveInt("com.matrix.play.SharedSdkParams", "keyEncodeType", 264);
            return;
        }

        String resultMessage = null;
        try {
            JSONObject jsonObject = new JSONObject(responseBody);

            // The fallback text keeps the messages below readable when the reply has no msg.
            String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "response msg is null";
            if (!jsonObject.has("code")) {
                StringBuilder sbuilder = new StringBuilder();
                sbuilder.append("No code is returned！ msg： ").append(msg);
                resultMessage = sbuilder.toString();
                return;
            } else {
                int code = jsonObject.getInt("code");
                if (code != 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("It is not matched with the H265 model！code： ").append(code);
                    sb.append(", msg: ").append(msg);
                    resultMessage = sb.toString();

                } else if (!jsonObject.has("data")) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("No data is returned！ msg： ").append(msg);
                    resultMessage = sb2.toString();

                } else {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // A non-empty array such as [{"model":"X"}] marks the model as blocked and
                    // keeps 264.
                    boolean modelBlacklisted = jsonArray.length() != 0;
                    if (modelBlacklisted) {
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("response model！ msg： ").append(msg);
                        resultMessage = sb3.toString();
                    } else {
                        // an empty list means the model is not blocked, so H265 is used
                        resultMessage = null;
                        encodeType = 265;
                    }
                }
            }

            if (resultMessage != null) {
                TextUtils.isEmpty(resultMessage);
            }

        } catch (Exception parseException) {
            parseException.getMessage();
        } finally {
            // This also runs after the return on a missing code, so that case stores 264 too.
            NetConstants.saveInt("com.matrix.play.SharedSdkParams", "keyEncodeType", encodeType);
        }
    }
}
