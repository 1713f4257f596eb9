/*
 * Asks ProfileComponent.Module for a WelcomeUseCase built from the given UserManager, and throws
 * NullPointerException through checkNotNullFromProvides if the module returns null.
 */
package com.belvarex.onboarding.di;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.onboarding.welcome.domain.WelcomeUseCase;

import dagger.internal.Preconditions;

public final class ProfileComponent_Module_WelcomeUseCaseFactory {
  public static WelcomeUseCase welcomeUseCase(ProfileComponent.Module instance,
      UserManager userManager) {
    return Preconditions.checkNotNullFromProvides(instance.welcomeUseCase(userManager));
  }
}
