package com.bridezo.cloud_phone.mvvm.repository

import com.bridezo.cloud_phone.mvvm.service.MineService
import com.king.frame.mvvmframe.data.datasource.DataSource
import com.king.frame.mvvmframe.data.datasource.DefaultDataSource

class MineRepository(private val dataSource: DataSource) : BaseRepository(dataSource) {

    /**
     * Created on first access only; a dataSource that is not a DefaultDataSource throws ClassCastException here.
     */
    val mineService: MineService by lazy { (dataSource as DefaultDataSource).getRetrofitService(MineService::class.java) }


}
