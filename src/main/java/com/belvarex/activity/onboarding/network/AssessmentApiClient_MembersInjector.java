/*
 * Sets the three dependencies of an AssessmentApiClient from providers. create stores the
 * providers once, and each injectMembers call asks every provider for a value and writes it
 * straight into the client's package-visible fields. Because of this, those fields must stay
 * non-private and keep these names. The static inject methods can each set a single field on its
 * own, without a provider.
 */
package com.belvarex.activity.onboarding.network;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.localization.Region;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssessmentApiClient_MembersInjector implements MembersInjector<AssessmentApiClient> {
  @Override
  public void injectMembers(AssessmentApiClient instance) {
    // A value is fetched from each provider on every call, so whether instances are shared depends
    // on how the providers are bound.
    injectAssessmentService(instance, assessmentServiceProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectRegionProvider(instance, regionProvider.get());
  }

  public static MembersInjector<AssessmentApiClient> create(
      Provider<AssessmentService> assessmentServiceProvider, Provider<UserManager> userManagerProvider, Provider<Region.Provider> regionProvider) {
    return new AssessmentApiClient_MembersInjector(assessmentServiceProvider, userManagerProvider, regionProvider);
  }

  public static void injectAssessmentService(AssessmentApiClient instance, AssessmentService assessmentService) {
    instance.assessmentService = assessmentService;
  }

  public static void injectUserManager(AssessmentApiClient instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectRegionProvider(AssessmentApiClient instance, Region.Provider regionProvider) {
    instance.regionProvider = regionProvider;
  }

  private AssessmentApiClient_MembersInjector(Provider<AssessmentService> assessmentServiceProvider, Provider<UserManager> userManagerProvider, Provider<Region.Provider> regionProvider) {
    // These checks only run when assertions are enabled; otherwise a null provider is stored and
    // fails later at get.
    assert assessmentServiceProvider != null;
    this.assessmentServiceProvider = assessmentServiceProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert regionProvider != null;
    this.regionProvider = regionProvider;
  }

  private final Provider<AssessmentService> assessmentServiceProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<Region.Provider> regionProvider;
}
