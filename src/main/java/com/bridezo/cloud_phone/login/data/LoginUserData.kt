package com.bridezo.cloud_phone.login.data

data class LoginUserData(
    var token: String,//  token
    var uuid: String,//  ID标识
    var id: Int,
    var phoneNumber: String,//  手机号
    var nickName: String,//  昵称
    var sex: String,// 性别
    var avatar: String,
    var loginIp: String,
    var loginDate: String,
    var password: String? = null,
    var isMic: String,// 是否开启麦克风
    var isCamera: String,// 是否开启摄像头
    var isVoice: String,// 是否开启声音
    var isFull: String,// 是否全屏显示
    var authorizeCount:Int?=1,//剩余授权数量
    var isRegister:Int?=1,//是否注册
)
