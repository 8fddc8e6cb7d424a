/*
 * Reads Android system properties by calling SystemProperties.get(String, String) through
 * reflection. The method is looked up once when the class loads.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

public abstract class PropertyUtils {
   public static final Class systemPropertiesClass;
   public static final Method getMethod;

   static {
      Class propertiesClass = null;
      Method method = null;

      // Any lookup failure is logged and leaves both fields null, after which getProperty always
      // returns its default.
      try {
         propertiesClass = Class.forName("android.os.SystemProperties");
         method = propertiesClass.getDeclaredMethod("get", String.class, String.class);
      } catch (Throwable e) {
         Logger.log(Log.WARN, "PropertyUtils", Log.getStackTraceString(e));
      }

      systemPropertiesClass = propertiesClass;
      getMethod = method;
   }

   public static String getProperty(String key, String defaultValue) {
      String result = defaultValue;
      // A null or empty key returns defaultValue without a lookup.
      if(!TextUtils.isEmpty(key)) {
         Class propertiesClass = systemPropertiesClass;
         if(propertiesClass != null) {
            Method method = getMethod;
            if(method != null) {
               try {
                  // get is static, so the receiver argument is ignored; a throw from invoke is
                  // logged and the default is returned.
                  result = (String)method.invoke(propertiesClass, key, defaultValue);
               } catch (Throwable e) {
                  Logger.log(Log.WARN, "PropertyUtils", Log.getStackTraceString(e));
                  result = defaultValue;
               }
            }
         }
      }

      return result;
   }
}
