/*
 * Gathers query replies for a PhoneCtrlSdkManager and ends each query once. onInstanceInfo appends
 * a reply to the manager's shared list and lowers its pending counter. The call that reaches zero
 * clears the querying flag and posts outcome 0 to the main thread. onQueryResult schedules a
 * reconnect on failure and, while a query is running, ends it with outcome 1. The posted runnable
 * calls back through runSuccess or runFailure.
 */
package com.smart.sdk;

/**
 * 实例查询结果处理器，汇总各连接的查询结果并在主线程回调。
 */
class InstanceQueryHandler extends InstanceQueryListener {
    final PhoneCtrlSdkManager manager;

    public InstanceQueryHandler(PhoneCtrlSdkManager manager) {
        super();
        this.manager = manager;
    }

    public static void runSuccess(InstanceQueryHandler handler) {
        handler.notifySuccess();
    }

    public static void runFailure(InstanceQueryHandler handler) {
        handler.notifyFailure();
    }

    private void notifySuccess() {
        PhoneCtrlSdkManager.getQueryCallback(this.manager).onQuerySuccess(PhoneCtrlSdkManager.getQueryResultJson(this.manager));
    }

    private void notifyFailure() {
        PhoneCtrlSdkManager.getQueryCallback(this.manager).onQueryFailed();
    }

    @Override
    public void onInstanceInfo(String result) {
        PhoneCtrlSdkManager.getQueryResults(this.manager).add(result);
        if(PhoneCtrlSdkManager.getPendingQueries(this.manager).decrementAndGet() == 0) {
            PhoneCtrlSdkManager.getQuerying(this.manager).set(false);
            if(PhoneCtrlSdkManager.getQueryCallback(this.manager) != null) {
                PhoneCtrlSdkManager.getMainHandler(this.manager).post(new QueryOutcomeRunnable(this, 0));
            }
        }
    }

    @Override
    public void onQueryResult(boolean isSuccess, String serverAddr) {
        if(!isSuccess) {
            PhoneCtrlSdkManager.scheduleReconnect(this.manager, serverAddr);
        }

        // Checked regardless of isSuccess, so any report that arrives during a query ends it as
        // failed.
        if(PhoneCtrlSdkManager.getQuerying(this.manager).get()) {
            PhoneCtrlSdkManager.getQuerying(this.manager).set(false);
            if(PhoneCtrlSdkManager.getQueryCallback(this.manager) != null) {
                PhoneCtrlSdkManager.getMainHandler(this.manager).post(new QueryOutcomeRunnable(this, 1));
            }
        }
    }
}
