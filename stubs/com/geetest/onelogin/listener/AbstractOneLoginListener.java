// Stand-in for Geetest OneLogin (com.geetest.onelogin), a one-tap carrier sign-in service that is
// not rebuilt: receives the answer of a token request (status 200 with process_id, token and
// authcode, or an error status with msg).
package com.geetest.onelogin.listener;

import org.json.JSONObject;

public abstract class AbstractOneLoginListener {
    public abstract void onResult(JSONObject jsonObject);
}
