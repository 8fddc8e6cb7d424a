package com.bridezo.cloud_phone.mine.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.bridezo.cloud_phone.common.base.BaseSupportFragment;

/**
 * Base for CloudPhoneSettingFragment only: inject() casts this to that type, so any other subclass
 * fails on attach.
 */
public abstract class Hilt_CloudPhoneSettingFragment<VM extends com.king.frame.mvvmframe.base.q_2, VDB extends ViewDataBinding> extends BaseSupportFragment<VM, VDB> implements U2.b_2 {
  private ContextWrapper componentContext;

  private volatile S2.i_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private boolean disableGetContextFix;

  private void initializeComponentContext() {
    // Built once; later attaches keep this first wrapper and the flag read alongside it.
    if (componentContext == null) {
      componentContext = new S2.k_2(super.getContext(), this);
        disableGetContextFix = android.support.v4.media.session.a_2.x(super.getContext());
    }
  }

  public U2.b_2 componentManager() {
    return getOrCreateComponentManager();
  }

  public S2.i_2 createComponentManager() {
    return new S2.i_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return getOrCreateComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // While detached this returns null, unless the flag read at first wrap is set.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return e2.l.l(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so a repeated call never injects twice.
      injected = true;
      ((CloudPhoneSettingFragment_GeneratedInjector) generatedComponent())
              .injectCloudPhoneSettingFragment((CloudPhoneSettingFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    // Fragment.onAttach(Context) may already call onAttach(Activity), which injects; the inject()
    // below is then a no-op.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new S2.k_2(inflater, this));
  }

  public final S2.i_2 getOrCreateComponentManager() {
    if (componentManager == null) {
      // The volatile field plus the lock give exactly one manager even under concurrent first
      // calls.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Fails with the message below unless no wrapper exists yet or S2.i_2.b of it is this
    // activity.
    android.support.v4.media.session.a_2.d(wrappedContext == null
            || S2.i_2.b(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public abstract int getLayoutId();

  @Override
  public abstract void initData(Bundle savedInstanceState);
}
