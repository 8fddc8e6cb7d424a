package com.bridezo.cloud_phone.mvvm.repository

import com.bridezo.cloud_phone.mvvm.service.CommonService
import com.king.frame.mvvmframe.data.datasource.a_2
import com.king.frame.mvvmframe.data.datasource.d_2

abstract class BaseRepository(private val dataSource: a_2) {

    /**
     * Built once on first read and reused; the cast throws unless dataSource is a d_2.
     */
    val commonService: CommonService by lazy { (dataSource as d_2).a(CommonService::class.java) }
}
