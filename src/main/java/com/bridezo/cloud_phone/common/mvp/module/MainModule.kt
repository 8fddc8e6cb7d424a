/*
 * Dagger module that returns the view passed to its constructor as MainContract.View and binds an
 * injected MainModel as MainContract.Model, both under ActivityScope.
 */
package com.bridezo.cloud_phone.common.mvp.module

import com.bridezo.cloud_phone.common.mvp.contract.MainContract
import com.bridezo.cloud_phone.common.mvp.model.MainModel
import com.haife.mcas.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class MainModule(private val view: MainContract.View) {

    @ActivityScope
    @Provides
    fun provideMainView(): MainContract.View = view

    @ActivityScope
    @Provides
    fun provideMainModel(model: MainModel): MainContract.Model = model

}
