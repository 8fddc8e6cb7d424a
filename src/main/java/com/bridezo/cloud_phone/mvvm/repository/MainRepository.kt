package com.bridezo.cloud_phone.mvvm.repository

import com.bridezo.cloud_phone.mvvm.service.MainService
import com.king.frame.mvvmframe.data.datasource.DataSource
import com.king.frame.mvvmframe.data.datasource.DefaultDataSource

class MainRepository(private val dataSource: DataSource) : BaseRepository(dataSource) {

    /**
     * Created on first access only; a dataSource that is not a DefaultDataSource throws ClassCastException here.
     */
    val mainService: MainService by lazy { (dataSource as DefaultDataSource).getRetrofitService(MainService::class.java) }
}
