package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.device.data.UploadProgress

//上传进度
internal val CloudPhoneViewModel.liveDataUploadProgress by lazy { MutableLiveData<UploadProgress>() }
