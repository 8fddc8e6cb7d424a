// Stand-in for XPopup's helpers (com.lxj.xpopup.util), a library not served here: a runs the task
// it is given on the main thread (at once when already there, else posted to it).
package com.lxj.xpopup.util;

import android.os.Handler;
import android.os.Looper;

public final class XPopupUtils {
    private XPopupUtils() {
    }

    public static void a(Runnable task) {
        if (task == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
