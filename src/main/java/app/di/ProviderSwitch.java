/*
 * Maps a small integer id to one view-model constructor, so the view-model component can hold one
 * instance of this class per view model. get() takes the Application from the app component's
 * context module. Ids that need a repository wrap the app component's id-5 DataSource in a freshly
 * made repository, so view models differ in their repositories but share the DataSource beneath
 * them.
 */
package app.di;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import com.bridezo.cloud_phone.common.base.MineBaseViewModel;
import com.bridezo.cloud_phone.mvvm.repository.CloudPhoneRepository_Factory;
import com.bridezo.cloud_phone.mvvm.repository.LoginRepository;
import com.bridezo.cloud_phone.mvvm.repository.MainRepository_Factory;
import com.bridezo.cloud_phone.mvvm.repository.MineRepository_Factory;
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel_Factory;
import com.bridezo.cloud_phone.mvvm.viewmodel.DeviceManageViewModel;
import com.bridezo.cloud_phone.mvvm.viewmodel.LoginViewModel_Factory;
import com.bridezo.cloud_phone.mvvm.viewmodel.MainViewModel_Factory;
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel_Factory;
import com.king.frame.mvvmframe.base.BaseAndroidViewModel;
import com.king.frame.mvvmframe.base.BaseViewModel;
import com.king.frame.mvvmframe.data.datasource.DataSource;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

import javax.inject.Provider;

/**
 * The view-model component's provider: the id picks the view model, in the order of
 * ProviderHolder's fields. Every get() builds a new view model (and repository) from the singletons
 * of the app component.
 */
public final class ProviderSwitch implements Provider<ViewModel> {
    /**
     * Supplies the context module for the Application and provider5 for the DataSource.
     */
    private final AppComponent appComponent;
    /**
     * Valid ids are 0 to 7. An unknown id is accepted here and fails only later, on get(), with an
     * AssertionError.
     */
    private final int id;

    public ProviderSwitch(AppComponent appComponent, int id) {
        this.appComponent = appComponent;
        this.id = id;
    }

    @Override
    public ViewModel get() {
        // This runs before the switch, so it is resolved even for id 1, whose BaseViewModel takes
        // no Application.
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.module);
        switch (id) {
            case 0:
                return new BaseAndroidViewModel(application);
            case 1:
                return new BaseViewModel();
            case 2:
                // Ids 2 and 7 both get a new CloudPhoneRepository over the same DataSource: id 2
                // feeds it to CloudPhoneViewModel, id 7 to DeviceManageViewModel.
                return CloudPhoneViewModel_Factory.newInstance(CloudPhoneRepository_Factory.newInstance(dataSource()), application);
            case 3:
                return LoginViewModel_Factory.newInstance(new LoginRepository(dataSource()), application);
            case 4:
                return MainViewModel_Factory.newInstance(MainRepository_Factory.newInstance(dataSource()), application);
            case 5:
                return new MineBaseViewModel(application);
            case 6:
                return MineViewModel_Factory.newInstance(MineRepository_Factory.newInstance(dataSource()), application);
            case 7:
                return new DeviceManageViewModel(CloudPhoneRepository_Factory.newInstance(dataSource()), application);
            default:
                throw new AssertionError(id);
        }
    }

    /**
     * The cast is needed because the app component's providers are typed Object. Through
     * IndexedItemSource, id 5 is a DefaultDataSource built over the id-4 Retrofit.
     */
    private DataSource dataSource() {
        return (DataSource) appComponent.provider5.get();
    }
}
