package com.bridezo.cloud_phone.login.data

data class ThirdLoginBody(
    var unionId:String,//	唯一标识
    var avatar:String,//	用户头像
    var nickName:String,//	昵称
)
