package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.device.data.UploadStart

//上传开始
internal val CloudPhoneViewModel.liveDataUploadStart by lazy { MutableLiveData<UploadStart>() }
