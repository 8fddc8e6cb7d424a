package com.bridezo.cloud_phone.mvvm.repository

import com.bridezo.cloud_phone.mvvm.service.CommonService
import com.king.frame.mvvmframe.data.datasource.DataSource
import com.king.frame.mvvmframe.data.datasource.DefaultDataSource

abstract class BaseRepository(private val dataSource: DataSource) {

    /**
     * Built once on first read and reused; the cast throws unless dataSource is a DefaultDataSource.
     */
    val commonService: CommonService by lazy { (dataSource as DefaultDataSource).getRetrofitService(CommonService::class.java) }
}
