package app.util;

import android.os.Environment;
import android.util.Log;

import app.message.MessageViewLogger;

public abstract class Logger {
   public static int logLevel = -1;
   public static final MessageViewLogger defaultPrinter = new MessageViewLogger();
   public static volatile LogPrinter printer;
   public static volatile boolean enabled;

   static {
      printer = defaultPrinter;
   }

   public static void error(String tag, String message) {
      log(6, tag, message);
   }

   public static void log(int priority, String tag, String message) {
      LogPrinter current = printer;
      if(current == null) {
         current = defaultPrinter;
      }

      current.println(priority, tag, message);
   }

   public static boolean isEnabled() {
      return enabled;
   }

   public static int getStorageState() {
      String state = Environment.getExternalStorageState();
      if("mounted".equals(state)) {
         return 0;
      } else {
         return "mounted_ro".equals(state)?1:2;
      }
   }

   public static void setPrinter(LogPrinter newPrinter) {
      synchronized(Logger.class) {
         printer = newPrinter;
      }
   }

   public static void warnWithException(Exception e, String message) {
      log(5, "EmulatorUtil", message + "\n" + Log.getStackTraceString(e));
   }
}
