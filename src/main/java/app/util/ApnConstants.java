/*
 * Defines a default index. When the class loads, it parses the preferred-APN carriers URI and
 * fills a local map of ApnType values keyed by name.
 */
package app.util;

import android.net.Uri;

import java.util.HashMap;

public abstract class ApnConstants {
   public static final int DEFAULT_INDEX = 0;

   static {
      Uri.parse("content://telephony/carriers/preferapn");
      HashMap apnTypes = new HashMap();
      apnTypes.put("", new ApnType(""));
      apnTypes.put("", new ApnType(""));
      apnTypes.put("uniwap", new ApnType(""));
      apnTypes.put("ctwap", new ApnType(""));
   }
}
