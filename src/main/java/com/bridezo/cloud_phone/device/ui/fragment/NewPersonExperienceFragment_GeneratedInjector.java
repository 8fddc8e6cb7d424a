/*
 * Single-method interface taking a NewPersonExperienceFragment instance to inject.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

public interface NewPersonExperienceFragment_GeneratedInjector {
  void injectNewPersonExperienceFragment(NewPersonExperienceFragment newPersonExperienceFragment);
}
