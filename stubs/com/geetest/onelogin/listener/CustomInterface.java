// Stand-in for Geetest OneLogin (com.geetest.onelogin), a one-tap carrier sign-in service that is
// not rebuilt: a click on a view the app adds to the sign-in page.
package com.geetest.onelogin.listener;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
