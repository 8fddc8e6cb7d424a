/*
 * Dagger module that supplies, once per activity scope, the view passed to its constructor as the
 * contract's view and the injected MineModel as its model.
 */
package com.bridezo.cloud_phone.mine.mvp.module

import com.bridezo.cloud_phone.mine.mvp.contract.MineContract
import com.bridezo.cloud_phone.mine.mvp.model.MineModel
import com.haife.mcas.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class MineModule(private val view: MineContract.View) {

    @ActivityScope
    @Provides
    fun provideMomentsView(): MineContract.View = view

    @ActivityScope
    @Provides
    fun provideMomentsModel(model: MineModel): MineContract.Model = model
}
