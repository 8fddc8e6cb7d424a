package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

//上传apk
internal val CloudPhoneViewModel.liveDataUploadApk by lazy { MutableLiveData<Boolean>() }
