package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.device.data.UpgradePackages
import java.util.ArrayList

//套餐列表
internal val CloudPhoneViewModel.liveDataUpgradePackage by lazy { MutableLiveData<ArrayList<UpgradePackages>>() }
