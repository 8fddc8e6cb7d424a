package com.bridezo.cloud_phone.common.base

import com.bridezo.cloud_phone.mine.NewGroupPackageData

/**
 * 通用回调集合
 */
interface CommonCallBack : GroupCallback {
    /**
     * 信息回调，如旧密码等等内容
     * @param data
     */
    override fun callback(data: String) {}

    /**
     * 创建分组按钮点击回调
     * @param confirm
     */
    override fun callback(confirm: Boolean) {}

    /**
     * 定时器设置弹窗回调
     * @param hour 时
     */
    override fun callback(hour: Int) {}

    /**
     * 点击空白区域回调
     */
    override fun callback() {}

    /**
     * 套餐选择回调
     * @param checkPackage 选择的套餐信息
     */
    override fun checkCallback(checkPackage: NewGroupPackageData) {}

    /**
     * 套餐行业选择回调
     * @param check 选择的套餐位置
     */
    override fun checkCallback(check: Int) {}
}
