/*
 * A suspend function object that loads the GB record list and posts a list to newGBRecordLiveData
 * whenever the request returns.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

//region 个人中心 - GBRecord requestNewGBRecord

class NewGBRecordLambda(
    private val viewModel: MineViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        with(viewModel) {

            mineRepository.mineService.requestNewGBRecord().let {
                // Both null data and a failed request become an empty list, so observers never
                // receive null.
                if (it.isSuccess) newGBRecordLiveData.setValue(it.data ?: arrayListOf())
                else newGBRecordLiveData.setValue(arrayListOf())
            }

        //endregion
        }
    }
}
