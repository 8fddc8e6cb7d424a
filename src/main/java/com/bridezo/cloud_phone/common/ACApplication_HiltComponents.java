/*
 * Sets up the Hilt component tree for ACApplication: SingletonC is the @Singleton root, with
 * nested subcomponents for retained activity state, activities, fragments, views, view models and
 * services. Each child is attached by a small module that names it in its subcomponents attribute
 * and uses @Binds to expose its Builder as the matching Hilt builder type. The parent then
 * implements the builder entry point that Hilt's runtime managers call to create that child, so a
 * child can only be built after its parent exists. Bindings flow downward: whatever SingletonC
 * installs is visible in every descendant, and a child's bindings never reach its parent.
 */
package com.bridezo.cloud_phone.common;

import com.bridezo.cloud_phone.common.base.MineBaseViewModel_HiltModules;
import com.bridezo.cloud_phone.common.ui.activity.MainActivity_GeneratedInjector;
import com.bridezo.cloud_phone.common.ui.activity.SplashActivity_GeneratedInjector;
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity_GeneratedInjector;
import com.bridezo.cloud_phone.common.ui.fragment.PrivacyPolicyFragment_GeneratedInjector;
import com.bridezo.cloud_phone.common.ui.fragment.SplashFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.activity.CloudPhoneControlActivity_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.activity.TransferListAct_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.activity.UploadFileActivity_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.BatchOperationFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.BatchRenewFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.BuyCustomPackageFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.CashDeskFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.CloudPhoneFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.CloudPhonePlayFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.FiveGridFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.GroupInstanceMoveFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.LocalAppFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.LocalFileFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.LocalFileRootFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.ManageGroupFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.NewBuyDeviceDetailFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.NewBuyDeviceMainFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.NewPersonExperienceFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.PayResultFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.RenewDeviceMainFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.StandardPackageFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.UpGradationChildFragment_GeneratedInjector;
import com.bridezo.cloud_phone.device.ui.fragment.UpGradationMainFragment_GeneratedInjector;
import com.bridezo.cloud_phone.founding.ui.FoundingChildFragment_GeneratedInjector;
import com.bridezo.cloud_phone.founding.ui.FoundingFragment_GeneratedInjector;
import com.bridezo.cloud_phone.login.ui.activity.LoginActivity_GeneratedInjector;
import com.bridezo.cloud_phone.login.ui.fragment.BindMobileFragment_GeneratedInjector;
import com.bridezo.cloud_phone.login.ui.fragment.FindPasswordFragment_GeneratedInjector;
import com.bridezo.cloud_phone.login.ui.fragment.LoginFragment_GeneratedInjector;
import com.bridezo.cloud_phone.login.ui.fragment.NotLoginFragment_GeneratedInjector;
import com.bridezo.cloud_phone.login.ui.fragment.SetPasswordFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.activity.MineActivity_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.AboutUsFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.AccountManageFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.ActivationCodeAddFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.ActivationCodeAddedFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.ActivationCodeMainFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.ActivationResultFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.AddAccountFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.BuyRecordFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.ChooseCloudPhoneFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.ChooseRenewDeviceFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.ChooseTransferDeviceFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.CloudPhoneSettingFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.DeviceProxyFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.DeviceTransferFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerDeviceFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerMainFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerManageChildFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerManageFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerRecordFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.ExchangeRewardsFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.InviteFriendFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.LoginDeviceManageFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.ManageProxyFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.MessageCenterFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.MineCouponChildFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.MineCouponFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.MineFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.MineInfoFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.MineSettingFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.PromotionCenterFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.PromotionHandbookFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.PromotionNoticeFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.PromotionRegisterUserFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.PromotionRuleFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.ProxyCenterFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.TransferResultFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.UpdateNickNameFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.UpdatePasswordFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mine.ui.fragment.WithdrawalFragment_GeneratedInjector;
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel_HiltModules;
import com.bridezo.cloud_phone.mvvm.viewmodel.LoginViewModel_HiltModules;
import com.bridezo.cloud_phone.mvvm.viewmodel.MainViewModel_HiltModules;
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel_HiltModules;
import com.king.frame.mvvmframe.base.BaseAndroidViewModel_HiltModules;
import com.king.frame.mvvmframe.base.BaseViewModel_HiltModules;
import com.king.frame.mvvmframe.di.module.ConfigModule;
import com.king.frame.mvvmframe.di.module.DataSourceModule;
import com.king.frame.mvvmframe.di.module.HttpModule;
import com.king.frame.mvvmframe.di.module.RepositoryModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * A collection of components to be installed under the root component, including component builder
 * entrypoint interfaces.
 */
public final class ACApplication_HiltComponents {
  /**
   * Private so the holder is never instantiated; it only groups the nested modules and components,
   * which Dagger reads through their annotations.
   */
  private ACApplication_HiltComponents() {
  }

  /**
   * Declares ViewWithFragmentC as a child of whatever component installs this module; only
   * FragmentC installs it, so a view-with-fragment component can exist only beneath a fragment
   * component, never directly under an activity.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Exposes ViewWithFragmentC.Builder under Hilt's ViewWithFragmentComponentBuilder type, which
     * FragmentC returns through ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint;
     * without this alias that entry point would have no binding to return.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Makes FragmentC a child of ActivityC, the only component that installs this module, so each
   * fragment component inherits the activity, retained and singleton bindings of its host
   * activity's component.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Attaches ViewC under ActivityC, so a view that is not tied to a fragment gets its component
   * from the activity rather than from any fragment.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * ActivityC returns this builder through ViewComponentManager.ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC rather than ActivityC, so a view model component hangs off the
   * retained component and survives an activity being recreated, for example on rotation; as a
   * result view models cannot receive activity-scoped bindings.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * ActivityC inherits this binding from ActivityRetainedC and exposes it through
     * HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint; the Hilt view model factory uses
     * it to build a separate ViewModelC for each view model it creates.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Parents ActivityC under ActivityRetainedC, so an activity component is created only once its
   * retained component exists, and it sees the bindings from the retained lifecycle and
   * saved-state-handle modules.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * ActivityRetainedC returns this builder through
     * ActivityComponentManager.ActivityComponentBuilderEntryPoint when an activity requests its
     * component.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, which makes ActivityRetainedC a direct child of the root component.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * SingletonC exposes this builder through
     * HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
     * which Hilt's retained component manager reaches from the application component.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed only in SingletonC, so ServiceC sits directly under the root and sees singleton
   * bindings but none from activities or fragments.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * SingletonC hands this builder to Hilt's service component manager through
     * ServiceComponentManager.ServiceComponentBuilderEntryPoint.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ConfigModule.class,
          HttpModule.class,
          DataSourceModule.class,
          RepositoryModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements ACApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Sits between SingletonC and both ActivityC and ViewModelC. It carries each Hilt view model's
   * KeyModule, which adds that view model's key to the set Hilt checks when deciding whether a
   * requested view model is one it must build. The matching BindsModule for the same view model is
   * installed in ViewModelC. A view model added to one list but not the other is either unknown to
   * the factory or has no provider, so both lists must change together. The lifecycle entry point
   * lets Hilt's retained component manager reach this component's lifecycle.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          BaseAndroidViewModel_HiltModules.KeyModule.class,
          BaseViewModel_HiltModules.KeyModule.class,
          CloudPhoneViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MineBaseViewModel_HiltModules.KeyModule.class,
          MineViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Builder type that ActivityRetainedCBuilderModule binds; it adds nothing to the Hilt builder
    // interface it extends.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One instance per activity, child of ActivityRetainedC. Only the activities whose injector
   * interfaces are listed here can be injected, so a new activity needs its interface added to
   * this list. The DefaultViewModelFactories module and entry point give activities a Hilt-aware
   * view model factory. The creator entry point supplies that factory with the view model keys and
   * the ViewModelC builder, both inherited from ActivityRetainedC.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          ViewCBuilderModule.class,
          FragmentCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      WebViewActivity_GeneratedInjector,
      CloudPhoneControlActivity_GeneratedInjector,
      DeviceActivity_GeneratedInjector,
      TransferListAct_GeneratedInjector,
      UploadFileActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      MineActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Builder that ActivityCBuilderModule binds as ActivityComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Has no modules of its own, so a view component offers only what it inherits from ActivityC and
   * that component's ancestors.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Builder bound by ViewCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * One instance per fragment, child of ActivityC. A fragment can be injected only if its injector
   * interface appears in this list, and fragments from the common, device, founding, login and
   * mine packages all share this single component type.
   * DefaultViewModelFactories.FragmentEntryPoint gives fragments a view model factory. The
   * ViewWithFragmentComponentBuilderEntryPoint lets views created inside a fragment obtain a
   * ViewWithFragmentC.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements PrivacyPolicyFragment_GeneratedInjector,
      SplashFragment_GeneratedInjector,
      BatchOperationFragment_GeneratedInjector,
      BatchRenewFragment_GeneratedInjector,
      BuyCustomPackageFragment_GeneratedInjector,
      CashDeskFragment_GeneratedInjector,
      CloudPhoneFragment_GeneratedInjector,
      CloudPhonePlayFragment_GeneratedInjector,
      FiveGridFragment_GeneratedInjector,
      GroupInstanceMoveFragment_GeneratedInjector,
      LocalAppFragment_GeneratedInjector,
      LocalFileFragment_GeneratedInjector,
      LocalFileRootFragment_GeneratedInjector,
      ManageGroupFragment_GeneratedInjector,
      NewBuyDeviceDetailFragment_GeneratedInjector,
      NewBuyDeviceMainFragment_GeneratedInjector,
      NewPersonExperienceFragment_GeneratedInjector,
      PayResultFragment_GeneratedInjector,
      RenewDeviceMainFragment_GeneratedInjector,
      StandardPackageFragment_GeneratedInjector,
      UpGradationChildFragment_GeneratedInjector,
      UpGradationMainFragment_GeneratedInjector,
      FoundingChildFragment_GeneratedInjector,
      FoundingFragment_GeneratedInjector,
      BindMobileFragment_GeneratedInjector,
      FindPasswordFragment_GeneratedInjector,
      LoginFragment_GeneratedInjector,
      NotLoginFragment_GeneratedInjector,
      SetPasswordFragment_GeneratedInjector,
      AboutUsFragment_GeneratedInjector,
      AccountManageFragment_GeneratedInjector,
      ActivationCodeAddFragment_GeneratedInjector,
      ActivationCodeAddedFragment_GeneratedInjector,
      ActivationCodeMainFragment_GeneratedInjector,
      ActivationResultFragment_GeneratedInjector,
      AddAccountFragment_GeneratedInjector,
      BuyRecordFragment_GeneratedInjector,
      ChooseCloudPhoneFragment_GeneratedInjector,
      ChooseRenewDeviceFragment_GeneratedInjector,
      ChooseTransferDeviceFragment_GeneratedInjector,
      CloudPhoneSettingFragment_GeneratedInjector,
      DeviceProxyFragment_GeneratedInjector,
      DeviceTransferFragment_GeneratedInjector,
      EmPowerDeviceFragment_GeneratedInjector,
      EmPowerMainFragment_GeneratedInjector,
      EmPowerManageChildFragment_GeneratedInjector,
      EmPowerManageFragment_GeneratedInjector,
      EmPowerRecordFragment_GeneratedInjector,
      ExchangeRewardsFragment_GeneratedInjector,
      InviteFriendFragment_GeneratedInjector,
      LoginDeviceManageFragment_GeneratedInjector,
      ManageProxyFragment_GeneratedInjector,
      MessageCenterFragment_GeneratedInjector,
      MineCouponChildFragment_GeneratedInjector,
      MineCouponFragment_GeneratedInjector,
      MineFragment_GeneratedInjector,
      MineInfoFragment_GeneratedInjector,
      MineSettingFragment_GeneratedInjector,
      PromotionCenterFragment_GeneratedInjector,
      PromotionHandbookFragment_GeneratedInjector,
      PromotionNoticeFragment_GeneratedInjector,
      PromotionRegisterUserFragment_GeneratedInjector,
      PromotionRuleFragment_GeneratedInjector,
      ProxyCenterFragment_GeneratedInjector,
      TransferResultFragment_GeneratedInjector,
      UpdateNickNameFragment_GeneratedInjector,
      UpdatePasswordFragment_GeneratedInjector,
      WithdrawalFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Builder bound by FragmentCBuilderModule as FragmentComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Has no modules; its bindings come from FragmentC and that component's ancestors, so a view
   * built inside a fragment can use fragment-level bindings that a ViewC view cannot.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Builder bound by ViewWithFragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of SingletonC through ServiceCBuilderModule. No service is injected, so it lists no
   * injector interfaces.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Builder bound by ServiceCBuilderModule and reached through SingletonC's service builder
     * entry point.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Built separately for each Hilt view model, with ActivityRetainedC as its parent, so only
   * singleton and retained bindings can be injected into view models. Each BindsModule places its
   * view model's provider into a map keyed by class name. The Hilt view model factory reads that
   * map through ViewModelFactoriesEntryPoint and picks the entry for the requested class, which
   * works only if the same view model's KeyModule is installed in ActivityRetainedC.
   */
  @Subcomponent(
      modules = {
          BaseAndroidViewModel_HiltModules.BindsModule.class,
          BaseViewModel_HiltModules.BindsModule.class,
          CloudPhoneViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MineBaseViewModel_HiltModules.BindsModule.class,
          MineViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Builder bound by ViewModelCBuilderModule as ViewModelComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }
}
