// Stand-in for Umeng analytics (com.umeng.analytics), a tracking service that is not rebuilt:
// events are written to the log only.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.d("MobclickAgent", "event " + eventId + " " + map);
    }
}
