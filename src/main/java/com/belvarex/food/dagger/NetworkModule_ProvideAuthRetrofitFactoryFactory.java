/*
 * Supplies an AuthRetrofitFactory to Dagger by passing a Context from its provider to the module's
 * provideAuthRetrofitFactory on every get call. If the module returns null,
 * Preconditions.checkNotNull throws a NullPointerException with the message shown.
 */
package com.belvarex.food.dagger;

import android.content.Context;

import com.belvarex.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideAuthRetrofitFactoryFactory implements Factory<AuthRetrofitFactory> {
  private final NetworkModule module;
  private final Provider<Context> contextProvider;
  
  public NetworkModule_ProvideAuthRetrofitFactoryFactory(NetworkModule module, Provider<Context> contextProvider) {  
    // These guards are asserts, so they are inactive unless assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthRetrofitFactory get() {  
    return Preconditions.checkNotNull(
        module.provideAuthRetrofitFactory(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthRetrofitFactory> create(NetworkModule module, Provider<Context> contextProvider) {  
    return new NetworkModule_ProvideAuthRetrofitFactoryFactory(module, contextProvider);
  }
}
