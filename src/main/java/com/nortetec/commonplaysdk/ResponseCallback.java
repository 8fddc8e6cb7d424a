/*
 * Receives an HTTP response and packages the code and body, together with the stored preview and
 * id, into a ResponseRunnable handed to BgsPreview.dispatch.
 */
package com.nortetec.commonplaysdk;

/** response回调 */
class ResponseCallback implements SWHttp.OnResponseListener {
    final BgsPreview preview;
    final int id;

    public ResponseCallback(BgsPreview preview,int id) {
        super();
        this.preview = preview;
        this.id = id;
    }

    @Override
    public void onResponse(int code, String body) {
        BgsPreview.dispatch(preview,new ResponseRunnable(this,code,body));
    }
}
