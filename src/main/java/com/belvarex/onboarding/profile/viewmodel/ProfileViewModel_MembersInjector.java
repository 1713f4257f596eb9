/*
 * Supplies a ProfileViewModel with its dependencies by writing them straight into its fields, as a
 * Dagger MembersInjector. injectMembers handles only the region field: it pulls one Region from
 * regionProvider and passes it to injectRegion. Each of the other static methods writes one field
 * from the argument it receives, and none of them is called inside this class. Every setter
 * assigns the field directly, so those ProfileViewModel fields must stay visible to this package.
 * Renaming or retyping one of them means changing its matching setter here.
 */
package com.belvarex.onboarding.profile.viewmodel;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.networking.Region;
import com.belvarex.onboarding.assessment.personal.model.Assessment;
import com.belvarex.onboarding.common.ui.HeaderViewModel;
import com.belvarex.onboarding.profile.usecase.GetSingleAssessment;
import com.belvarex.onboarding.profile.usecase.GetSingleAssessmentResult;
import com.belvarex.onboarding.profile.usecase.GetWeightSettings;
import com.belvarex.onboarding.profile.usecase.PostAssessmentResult;
import com.belvarex.onboarding.profile.usecase.SetActivityGoal;
import com.belvarex.onboarding.profile.usecase.SetWeightSettings;
import com.belvarex.onboarding.profile.usecase.UpdateUserProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileViewModel_MembersInjector implements MembersInjector<ProfileViewModel> {
  /**
   * This is the source of the only value that injectMembers sets, and it is asked once per
   * injectMembers call.
   */
  private final Provider<Region> regionProvider;

  public ProfileViewModel_MembersInjector(Provider<Region> regionProvider) {
    this.regionProvider = regionProvider;
  }

  @Override
  public void injectMembers(ProfileViewModel instance) {
    // Each injection makes exactly one get call, so two injected instances share a Region only if
    // regionProvider returns the same one twice.
    injectRegion(instance, regionProvider.get());
  }

  public static void injectHeaderViewModel(
      ProfileViewModel instance, HeaderViewModel headerViewModel) {
    // This is a plain assignment with no null check, so passing null clears the field. The same
    // holds for every static setter below.
    instance.headerViewModel = headerViewModel;
  }

  public static void injectActivityIntensityViewModel(
      ProfileViewModel instance, ActivityIntensityViewModel activityIntensityViewModel) {
    instance.activityIntensityViewModel = activityIntensityViewModel;
  }

  public static void injectPersonalInformationViewModel(
      ProfileViewModel instance, PersonalInformationViewModel personalInformationViewModel) {
    instance.personalInformationViewModel = personalInformationViewModel;
  }

  public static void injectAssessment(ProfileViewModel instance, Assessment assessment) {
    instance.assessment = assessment;
  }

  public static void injectUserManager(ProfileViewModel instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectGetWeightSettings(
      ProfileViewModel instance, GetWeightSettings getWeightSettings) {
    instance.getWeightSettings = getWeightSettings;
  }

  public static void injectGetSingleAssessment(
      ProfileViewModel instance, GetSingleAssessment getSingleAssessment) {
    instance.getSingleAssessment = getSingleAssessment;
  }

  public static void injectGetSingleAssessmentResult(
      ProfileViewModel instance, GetSingleAssessmentResult getSingleAssessmentResult) {
    instance.getSingleAssessmentResult = getSingleAssessmentResult;
  }

  public static void injectUpdateUserProfile(
      ProfileViewModel instance, UpdateUserProfile updateUserProfile) {
    instance.updateUserProfile = updateUserProfile;
  }

  public static void injectSetWeightSettings(
      ProfileViewModel instance, SetWeightSettings setWeightSettings) {
    instance.setWeightSettings = setWeightSettings;
  }

  public static void injectPostAssessmentResult(
      ProfileViewModel instance, PostAssessmentResult postAssessmentResult) {
    instance.postAssessmentResult = postAssessmentResult;
  }

  public static void injectSetActivityGoal(
      ProfileViewModel instance, SetActivityGoal setActivityGoal) {
    instance.setActivityGoal = setActivityGoal;
  }

  public static void injectRegion(ProfileViewModel instance, Region region) {
    // This is the only setter reached from injectMembers, and like the rest it overwrites any
    // earlier value of the field.
    instance.region = region;
  }
}
