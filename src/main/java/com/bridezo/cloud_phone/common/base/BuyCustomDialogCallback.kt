package com.bridezo.cloud_phone.common.base

import com.bridezo.cloud_phone.device.data.DevicePackage
import com.bridezo.cloud_phone.mine.Coupon

/**
 * 购买套餐弹窗回调
 */
interface BuyCustomDialogCallback {

    /**
     * 显示详情信息
     * @param devicePackage 显示套餐信息
     * @param count 购买数量
     * @param total 按时间价格
     * @param coupon 优惠券信息
     */
    fun showDetailPopup(devicePackage: DevicePackage,count: Int,total: Double,coupon: Coupon?) {}

    /**
     * 获取可用优惠券
     * @param devicePackage 选择的套餐信息
     */
    fun requestCoupon(devicePackage: DevicePackage){}

    /**
     * 选择优惠券
     * @param packageId 套餐id
     * @param couponId 券id
     * @param couponIds 可选券id
     * @param packagePrice 单套餐的价格(单位：分)
     * @param needShowDialog 是否显示弹窗
     */
    fun chooseCoupon(packageId: Long, couponId: Long, couponIds: ArrayList<Long>, packagePrice: Double, needShowDialog: Boolean){}


    /**
     * 切换行业
     * @param vipCode 切换的行业code
     */
    fun switchPackage(vipCode: String)

    /**
     * 切换游戏
     * @param packageName 切换游戏的名字
     */
    fun switchGame(packageName: String)

    /**
     * 切换数量
     * @param vipCode 切换的行业code
     */
    fun addPoint(vipCode: String)

    /**
     * 获取可用优惠券
     * @param packageId 套餐id
     */
    fun requestCoupon(packageId: Long){}

    /**
     * 买买买
     */
    fun buy(packageId: Long, totalAmount: Double, count: Int, payType: Int)
}
