// Stand-in for Toaster (com.hjq.toast.Toaster), a toast library not served here: the newer name
// of ToastUtils, which does the work.
package com.hjq.toast;

import android.app.Application;

public final class Toaster {
    private Toaster() {
    }

    public static void init(Application application) {
        ToastUtils.init(application);
    }

    public static void show(CharSequence text) {
        ToastUtils.show(text);
    }

    public static void show(int id) {
        ToastUtils.show(id);
    }

    public static void show(Object object) {
        ToastUtils.show(object);
    }
}
