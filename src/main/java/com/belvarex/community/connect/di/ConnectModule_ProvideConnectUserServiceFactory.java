/*
 * Creates the ConnectUserService from the shared AuthRetrofitFactory through
 * ConnectModule.provideConnectUserService. A null result from the module raises a
 * NullPointerException instead of being returned.
 */
package com.belvarex.community.connect.di;

import com.belvarex.community.post.data.network.ConnectUserService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Preconditions;

public final class ConnectModule_ProvideConnectUserServiceFactory {
  public static ConnectUserService provideConnectUserService(AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(ConnectModule.provideConnectUserService(retrofitFactory));
  }
}
