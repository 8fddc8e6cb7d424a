/*
 * Posted by InstanceQueryHandler with 0 when the last pending reply has arrived and 1 when a query
 * result report ends the query; run dispatches back through the handler's static run methods.
 */
package com.smart.sdk;

/**
 * 在主线程上执行查询结果回调：0 为成功，其他为失败。
 */
public final class QueryOutcomeRunnable implements Runnable {
    public final int outcome;
    public final InstanceQueryHandler listener;

    public QueryOutcomeRunnable(InstanceQueryHandler handler, int outcome) {
        this.outcome = outcome;
        this.listener = handler;
    }

    @Override
    public final void run() {
        switch (this.outcome) {
            case 0: {
                InstanceQueryHandler.runSuccess(this.listener);
                return;
            }
            default: {
                InstanceQueryHandler.runFailure(this.listener);
                return;
            }
        }
    }
}
