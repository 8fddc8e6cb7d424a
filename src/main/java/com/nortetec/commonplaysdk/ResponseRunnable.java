/*
 * Carries one response's code and body, plus the preview and id from its ResponseCallback, until
 * run passes all four to BgsPreview.handleResponse.
 */
package com.nortetec.commonplaysdk;

/** 转交 response 处理的任务 */
class ResponseRunnable implements Runnable {
        final ResponseCallback callback;
        final int code;
        final String body;

        public ResponseRunnable(ResponseCallback callback,int code,String body) {
            this.callback = callback;
            this.code = code;
            this.body = body;
        }

        @Override
        public void run() {
            BgsPreview.handleResponse(callback.preview,callback.id,code,body);
        }
    }
