package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.device.data.UploadSuccess

//上传成功
internal val CloudPhoneViewModel.liveDataUploadSuccess by lazy { MutableLiveData<UploadSuccess>() }
