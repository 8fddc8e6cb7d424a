/*
 * Dagger component for UpdateVersionActivity that needs a MainModule and the app's AppComponent;
 * ActivityScope ties its scoped bindings to one component instance.
 */
package com.bridezo.cloud_phone.common.mvp.component

import com.bridezo.cloud_phone.common.mvp.module.MainModule
import com.bridezo.cloud_phone.common.ui.activity.UpdateVersionActivity
import com.haife.mcas.di.component.AppComponent
import com.haife.mcas.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [MainModule::class], dependencies = [AppComponent::class])
interface MainComponent {

    fun inject(activity: UpdateVersionActivity)
}
