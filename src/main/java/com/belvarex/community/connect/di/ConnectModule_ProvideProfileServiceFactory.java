/*
 * Creates the ProfileService that ProfileClient wraps, from the AuthRetrofitFactory through
 * ConnectModule. A null result raises a NullPointerException instead of being returned.
 */
package com.belvarex.community.connect.di;

import com.belvarex.community.connect.profile.network.ProfileService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Preconditions;

public final class ConnectModule_ProvideProfileServiceFactory {
  public static ProfileService provideProfileService(AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(ConnectModule.provideProfileService(retrofitFactory));
  }
}
