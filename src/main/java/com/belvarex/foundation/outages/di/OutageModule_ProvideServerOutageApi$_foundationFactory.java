/*
 * Supplies the server outage API by passing a RetrofitFactory and an Env to OutageModule. get()
 * asks both providers for a value on every call. The static helper then invokes the module method
 * and throws if it returns null, so callers never receive a null API. The helper can also be
 * called directly when both values are already at hand.
 */
package com.belvarex.foundation.outages.di;

import com.belvarex.foundation.networking.retrofit.RetrofitFactory;
import com.belvarex.foundation.outages.data.ServerOutageApi;
import com.belvarex.networking.Env;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OutageModule_ProvideServerOutageApi$_foundationFactory implements Factory<ServerOutageApi> {
  private final OutageModule module;

  private final Provider<RetrofitFactory> retrofitFactoryProvider;

  private final Provider<Env> envProvider;

  public OutageModule_ProvideServerOutageApi$_foundationFactory(OutageModule module,
      Provider<RetrofitFactory> retrofitFactoryProvider, Provider<Env> envProvider) {
    this.module = module;
    this.retrofitFactoryProvider = retrofitFactoryProvider;
    this.envProvider = envProvider;
  }

  @Override
  public ServerOutageApi get() {
    return provideServerOutageApi$_foundation(module, retrofitFactoryProvider.get(), envProvider.get());
  }

  public static ServerOutageApi provideServerOutageApi$_foundation(OutageModule instance,
      RetrofitFactory retrofitFactory, Env env) {
    return Preconditions.checkNotNullFromProvides(instance.provideServerOutageApi$_foundation(retrofitFactory, env));
  }
}
