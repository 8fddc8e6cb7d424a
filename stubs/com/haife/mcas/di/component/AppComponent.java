/*
 * Stand-in for the AppComponent of the com.haife.mcas MVP framework (not served): the app-wide
 * objects that the per-screen MVP components (DaggerDeviceComponent, DaggerMineComponent, ...) take
 * from it. The activity and fragment bases hand it to setupActivityComponent/setupFragmentComponent.
 */
package com.haife.mcas.di.component;

import android.app.Application;
import com.google.gson.Gson;
import com.haife.mcas.integration.IRepositoryManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public interface AppComponent {

    Application application();

    IRepositoryManager repositoryManager();

    RxErrorHandler rxErrorHandler();

    Gson gson();
}
