// Stand-in for MVVMFrame's BaseViewModel (com.king.frame.mvvmframe, library not served here):
// a ViewModel that tells its screen to show or hide the loading indicator.
package com.king.frame.mvvmframe.base;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

public class BaseViewModel extends ViewModel {

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    @Inject
    public BaseViewModel() {
    }

    /** true while the screen should show its loading indicator; BaseActivity and BaseFragment observe it. */
    public LiveData<Boolean> getLoadingLiveData() {
        return loading;
    }

    public void showLoading() {
        setLoading(true);
    }

    public void hideLoading() {
        setLoading(false);
    }

    private void setLoading(boolean show) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loading.setValue(show);
        } else {
            loading.postValue(show);
        }
    }
}
