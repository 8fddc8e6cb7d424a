// Stand-in for Geetest OneLogin (com.geetest.onelogin), a one-tap carrier sign-in service that is
// not rebuilt: the app's listener for the sign-in page's auth step.
package com.geetest.onelogin.listener;

import android.content.Context;

public interface OneLoginAuthListener {
    void onOLAuthListener(Context context, OneLoginAuthCallback callback);
}
