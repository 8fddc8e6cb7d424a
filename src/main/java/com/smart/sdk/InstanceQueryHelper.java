package com.smart.sdk;

/**
 * 实例信息查询辅助类
 */
public abstract class InstanceQueryHelper {
	/**
	 * 实例查询入口，当前为空实现。
	 *
	 * @param callback
	 *            	查询结束回调
	 */
	public static void query(QueryCtrlInstanceCallback callback) {

	}
}
