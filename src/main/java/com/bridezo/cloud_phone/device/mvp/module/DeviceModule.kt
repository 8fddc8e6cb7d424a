/*
 * Hands Dagger the device screen's View from the constructor and its Model from an injected
 * DeviceModel, with one instance of each per activity scope.
 */
package com.bridezo.cloud_phone.device.mvp.module

import com.bridezo.cloud_phone.device.mvp.contract.DeviceContract
import com.bridezo.cloud_phone.device.mvp.model.DeviceModel
import com.haife.mcas.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
//构建DeviceModule时,将View的实现类传进来,这样就可以提供View的依赖
class DeviceModule (private val view: DeviceContract.View){
    @ActivityScope
    @Provides
    fun provideMomentsView(): DeviceContract.View{
        return view
    }

    @ActivityScope
    @Provides
    fun provideMomentsModel(model : DeviceModel): DeviceContract.Model {
        return model
    }
}
