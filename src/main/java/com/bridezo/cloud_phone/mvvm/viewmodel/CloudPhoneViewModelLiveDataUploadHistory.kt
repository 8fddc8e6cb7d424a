package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.device.data.UploadHistoryResponse

//上传历史
internal val CloudPhoneViewModel.liveDataUploadHistory by lazy { MutableLiveData<UploadHistoryResponse>() }
