/*
 * Hands an IOException to the notifyFailure method of a progress response source or a progress
 * request body when run, so that a failure can be queued as a Runnable and delivered later.
 */
package com.king.retrofit.retrofithelper.body;

import java.io.IOException;

// A runnable that notifies a progress request or response body of a failure.
public final class FailureNotifier implements Runnable {

    public final int kind;
    public final Object target;
    public final IOException error;

    public FailureNotifier(Object target, IOException error, int kind) {
        this.kind = kind;
        this.target = target;
        this.error = error;
    }

    @Override
    public void run() {
        // A kind of 0 treats the target as a ProgressResponseBody.ProgressSource, and any other
        // value treats it as a ProgressRequestBody. A target of the wrong type fails the cast when
        // run.
        switch (kind) {
            case 0:
                ProgressResponseBody.ProgressSource.notifyFailure((ProgressResponseBody.ProgressSource) target, error);
            break;
            default:
                ProgressRequestBody.notifyFailure((ProgressRequestBody) target, error);
        }
    }

}
