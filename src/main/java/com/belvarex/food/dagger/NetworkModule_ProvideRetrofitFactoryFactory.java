/*
 * Gives Dagger a RetrofitFactory by calling the module's provideRetrofitFactory on every get, with
 * no other inputs. A null result is rejected by Preconditions.checkNotNull with a
 * NullPointerException, and create is the static way to build this factory.
 */
package com.belvarex.food.dagger;

import com.belvarex.foundation.networking.retrofit.RetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideRetrofitFactoryFactory implements Factory<RetrofitFactory> {
  private final NetworkModule module;
  
  public NetworkModule_ProvideRetrofitFactoryFactory(NetworkModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public RetrofitFactory get() {  
    return Preconditions.checkNotNull(
        module.provideRetrofitFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RetrofitFactory> create(NetworkModule module) {  
    return new NetworkModule_ProvideRetrofitFactoryFactory(module);
  }
}
