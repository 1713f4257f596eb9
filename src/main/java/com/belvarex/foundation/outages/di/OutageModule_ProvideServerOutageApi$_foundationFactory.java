package com.belvarex.foundation.outages.di;

import com.belvarex.foundation.networking.retrofit.RetrofitFactory;
import com.belvarex.foundation.outages.data.ServerOutageApi;
import com.belvarex.networking.Env;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OutageModule_ProvideServerOutageApi$_foundationFactory implements Factory<ServerOutageApi> {
  public static ServerOutageApi provideServerOutageApi$_foundation(OutageModule instance,
      RetrofitFactory retrofitFactory, Env env) {
    // A null ServerOutageApi from the module throws here instead of reaching consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideServerOutageApi$_foundation(retrofitFactory, env));
  }
}
