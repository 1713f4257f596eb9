/*
 * Builds the UserProfileService by handing the caller's AuthRetrofitFactory and UserProfileRequest
 * JSON factory to the module. The result must be non-null, or checkNotNullFromProvides throws
 * NullPointerException. Nothing is cached, so each call asks the module again.
 */
package com.belvarex.onboarding.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.moshifactories.json.MoshiJsonFactory;
import com.belvarex.onboarding.compose.data.UserProfileRequest;
import com.belvarex.onboarding.compose.data.UserProfileService;

import dagger.internal.Preconditions;

public final class OnboardingComponent_Module_UserProfileServiceFactory {
  public static UserProfileService userProfileService(OnboardingComponent.Module instance,
      AuthRetrofitFactory authRetrofitFactory,
      MoshiJsonFactory<UserProfileRequest> userProfileRequestJsonFactory) {
    return Preconditions.checkNotNullFromProvides(instance.userProfileService(authRetrofitFactory, userProfileRequestJsonFactory));
  }
}
