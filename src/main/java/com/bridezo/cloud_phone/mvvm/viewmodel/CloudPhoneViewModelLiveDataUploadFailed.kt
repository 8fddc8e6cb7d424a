package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.device.data.UploadFailed

//上传失败
internal val CloudPhoneViewModel.liveDataUploadFailed by lazy { MutableLiveData<UploadFailed>() }
