// Stand-in for Geetest OneLogin (com.geetest.onelogin), a one-tap carrier sign-in service that is
// not rebuilt: the handle the SDK gives the app's auth listener.
package com.geetest.onelogin.listener;

public interface OneLoginAuthCallback {
}
