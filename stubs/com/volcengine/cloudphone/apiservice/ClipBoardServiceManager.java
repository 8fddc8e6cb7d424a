// Stand-in for the Volcengine cloud phone SDK (com.volcengine.*), which no registry serves: the streaming host cannot be had.
package com.volcengine.cloudphone.apiservice;

import android.content.ClipData;

/** Clipboard of the cloud phone: text sent to it is recorded, text copied there reaches the listener. */
public class ClipBoardServiceManager {
    private final CommandLog log;
    public ClipBoardListener listener;

    public ClipBoardServiceManager(CommandLog log) {
        this.log = log;
    }

    public void sendClipBoardMessage(ClipData clip) {
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
        log.add("clipboard:" + text);
    }

    public void setBoardSyncClipListener(ClipBoardListener listener) {
        this.listener = listener;
    }

    public interface ClipBoardListener {
        void onClipBoardMessageReceived(ClipData clip);
    }
}
