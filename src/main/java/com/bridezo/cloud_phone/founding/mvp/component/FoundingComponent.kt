/*
 * Dagger component that builds the founding screens' objects, taking app-wide bindings from
 * AppComponent and its own from FoundingModule. It fills @Inject fields on four founding
 * fragments, one inject overload per fragment type, and each fragment must call its overload
 * before touching those fields.
 */
package com.bridezo.cloud_phone.founding.mvp.component

import com.bridezo.cloud_phone.founding.mvp.module.FoundingModule
import com.bridezo.cloud_phone.founding.ui.fragment.FoundingChildFragment
import com.bridezo.cloud_phone.founding.ui.fragment.FoundingDetailFragment
import com.bridezo.cloud_phone.founding.ui.fragment.FoundingFragment
import com.bridezo.cloud_phone.founding.ui.fragment.FoundingSearchFragment
import com.haife.mcas.di.component.AppComponent
import com.haife.mcas.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [FoundingModule::class], dependencies = [AppComponent::class])
interface FoundingComponent {

    fun inject(fragment: FoundingFragment)
    fun inject(fragment: FoundingChildFragment)
    fun inject(fragment: FoundingDetailFragment)
    fun inject(fragment: FoundingSearchFragment)
}
