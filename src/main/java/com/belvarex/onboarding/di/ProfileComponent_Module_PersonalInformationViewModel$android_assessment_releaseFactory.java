/*
 * Supplies PersonalInformationViewModel from the profile module, a UserManager and a Locale.
 * create() or the constructor stores the module and both providers. Each get() resolves the user
 * manager and the locale, then passes them to the static proxy. The proxy calls the module method
 * and rejects a null result.
 */
package com.belvarex.onboarding.di;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.onboarding.profile.viewmodel.PersonalInformationViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class ProfileComponent_Module_PersonalInformationViewModel$android_assessment_releaseFactory implements Factory<PersonalInformationViewModel> {
  private final ProfileComponent.Module module;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<Locale> localeProvider;

  public ProfileComponent_Module_PersonalInformationViewModel$android_assessment_releaseFactory(
      ProfileComponent.Module module, Provider<UserManager> userManagerProvider,
      Provider<Locale> localeProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public PersonalInformationViewModel get() {
    // Java evaluates arguments left to right, so the UserManager is resolved before the Locale on
    // every call. Neither value is kept between calls.
    return proxyPersonalInformationViewModel$android_assessment_release(module, userManagerProvider.get(), localeProvider.get());
  }

  public static ProfileComponent_Module_PersonalInformationViewModel$android_assessment_releaseFactory create(
      ProfileComponent.Module module, Provider<UserManager> userManagerProvider,
      Provider<Locale> localeProvider) {
    // Adds no checks, so a null module or provider surfaces only once get() runs.
    return new ProfileComponent_Module_PersonalInformationViewModel$android_assessment_releaseFactory(module, userManagerProvider, localeProvider);
  }

  public static PersonalInformationViewModel proxyPersonalInformationViewModel$android_assessment_release(
      ProfileComponent.Module instance, UserManager userManager, Locale locale) {
    // A null view model throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.personalInformationViewModel$android_assessment_release(userManager, locale), "Cannot return null from a non-@Nullable @Provides method");
  }
}
