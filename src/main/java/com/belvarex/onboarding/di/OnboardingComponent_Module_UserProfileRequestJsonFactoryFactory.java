/*
 * Returns the module's MoshiJsonFactory for UserProfileRequest, passing it through
 * checkNotNullFromProvides so that a null from the module throws NullPointerException instead of
 * reaching the caller.
 */
package com.belvarex.onboarding.di;

import com.belvarex.moshifactories.json.MoshiJsonFactory;
import com.belvarex.onboarding.compose.data.UserProfileRequest;

import dagger.internal.Preconditions;

public final class OnboardingComponent_Module_UserProfileRequestJsonFactoryFactory {
  public static MoshiJsonFactory<UserProfileRequest> userProfileRequestJsonFactory(
      OnboardingComponent.Module instance) {
    return Preconditions.checkNotNullFromProvides(instance.userProfileRequestJsonFactory());
  }
}
