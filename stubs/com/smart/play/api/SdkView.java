/*
 * Stand-in for the cloud phone SDK's render view com.smart.play.api.SdkView. The real view holds
 * the native video renderers (WebRTC surface and the WebSocket stream's TCP render view), an input
 * field for the local keyboard and a navigation bar; the renderers can't be had here. This one is
 * a FrameLayout with a plain WebRTC render view and TCP render view (the one in use is visible),
 * an EditText for local input and a bottom-bar visibility, and keeps the text listener the SDK
 * sets. Written from the callers (BaseSdk, PlaySdkManager2); only the members they use.
 */
package com.smart.play.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.smart.videorender.TcpVideoRender;
import com.smart.videorender.webrtc.widget.WebRtcViewRender;

public class SdkView extends FrameLayout {

    /** Keys and text of the local input field. */
    public interface EditTextChangeListener {
        void onKeyChange(int key, int type);

        void onTextChange(String text);
    }

    private final WebRtcViewRender webrtcView;
    private final TcpVideoRender tcpView;
    private final EditText inputView;
    private EditTextChangeListener editTextChangeListener;
    private int bottomBarVisibility = View.GONE;
    private int usingSoftDecode = 1;

    public SdkView(Context context) {
        this(context, null);
    }

    public SdkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webrtcView = new WebRtcViewRender(context);
        tcpView = new TcpVideoRender(context);
        inputView = new EditText(context);
        inputView.setVisibility(View.GONE);
        addView(tcpView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(webrtcView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(inputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        webrtcView.setVisibility(View.GONE);
    }

    /** 2 = the WebRTC view shows the stream, any other value the TCP view. */
    public void setUsingSoftDecode(int mode) {
        usingSoftDecode = mode;
        webrtcView.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        tcpView.setVisibility(mode == 2 ? View.GONE : View.VISIBLE);
    }

    /** The view the stream is drawn on now. */
    public View getYsDisplay() {
        return usingSoftDecode == 2 ? webrtcView : tcpView;
    }

    public View getTcpView() {
        return tcpView;
    }

    public EditText getInputView() {
        return inputView;
    }

    public void setEditTextChangeListener(EditTextChangeListener listener) {
        editTextChangeListener = listener;
    }

    public EditTextChangeListener getEditTextChangeListener() {
        return editTextChangeListener;
    }

    /** Shows or hides the bottom bar; returns the width and height left for the stream. */
    public int[] setBottomBarVisibility(int visibility) {
        bottomBarVisibility = visibility;
        return new int[]{getWidth(), getHeight()};
    }

    public int getBottomBarVisibility() {
        return bottomBarVisibility;
    }

    public void releaseRender() {
    }
}
