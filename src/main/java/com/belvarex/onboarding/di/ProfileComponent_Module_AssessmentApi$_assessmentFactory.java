/*
 * Supplies AssessmentApi instances by resolving three dependencies from providers and passing them
 * to ProfileComponent.Module. get() pulls an AuthRetrofitFactory, a Moshi and a request JSON
 * factory from their providers when it is called. It then delegates to the static
 * assessmentApi$_assessment, which calls the module and rejects a null result. Holding providers
 * instead of values puts off obtaining the dependencies until get() runs.
 */
package com.belvarex.onboarding.di;

import com.squareup.moshi.Moshi;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.moshifactories.json.MoshiJsonFactory;
import com.belvarex.onboarding.zpfassessment.displayprogramresults.data.model.AssessmentProfileRequest;
import com.belvarex.onboarding.zpfassessment.newmembers.data.api.AssessmentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileComponent_Module_AssessmentApi$_assessmentFactory implements Factory<AssessmentApi> {
  private final ProfileComponent.Module module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<MoshiJsonFactory<AssessmentProfileRequest>> jsonFactoryProvider;

  public ProfileComponent_Module_AssessmentApi$_assessmentFactory(ProfileComponent.Module module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider, Provider<Moshi> moshiProvider,
      Provider<MoshiJsonFactory<AssessmentProfileRequest>> jsonFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
    this.moshiProvider = moshiProvider;
    this.jsonFactoryProvider = jsonFactoryProvider;
  }

  /**
   * Nothing is cached: each call queries all three providers and the module again, so any reuse
   * depends on how the providers and this factory are scoped.
   */
  @Override
  public AssessmentApi get() {
    return assessmentApi$_assessment(module, authRetrofitFactoryProvider.get(), moshiProvider.get(), jsonFactoryProvider.get());
  }

  public static ProfileComponent_Module_AssessmentApi$_assessmentFactory create(
      ProfileComponent.Module module, Provider<AuthRetrofitFactory> authRetrofitFactoryProvider,
      Provider<Moshi> moshiProvider,
      Provider<MoshiJsonFactory<AssessmentProfileRequest>> jsonFactoryProvider) {
    return new ProfileComponent_Module_AssessmentApi$_assessmentFactory(module, authRetrofitFactoryProvider, moshiProvider, jsonFactoryProvider);
  }

  /**
   * Static entry that works without a factory instance; throws NullPointerException if the module
   * returns null.
   */
  public static AssessmentApi assessmentApi$_assessment(ProfileComponent.Module instance,
      AuthRetrofitFactory authRetrofitFactory, Moshi moshi,
      MoshiJsonFactory<AssessmentProfileRequest> jsonFactory) {
    return Preconditions.checkNotNullFromProvides(instance.assessmentApi$_assessment(authRetrofitFactory, moshi, jsonFactory));
  }
}
