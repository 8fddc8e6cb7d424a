/*
 * Dagger module that gives the graph the view passed in at construction and binds the injected
 * FoundingModel as the contract's Model, each once per activity scope.
 */
package com.bridezo.cloud_phone.founding.mvp.module

import com.bridezo.cloud_phone.founding.mvp.contract.FoundingContract
import com.bridezo.cloud_phone.founding.mvp.model.FoundingModel
import com.haife.mcas.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class FoundingModule(private val view: FoundingContract.View) {
	@ActivityScope
	@Provides
	fun provideMomentsView(): FoundingContract.View {
		return view
	}

	@ActivityScope
	@Provides
	fun provideMomentsModel(model: FoundingModel): FoundingContract.Model {
		return model
	}
}
