/*
 * Collects error, API and statistics reports and passes them to reportEvent, which maps a key to a
 * StatReport collect type and hands it to LogUploadHelper when logEnabled is set. Error calls
 * first store a code and a reason in PlayerInfo, so the uploaded event can carry them. Plain log
 * lines bypass reporting and are queued to LogWriter. It also keeps a log folder under the app's
 * external files directory and deletes files there that are older than a day. Upload set-up (host,
 * session) goes through PlayerInfo and LogUploadHelper.
 */
package com.garritor;

import android.content.Context;
import android.text.TextUtils;

import com.smart.log.LogWriter;

import java.io.File;

public class ErrorReporter {

   /**
    * Gates every report in reportEvent; logMessage and saveLog queue to LogWriter whether it is
    * set or not.
    */
   public static boolean logEnabled = false;
   /**
    * Turned true by the first reportH265Support call and never cleared.
    */
   private static boolean sdkReady = false;
   /**
    * Once set by enableVideoInfoFilter, it makes logStatInfo drop the videoInfo key.
    */
   private static boolean videoInfoFilter = false;

   public static void setLogEnabled(boolean enable) {
      logEnabled = enable;
   }


   public static void logErrorCode(int errorCode) {

      logErrorInfo(errorCode,null,2);
   }

   public static void logError(int level, String errorMsg) {

      logErrorInfo(level,errorMsg,2);
   }

   public static void logErrorWithLevel(int level, int errorCode) {
      logErrorInfo(level,null,errorCode);
   }


   /**
    * Because msg is null, reportEvent uses the null-key branch and sends ERROR_INFO with
    * SDK_ERROR.
    */
   public static void logErrorInfo(int errorCode,String errorMsg, int level) {
      PlayerInfo.setRoleWithReason(errorCode,errorMsg);
      reportEvent("ERROR_INFO",null);

   }

   public static void recordEvent(String event) {

   }

   /**
    * errorType is stored in PlayerInfo as the reason, and the API_ERROR tag yields ERROR_INFO with
    * API_ERROR whatever errorMsg holds.
    */
   public static void logApiError(int errorCode, String errorType, String errorMsg) {
      PlayerInfo.setRoleWithReason(errorCode,errorType);
      reportEvent("API_ERROR",errorMsg);
   }

   public static void logStatInfo(String key) {
      // Only the videoInfo key is dropped, and only while the filter is on; any other key, such as
      // START_PLAY, is reported as STAT_INFO with START_PLAY.
      if (!videoInfoFilter || !TextUtils.equals(key, "videoInfo")) {
         reportEvent("STAT_INFO", key);
      }

   }

   public static void logMessage(String msg){
      LogWriter.enqueue(msg);
   }

   public static void logSdkError(int playErrCode,String fileTypeName) {
      PlayerInfo.setRoleWithReason(playErrCode,fileTypeName);
      // With a null tag, msg becomes the key; its value API_ERROR picks ERROR_INFO with API_ERROR,
      // the same result as logApiError.
      reportEvent(null,"API_ERROR");
   }



   public static String getLogDir(){
      // AppContextHolder.context must already be set, or this line throws a NullPointerException.
      File logDir = new File(AppContextHolder.context.getExternalFilesDir(null), "/l1sdk/log");
      if (!logDir.exists()) {
         logDir.mkdirs();
      }
      return  logDir.getAbsolutePath();
   }

   public static void cleanOldLogs() {
      //删除 超过一天的 日志
      try {
         File logPath = new File(getLogDir());
         if (logPath.isDirectory()) {// 是的话获取该文件夹下的所有文件，返回一个file的集合
            // A null from listFiles makes children.length throw; the catch below then ends the
            // cleanup silently, and so does any other failure partway through.
            File[] children = logPath.listFiles();
            long nowTime = System.currentTimeMillis();
            for (int i = 0; i < children.length; i++) {
               File file = children[i];
               // A file can disappear between the listing and this check.
               if (!file.exists()) {
                  continue;
               }
               long lastModify = file.lastModified();
               // 60 * 60 * 24 * 1000 is 86,400,000 ms, one day: a file last changed 25 hours ago
               // is deleted, one changed 23 hours ago is kept.
               if (nowTime - lastModify >= 60 * 60 * 24 * 1000) {
                  file.delete();
               }
            }
         }
      } catch (Exception e) {

      }
   }

   public static void saveLog(String msg){
      LogWriter.enqueue(msg);
   }

   public static void uploadLogs(Context context,String deviceId){
      LogUploadHelper.uploadPendingLogs();
   }


   /**
    * The tag "API_ERROR" (logApiError) always gives ERROR_INFO with API_ERROR; for any other tag
    * the event is chosen from msg alone. Nothing is sent unless logEnabled is set, and each event
    * runs on a new thread.
    */
   private static void reportEvent(String tag,String msg){

     if(logEnabled){
        // Exceptions inside the thread are only printed, so a failed report never reaches the
        // caller.
        new Thread(new Runnable() {
           @Override
           public void run() {

              try {
                 // Examples: (null, "START_PLAY") sends STAT_INFO with START_PLAY; (null,
                 // "reconnectInfo") sends STAT_INFO with RECONNECT.
                 String key = "API_ERROR".equals(tag) ? tag : msg;
                 // A switch on a null String throws, so the null key is handled before it.
                 if (key == null) {
                    LogUploadHelper.reportCollect("ERROR_INFO", StatReport.CollectType.SDK_ERROR);
                    return;
                 }
                 StatReport.CollectType event;
                 String eventTag = "STAT_INFO";
                 switch (key) {
                    case "START_PLAY":
                       event = StatReport.CollectType.START_PLAY;
                       break;
                    case "END_PLAY":
                       event = StatReport.CollectType.END_PLAY;
                       break;
                    case "RECONNECT":
                       event = StatReport.CollectType.RECONNECT;
                       break;
                    case "reconnectInfo":
                       event = StatReport.CollectType.RECONNECT;
                       break;
                    case "API_ERROR":
                       eventTag = "ERROR_INFO";
                       event = StatReport.CollectType.API_ERROR;
                       break;
                    case "FIRST_FRAME":
                       eventTag = "STAT_INFO";
                       event = StatReport.CollectType.FIRST_FRAME;
                       break;
                    // Any other message, such as a stat key like "supportH265" (StatReport has no
                    // collect type for it), is sent as ERROR_INFO with SDK_ERROR.
                    default:
                       eventTag = "ERROR_INFO";
                       event = StatReport.CollectType.SDK_ERROR;
                       break;
                 }
                 LogUploadHelper.reportCollect(eventTag, event);
              } catch (Exception e) {
                 e.printStackTrace();
              }
           }
        }).start();
     }
   }

   public static void onCodecCheck(String codecName) {
      // codecName is not passed on; at most one supportH265 report results, however many checks
      // run.
      reportH265Support();
   }
   public static void reportH265Support() {
      // Only the first call reports, as STAT_INFO through logStatInfo, and then through the
      // default case as ERROR_INFO with SDK_ERROR.
      if (!sdkReady) {
         ErrorReporter.logStatInfo("supportH265");
      }
      sdkReady = true;
   }
   public static void enableVideoInfoFilter(String deviceId) {
      videoInfoFilter = true;
   }

   public static void onStatEvent(String msg) {

   }

   // Set-up calls of BaseSdk and PlaySdkManager2.
   private static String businessName;
   private static String tag;

   /** Where statistics go: LogUploadHelper takes PlayerInfo's server URL as its base URL. */
   public static void setUploadHost(String host) {
      PlayerInfo.setServerUrl(host);
   }

   public static void setBusinessName(String name) {
      businessName = name;
   }

   public static void setTag(String reportTag) {
      tag = reportTag;
   }

   /** A new session on a phone: the log-report configuration and the file the log lines go to. */
   public static void bindInstance(Context context, String instanceNo) {
      if (context != null) {
         // The log folder comes from getLogDir, which creates it if needed; with a null context
         // nothing is set up.
         LogUploadHelper.init(context, instanceNo, getLogDir(), false);
      }
   }

   public static void logFlush() {
      // Asks LogUploadHelper to upload the statistics gathered so far.
      LogUploadHelper.uploadStatInfo();
   }
}
