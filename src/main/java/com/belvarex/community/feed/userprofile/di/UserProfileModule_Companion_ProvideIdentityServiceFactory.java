/*
 * Asks the module's Companion object to build an IdentityService from an AuthRetrofitFactory, and
 * throws a NullPointerException if that call returns null instead of returning it.
 */
package com.belvarex.community.feed.userprofile.di;

import com.belvarex.community.feed.userprofile.network.IdentityService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Preconditions;

public final class UserProfileModule_Companion_ProvideIdentityServiceFactory {
  public static IdentityService provideIdentityService(AuthRetrofitFactory authRetrofitFactory) {
    return Preconditions.checkNotNullFromProvides(UserProfileModule.Companion.provideIdentityService(authRetrofitFactory));
  }
}
