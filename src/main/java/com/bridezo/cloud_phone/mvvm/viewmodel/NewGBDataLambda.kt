/*
 * A suspend function object bound to a MineViewModel that loads GB data into newGBDataLiveData.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

//region 个人中心 - GBData requestNewGBData

class NewGBDataLambda(
    private val viewModel: MineViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        with(viewModel) {

            mineRepository.commonService.requestNewGBData().let {
                // On failure nothing is set; a success with null data passes null on.
                if (it.isSuccess) newGBDataLiveData.setValue(it.data)
            }

        //endregion
        }
    }
}
