// Stand-in for MVVMFrame's BaseAndroidViewModel (com.king.frame.mvvmframe, library not served here):
// a BaseViewModel that holds the Application.
package com.king.frame.mvvmframe.base;

import android.app.Application;

import javax.inject.Inject;

public class BaseAndroidViewModel extends BaseViewModel {

    private final Application application;

    @Inject
    public BaseAndroidViewModel(Application application) {
        this.application = application;
    }

    @SuppressWarnings("unchecked")
    public <T extends Application> T getApplication() {
        return (T) application;
    }
}
