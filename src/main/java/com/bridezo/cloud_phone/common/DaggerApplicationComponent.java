/*
 * Builds the component objects Hilt asks for at each level. builder() checks the
 * ApplicationContextModule and makes the AppComponent. Each nested builder keeps the parent
 * components it was constructed with, collects the Android object Hilt's manager hands it, checks
 * that object with Preconditions and returns the matching component from app/di. Only the
 * ApplicationContextModule reaches a component; the activity, fragment, view, view-model handle
 * and lifecycle, and service objects only gate build(), since each builder passes on its parent
 * components alone.
 */
package com.bridezo.cloud_phone.common;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import app.di.ActivityInjectorImpl;
import app.di.AppComponent;
import app.di.FragmentInjectorImpl;
import app.di.ProviderHolder;
import app.di.ServiceComponent;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

/**
 * Builds the root of the app's component graph, which is kept by hand in app/di: AppComponent is
 * SingletonC, ServiceComponent is ActivityRetainedC, ActivityInjectorImpl is ActivityC,
 * FragmentInjectorImpl is FragmentC and ProviderHolder is ViewModelC. The builders that Hilt's
 * component managers ask those components for live here, beside the Builder interfaces of
 * ACApplication_HiltComponents that they implement.
 */
public final class DaggerApplicationComponent {
  /**
   * The class holds no state; builder() and the nested builders are its only entry points.
   */
  private DaggerApplicationComponent() {
  }

  /**
   * Each call returns a fresh Builder, so a module set on one builder never carries over to
   * another root component.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until applicationContextModule() is called, and build() rejects it while null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException on a null module here, before build() runs; calling
     * this twice keeps the last module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException if the module was never set; every call
     * makes a new AppComponent around the same module.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new AppComponent(applicationContextModule);
    }
  }

  /**
   * Every component this builder returns wraps the one AppComponent passed to its constructor.
   */
  public static final class ActivityRetainedCBuilder implements ACApplication_HiltComponents.ActivityRetainedC.Builder {
    private final AppComponent appComponent;

    public ActivityRetainedCBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /** No retained binding asks for the saved state, so the holder is only checked. */
    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * Nothing is required, so build() succeeds even if savedStateHandleHolder() was never called.
     */
    @Override
    public ActivityRetainedComponent build() {
      return new ServiceComponent(appComponent);
    }
  }

  /**
   * Both parents go into ActivityInjectorImpl, so an activity component is tied to one
   * AppComponent and one ServiceComponent.
   */
  public static final class ActivityCBuilder implements ACApplication_HiltComponents.ActivityC.Builder {
    private final AppComponent appComponent;
    private final ServiceComponent serviceComponent;
    /**
     * Set by activity() and read only by the check in build().
     */
    private Activity activity;

    public ActivityCBuilder(AppComponent appComponent, ServiceComponent serviceComponent) {
      this.appComponent = appComponent;
      this.serviceComponent = serviceComponent;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Throws IllegalStateException when activity() was never called, although the activity
      // itself is not handed to ActivityInjectorImpl.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityInjectorImpl(appComponent, serviceComponent);
    }
  }

  /**
   * Takes the concrete ActivityInjectorImpl rather than the ActivityComponent interface, so a
   * fragment component can only hang off that implementation.
   */
  public static final class FragmentCBuilder implements ACApplication_HiltComponents.FragmentC.Builder {
    private final ActivityInjectorImpl activityInjector;
    private Fragment fragment;

    public FragmentCBuilder(ActivityInjectorImpl activityInjector) {
      this.activityInjector = activityInjector;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentInjectorImpl(activityInjector);
    }
  }

  /**
   * Both the handle and the lifecycle must be set before build(), yet ProviderHolder receives only
   * the two parent components.
   */
  public static final class ViewModelCBuilder implements ACApplication_HiltComponents.ViewModelC.Builder {
    private final AppComponent appComponent;
    private final ServiceComponent serviceComponent;
    private SavedStateHandle savedStateHandle;
    private ViewModelLifecycle viewModelLifecycle;

    public ViewModelCBuilder(AppComponent appComponent, ServiceComponent serviceComponent) {
      this.appComponent = appComponent;
      this.serviceComponent = serviceComponent;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ProviderHolder(appComponent, serviceComponent);
    }
  }

  /** Views, views in fragments and services inject nothing, so their components are empty. */
  public static final class ViewCBuilder implements ACApplication_HiltComponents.ViewC.Builder {
    /**
     * Needed only to pass the check in build().
     */
    private View view;

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ACApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // Each build() returns a new anonymous component with no members.
      return new ACApplication_HiltComponents.ViewC() {
      };
    }
  }

  public static final class ViewWithFragmentCBuilder implements ACApplication_HiltComponents.ViewWithFragmentC.Builder {
    private View view;

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ACApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ACApplication_HiltComponents.ViewWithFragmentC() {
      };
    }
  }

  public static final class ServiceCBuilder implements ACApplication_HiltComponents.ServiceC.Builder {
    private Service service;

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ACApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ACApplication_HiltComponents.ServiceC() {
      };
    }
  }
}
