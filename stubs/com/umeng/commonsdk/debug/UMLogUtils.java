// Stand-in for Umeng common SDK's debug helper (com.umeng.commonsdk.debug), a service that is not
// rebuilt: the text of a link for the log, "" for none.
package com.umeng.commonsdk.debug;

public final class UMLogUtils {
    private UMLogUtils() {
    }

    public static String makeUrl(String url) {
        return url == null ? "" : url;
    }
}
