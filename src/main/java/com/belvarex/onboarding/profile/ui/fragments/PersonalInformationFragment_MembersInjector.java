/*
 * Sets a PersonalInformationFragment's personalInformationViewModel field from a Provider.
 * injectMembers fetches a value on every call and passes it to the static setter, which only
 * assigns the field.
 */
package com.belvarex.onboarding.profile.ui.fragments;

import com.belvarex.onboarding.profile.viewmodel.PersonalInformationViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalInformationFragment_MembersInjector implements MembersInjector<PersonalInformationFragment> {
  private final Provider<PersonalInformationViewModel> personalInformationViewModelProvider;

  public PersonalInformationFragment_MembersInjector(
      Provider<PersonalInformationViewModel> personalInformationViewModelProvider) {
    this.personalInformationViewModelProvider = personalInformationViewModelProvider;
  }

  @Override
  public void injectMembers(PersonalInformationFragment instance) {
    // Each injection calls get() anew, so whether instances are shared is decided by the
    // provider's binding.
    injectPersonalInformationViewModel(instance, personalInformationViewModelProvider.get());
  }

  /**
   * Writes the package-visible field directly, which requires this class to sit in the fragment's
   * package. Null is not checked.
   */
  public static void injectPersonalInformationViewModel(PersonalInformationFragment instance,
      PersonalInformationViewModel personalInformationViewModel) {
    instance.personalInformationViewModel = personalInformationViewModel;
  }
}
