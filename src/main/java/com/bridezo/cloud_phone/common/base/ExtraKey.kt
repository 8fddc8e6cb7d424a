package com.bridezo.cloud_phone.common.base

/**
 * Each page key's value equals its own name, so keys stay distinct as long as the names do.
 */
const val EXTRA_KEY_FRAGMENT = "EXTRA_KEY_FRAGMENT"
/**
 * Refresh intervals in ascending order: 2000, 3000, then 5000.
 */
const val REFRESH_FAST_REQ = 2000L
const val REFRESH_MIDDLE_REQ = 3000L
const val REFRESH_SLOW_REQ = 5000L

//登陆页
const val ACTIVATION_CODE_MAIN = "ACTIVATION_CODE_MAIN"
//套餐页
const val BUY_DEVICE_MAIN = "BUY_DEVICE_MAIN"
//首页
const val EM_POWER_MAIN = "EM_POWER_MAIN"
//推广页
const val PROMOTION_MAIN = "PROMOTION_MAIN"

//双十一详情页面
const val DOUBLE_ELEVEN = "DOUBLE_ELEVEN"
const val MINE_INFO = "MINE_INFO" //用户信息
const val MINE_SETTING = "MINE_SETTING" //设置
const val MESSAGE_CENTER = "MESSAGE_CENTER" //消息中心
const val RENEW_CLOUD_PHONE = "RENEW_CLOUD_PHONE" //云手机续费
const val UP_GRADATION = "UP_GRADATION" //升级
const val PAY_RESULT = "PAY_RESULT" //支付结果
const val FLASH_SALE = "FLASH_SALE" //秒杀
const val NPE_CASH_DESK = "NPE_CASH_DESK" //收银台
const val PHONE_SETTING = "PHONE_SETTING" //云手机管理
const val MANAGE_GROUP = "MANAGE_GROUP" //分组管理
const val NEW_PERSON_EXPERIENCE = "NEW_PERSON_EXPERIENCE" //新人体验
// start Mine section
const val MINE_COUPON = "MINE_COUPON" //优惠券
const val ACTIVATION_CODE_RENEW = "ACTIVATION_CODE_RENEW" //云手机续费激活
const val PROXY_CENTER = "PROXY_CENTER" //代理体系
const val INVITE_FRIEND = "INVITE_FRIEND" //邀请朋友
const val FREE_PLAY = "FREE_PLAY" //免费玩
// end Mine section
const val BUY_RECORD = "BUY_RECORD" //购買記錄
const val DEVICE_TRANSFER = "DEVICE_TRANSFER" //設備過戶
const val DEVICE_PROXY = "DEVICE_PROXY" //設備代理
const val EXCHANGE_REWARDS = "EXCHANGE_REWARDS" //收益兌換
const val TIME_LIMIT_RENEW = "TIME_LIMIT_RENEW" //限时续费

const val BATCH_OPERATION = "BATCH_OPERATION" //批量操作
const val BATCH_CONTINUATION = "BATCH_CONTINUATION" //批量续费
const val BATCH_UP_GRADATION = "BATCH_UP_GRADATION" //批量升级

//选择云手机页
const val CHOOSE_DEVICE = "CHOOSE_DEVICE"

// 客服中心
const val SEARCH_FOUNDING = "SEARCH_FOUNDING"

// 组合购买
const val MULTI_GROUP_BUYING = "MULTI_GROUP_BUYING"

// 拼团
const val GROUP_BUYING = "GROUP_BUYING"

// 选券
const val SELECT_COUPON = "SELECT_COUPON"

// 选择套餐模型信息
const val CHOOSE_PACKAGE_TYPE = "CHOOSE_PACKAGE_TYPE"
