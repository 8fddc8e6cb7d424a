@file:JvmName("TencentCloudPhoneImplKt")

package com.bridezo.cloud_phone.device.impl

// 返回键
const val KEY_BACK = 158

// 菜单键
const val KEY_MENU = 139

// 主页键
const val KEY_HOME = 172
