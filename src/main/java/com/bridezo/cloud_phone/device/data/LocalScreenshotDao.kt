package com.bridezo.cloud_phone.device.data

/**
 * 本地截图记录的 DAO 接口。
 *
 * 提供对截图记录的常用操作：
 * - 根据实例代码查询与批量查询
 * - 插入或替换记录、更新记录
 * - 删除指定实例的记录
 */
interface LocalScreenshotDao {
    /**
     * 根据实例代码查询单条截图记录。
     *
     * @param instanceCode 实例代码
     * @return 对应的 LocalScreenshot
     */
    suspend fun queryByInstanceCode(instanceCode: String): LocalScreenshot?

    /**
     * 根据实例代码批量查询截图记录列表。
     *
     * @param codes 实例代码列表
     * @return 匹配的 LocalScreenshot 列表
     */
    suspend fun queryByInstanceCodes(codes: List<String>): List<LocalScreenshot>

    /**
     * 插入或替换一条截图记录。
     *
     * @param screenshot 要插入或替换的记录
     */
    suspend fun insertOrReplace(screenshot: LocalScreenshot)

    /**
     * 更新一条截图记录。
     *
     * @param screenshot 要更新的记录
     */
    suspend fun update(screenshot: LocalScreenshot)

    /**
     * 根据实例代码删除对应的截图记录。
     *
     * @param instanceCode 实例代码
     */
    suspend fun deleteByInstanceCode(instanceCode: String)
}
