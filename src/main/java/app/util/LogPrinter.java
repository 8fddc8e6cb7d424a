/*
 * Output target that Logger routes every message through, with a flush hook.
 */
package app.util;

public interface LogPrinter {
   void flush();

   void println(int priority, String tag, String message);
}
