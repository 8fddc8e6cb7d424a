package com.bridezo.cloud_phone.common.base

/**
 * Called with the new cloud phone version string when it changes.
 */
interface SystemTypeChange {
    /**
     * 类型发生了变化
     * @param system 云手机版本
     */
    fun onChange(system: String)
}
