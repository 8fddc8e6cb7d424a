package com.bridezo.cloud_phone.mvvm.repository

import com.bridezo.cloud_phone.mvvm.service.CloudPhoneService
import com.king.frame.mvvmframe.data.datasource.a_2
import com.king.frame.mvvmframe.data.datasource.d_2

class CloudPhoneRepository(private val dataSource: a_2) : BaseRepository(dataSource) {

    /**
     * Lazy like commonService, and built from the same dataSource; the d_2 cast fails on first
     * read otherwise.
     */
    val cloudPhoneService: CloudPhoneService by lazy { (dataSource as d_2).a(CloudPhoneService::class.java) }
}
