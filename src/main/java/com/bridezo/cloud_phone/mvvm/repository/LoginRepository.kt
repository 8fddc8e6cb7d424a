package com.bridezo.cloud_phone.mvvm.repository

import com.bridezo.cloud_phone.mvvm.service.LoginService
import com.king.frame.mvvmframe.data.datasource.DataSource
import com.king.frame.mvvmframe.data.datasource.DefaultDataSource

class LoginRepository(private val dataSource: DataSource) : BaseRepository(dataSource) {

    /**
     * Created on first access only; a dataSource that is not a DefaultDataSource throws ClassCastException here.
     */
    val loginService: LoginService by lazy { (dataSource as DefaultDataSource).getRetrofitService(LoginService::class.java) }
}
