/*
 * Activity that takes all its behaviour from WXCallbackActivity.
 */
package com.bridezo.cloud_phone.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity()
