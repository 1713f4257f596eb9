/*
 * Builds the CMXService by passing an AuthRetrofitFactory to ConnectModule.provideCmxService, and
 * throws a NullPointerException if that method returns null instead of a service.
 */
package com.belvarex.community.connect.di;

import com.belvarex.community.connect.suggestion.network.CMXService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Preconditions;

public final class ConnectModule_ProvideCmxServiceFactory {
  public static CMXService provideCmxService(AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(ConnectModule.provideCmxService(retrofitFactory));
  }
}
