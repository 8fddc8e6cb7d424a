package com.tencent.tcr.sdk.hide;

import com.tencent.tcr.sdk.api.TcrSession;

/** The session as the SDK itself drives it (TcrSessionImpl; the input listeners hold it by this): also started from a server session got elsewhere. */
public interface RemoteSession extends TcrSession {
    /** Starts the stream with the server's Base64 session (its answer SDP); false when it can't. */
    boolean start(String serverSession);
}
