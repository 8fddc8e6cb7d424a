// Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler), an Rx error-handling library not served
// here: the app's handler for errors that reach an ErrorHandleSubscriber.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    ResponseErrorListener EMPTY = (context, t) -> { };

    void handleResponseError(Context context, Throwable t);
}
