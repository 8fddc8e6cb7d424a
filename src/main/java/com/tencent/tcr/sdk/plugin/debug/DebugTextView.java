package com.tencent.tcr.sdk.plugin.debug;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

/** One panel of the debug overlay: small light text on a dark translucent ground, readable over the video. */
public class DebugTextView extends TextView {
    public DebugTextView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.argb(140, 0, 0, 0));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    }
}
