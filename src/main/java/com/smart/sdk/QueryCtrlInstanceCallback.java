package com.smart.sdk;

/**
 * 主控实例查询回调
 */
public interface QueryCtrlInstanceCallback {

    /**
     * 查询成功回调
     *
     * @param instance 主控实例
     */
    void onQuerySuccess(String instance);

    /**
     * 查询失败
     */
    void onQueryFailed();
}
