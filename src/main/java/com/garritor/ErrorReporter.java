package com.garritor;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class ErrorReporter {

   public static boolean logEnabled = false;
   private static boolean sdkReady = false;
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
    * level is never read. Every call sends one ERROR_INFO event with SDK_ERROR, because
    * reportEvent gets a null message.
    */
   public static void logErrorInfo(int errorCode,String errorMsg, int level) {
      PlayerInfo.setRoleWithReason(errorCode,errorMsg);
      reportEvent("ERROR_INFO",null);

   }

   public static void recordEvent(String event) {

   }

   public static void logApiError(int errorCode, String errorType, String errorMsg) {
      PlayerInfo.setRoleWithReason(errorCode,errorType);
      reportEvent("API_ERROR",errorMsg);
   }

   public static void logStatInfo(String key) {
      // Once the filter is on, "videoInfo" keys are dropped. Nothing here turns it off again.
      if (!videoInfoFilter || !TextUtils.equals(key, "videoInfo")) {
         reportEvent("STAT_INFO", key);
      }

   }

   public static void logMessage(String msg){
      LogUploadHelper.writeLog(msg);
   }

   public static void logSdkError(int playErrCode,String fileTypeName) {
      PlayerInfo.setRoleWithReason(playErrCode,fileTypeName);
      // The message "API_ERROR", not the tag, picks the event, which is ERROR_INFO with API_ERROR.
      reportEvent(null,"API_ERROR");
   }



   public static String getLogDir(){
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
            // listFiles can return null. The NullPointerException is swallowed by the catch below,
            // and nothing is deleted.
            File[] children = logPath.listFiles();
            long nowTime = System.currentTimeMillis();
            for (int i = 0; i < children.length; i++) {
               File file = children[i];
               if (!file.exists()) {
                  continue;
               }
               long lastModify = file.lastModified();
               // 60*60*24*1000 = 86,400,000 ms, which is one day. A file dated in the future gives
               // a negative age and is kept.
               if (nowTime - lastModify >= 60 * 60 * 24 * 1000) {
                  file.delete();
               }
            }
         }
      } catch (Exception e) {

      }
   }

   public static void saveLog(String msg){
      LogUploadHelper.saveOrUpload(null,msg,getLogDir(),false);
   }

   public static void uploadLogs(Context context,String deviceId){
      LogUploadHelper.saveOrUpload(context,deviceId,getLogDir(),true);
   }


   /**
    * tag is never read; the event is chosen from msg alone. Nothing is sent unless logEnabled is
    * set, and each event runs on a new thread.
    */
   private static void reportEvent(String tag,String msg){

     if(logEnabled){
        new Thread(new Runnable() {
           @Override
           public void run() {

              try {
                 if (msg == null) {
                    LogUploadHelper.sendEvent("ERROR_INFO", StatusCodes.EventType.SDK_ERROR);
                    return;
                 }
                 StatusCodes.EventType event;
                 String eventTag = "STAT_INFO";
                 switch (msg) {
                    case "START_PLAY":
                       event = StatusCodes.EventType.START_PLAY;
                       break;
                    case "END_PLAY":
                       event = StatusCodes.EventType.END_PLAY;
                       break;
                    case "RECONNECT":
                       event = StatusCodes.EventType.RECONNECT;
                       break;
                    case "reconnectInfo":
                       event = StatusCodes.EventType.RECONNECT;
                       break;
                    case "API_ERROR":
                       eventTag = "ERROR_INFO";
                       event = StatusCodes.EventType.API_ERROR;
                       break;
                    case "FIRST_FRAME":
                       eventTag = "STAT_INFO";
                       event = StatusCodes.EventType.FIRST_FRAME;
                       break;
                    // Any other message, such as a stat key like "supportH265", is sent as
                    // ERROR_INFO with SDK_ERROR.
                    default:
                       eventTag = "ERROR_INFO";
                       event = StatusCodes.EventType.SDK_ERROR;
                       break;
                 }
                 LogUploadHelper.sendEvent(eventTag, event);
              } catch (Exception e) {
                 e.printStackTrace();
              }
           }
        }).start();
     }
   }

   public static void onCodecCheck(String codecName) {
      reportH265Support();
   }
   public static void reportH265Support() {
      // Reports only on the first call. Later calls just keep sdkReady true.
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
}
