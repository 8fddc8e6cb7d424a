/*
 * Stand-in for the Bgs (Baidu ARM-VM) SDK's render view com.baidu.armvm.api.SdkView. The real view
 * renders the cloud phone's WebRTC video through the SDK's native renderer, which can't be had
 * here. This one is a FrameLayout holding a plain dark display view (what getSwDisplay returns,
 * where touches are taken), and it keeps the local input state and the keyboard callback that
 * the SDK sets. Written from the callers in BgsSdk and MultiSdk; only the members they use.
 */
package com.baidu.armvm.api;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SdkView extends FrameLayout {

    /** Keys and text typed into the local input field, which the SDK forwards to the phone. */
    public interface SdkViewCallback {
        void onKeyDown(int keyCode);

        void onTextChanged(String text);
    }

    private final View display;
    private SdkViewCallback sdkViewCallback;
    private boolean localInputActive;

    public SdkView(Context context) {
        this(context, null);
    }

    public SdkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        display = new View(context);
        display.setBackgroundColor(Color.rgb(0x20, 0x20, 0x28));
        addView(display, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The view the video is drawn on. */
    public View getSwDisplay() {
        return display;
    }

    public void setSdkViewCallback(SdkViewCallback callback) {
        sdkViewCallback = callback;
    }

    /** Shows or hides the local input field. */
    public void setLocalInputActive(boolean active) {
        localInputActive = active;
    }

}
