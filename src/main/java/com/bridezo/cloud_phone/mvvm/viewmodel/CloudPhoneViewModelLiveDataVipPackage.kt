package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.device.data.NewDevicePackageRes
import java.util.ArrayList

//套餐列表
internal val CloudPhoneViewModel.liveDataVipPackage by lazy { MutableLiveData<ArrayList<NewDevicePackageRes>>() }
