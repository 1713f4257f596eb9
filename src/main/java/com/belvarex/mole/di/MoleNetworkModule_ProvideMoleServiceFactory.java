/*
 * Asks the module for a MoleService built from the authenticated Retrofit factory and throws
 * NullPointerException if the module returns null.
 */
package com.belvarex.mole.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.mole.api.MoleService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoleNetworkModule_ProvideMoleServiceFactory {
  public static MoleService provideMoleService(MoleNetworkModule instance,
      AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoleService(retrofitFactory));
  }
}
