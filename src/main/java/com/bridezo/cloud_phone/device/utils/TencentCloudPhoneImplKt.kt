package com.bridezo.cloud_phone.device.utils

//键码
//返回键
const val KEY_BACK = 158
//Home键
const val KEY_HOME = 172
//菜单键
const val KEY_MENU = 139
