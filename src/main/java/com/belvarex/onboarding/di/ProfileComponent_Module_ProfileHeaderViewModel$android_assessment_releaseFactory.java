/*
 * Supplies the profile screen's HeaderViewModel from the profile module and the Application.
 * create() or the constructor stores the module and the application provider. Each get() resolves
 * the Application and hands it to the static proxy, which calls the module method and rejects a
 * null result.
 */
package com.belvarex.onboarding.di;

import android.app.Application;

import com.belvarex.onboarding.common.ui.HeaderViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileComponent_Module_ProfileHeaderViewModel$android_assessment_releaseFactory implements Factory<HeaderViewModel> {
  private final ProfileComponent.Module module;

  private final Provider<Application> appProvider;

  public ProfileComponent_Module_ProfileHeaderViewModel$android_assessment_releaseFactory(
      ProfileComponent.Module module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public HeaderViewModel get() {
    // The Application is fetched from the provider on every call, and no HeaderViewModel is
    // cached.
    return proxyProfileHeaderViewModel$android_assessment_release(module, appProvider.get());
  }

  public static ProfileComponent_Module_ProfileHeaderViewModel$android_assessment_releaseFactory create(
      ProfileComponent.Module module, Provider<Application> appProvider) {
    // The arguments are stored as given, so a null module or provider fails later, in get().
    return new ProfileComponent_Module_ProfileHeaderViewModel$android_assessment_releaseFactory(module, appProvider);
  }

  public static HeaderViewModel proxyProfileHeaderViewModel$android_assessment_release(
      ProfileComponent.Module instance, Application app) {
    // A null HeaderViewModel throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.profileHeaderViewModel$android_assessment_release(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
