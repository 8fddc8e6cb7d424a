package com.bridezo.cloud_phone.mvvm.repository

import com.bridezo.cloud_phone.mvvm.service.MainService
import com.king.frame.mvvmframe.data.datasource.a_2
import com.king.frame.mvvmframe.data.datasource.d_2

class MainRepository(private val dataSource: a_2) : BaseRepository(dataSource) {

    /**
     * Created on first access only; a dataSource that is not a d_2 throws ClassCastException here.
     */
    val mainService: MainService by lazy { (dataSource as d_2).a(MainService::class.java) }
}
