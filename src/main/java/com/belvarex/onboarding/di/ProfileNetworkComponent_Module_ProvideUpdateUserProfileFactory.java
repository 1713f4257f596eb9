/*
 * Supplies UpdateUserProfile through Dagger's Factory interface. get() resolves a UserManager and
 * passes it, with the module, to the static proxy. The proxy calls provideUpdateUserProfile and
 * rejects null.
 */
package com.belvarex.onboarding.di;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.onboarding.profile.usecase.UpdateUserProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileNetworkComponent_Module_ProvideUpdateUserProfileFactory implements Factory<UpdateUserProfile> {
  private ProfileNetworkComponent.Module module;

  private Provider<UserManager> userManagerProvider;

  @Override
  public UpdateUserProfile get() {
    return proxyProvideUpdateUserProfile(module, userManagerProvider.get());
  }

  public static UpdateUserProfile proxyProvideUpdateUserProfile(ProfileNetworkComponent.Module instance,
      UserManager userManager) {
    // The shown module method constructs a new UpdateUserProfile per call. A null result would
    // throw a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUpdateUserProfile(userManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
