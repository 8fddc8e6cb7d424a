/*
 * Returns a new MutableLiveData<File> on each call, empty until a File is set or posted.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import java.io.File

internal object LiveDataUploadSuccessFactory : () -> MutableLiveData<File> {
    override fun invoke(): MutableLiveData<File> {
        return MutableLiveData()
    }
}
