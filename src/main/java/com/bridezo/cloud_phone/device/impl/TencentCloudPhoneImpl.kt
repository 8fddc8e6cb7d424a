package com.bridezo.cloud_phone.device.impl

// 腾讯云实例
class TencentCloudPhoneImpl
