/*
 * Asks the module for an SseService built from the authenticated Retrofit factory, and rejects a
 * null result with NullPointerException.
 */
package com.belvarex.mole.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.mole.api.sse.SseService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoleNetworkModule_ProvideSseServiceFactory {
  public static SseService provideSseService(MoleNetworkModule instance,
      AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideSseService(retrofitFactory));
  }
}
