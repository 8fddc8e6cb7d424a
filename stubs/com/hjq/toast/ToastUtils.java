// Stand-in for Toaster's older name (com.hjq.toast.ToastUtils), a toast library not served here:
// shows a text as a system toast, from any thread, with the application's context.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {
    private static Application application;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    private static Application app() {
        // Before init, the application that blankj's Utils finds on its own.
        return application != null ? application : com.blankj.utilcode.util.Utils.getApp();
    }

    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Runnable show = () -> Toast.makeText(app(), text,
                text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }

    public static void show(int id) {
        show(app().getText(id));
    }

    public static void show(Object object) {
        show(object != null ? object.toString() : "null");
    }
}
