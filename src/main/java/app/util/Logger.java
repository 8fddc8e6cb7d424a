/*
 * Routes log messages through a swappable LogPrinter that defaults to logcat, and also reports the
 * external storage state as a small integer code.
 */
package app.util;

import android.os.Environment;
import android.util.Log;

public abstract class Logger {
   public static int logLevel = -1;
   // The logcat printer (the LogPrinter role of the merged holder app.message.MessageViewLogger).
   public static final LogPrinter defaultPrinter = new LogPrinter() {
      @Override
      public void flush() {
      }

      @Override
      public void println(int priority, String tag, String message) {
         Log.println(priority, tag, message);
      }
   };
   public static volatile LogPrinter printer;
   public static volatile boolean enabled;

   static {
      printer = defaultPrinter;
   }

   public static void error(String tag, String message) {
      log(Log.ERROR, tag, message);
   }

   public static void log(int priority, String tag, String message) {
      // Reads the volatile field once, so a concurrent setPrinter cannot change it between the
      // null check and the call; a null printer falls back to logcat.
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
      if(Environment.MEDIA_MOUNTED.equals(state)) {
         // The codes are 0 for mounted and writable, 1 for mounted read-only, and 2 for any other
         // state, such as removed or unmounted.
         return 0;
      } else {
         return Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)?1:2;
      }
   }

   public static void setPrinter(LogPrinter newPrinter) {
      synchronized(Logger.class) {
         printer = newPrinter;
      }
   }

   public static void warnWithException(Exception e, String message) {
      // Puts the full stack trace after a newline, under a fixed tag.
      log(Log.WARN, "EmulatorUtil", message + "\n" + Log.getStackTraceString(e));
   }
}
