/*
 * Builds a ChatTokenManager from three provided values, the Application, the Env and the Region,
 * passed in that order to the module's provide method. get resolves all three providers on each
 * call. The static proxy throws if the module returns null, while create only stores references.
 */
package com.belvarex.crm.dagger;

import android.app.Application;

import com.belvarex.crm.chat.providers.contracts.ChatTokenManager;
import com.belvarex.foundation.localization.Region;
import com.belvarex.foundation.networking.util.Env;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CRMModule_ProvideChatTokenManagerFactory
    implements Factory<ChatTokenManager> {
  private final CRMModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<Env> envProvider;

  private final Provider<Region> regionProvider;

  public CRMModule_ProvideChatTokenManagerFactory(
      CRMModule module,
      Provider<Application> applicationProvider,
      Provider<Env> envProvider,
      Provider<Region> regionProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.envProvider = envProvider;
    this.regionProvider = regionProvider;
  }

  @Override
  public ChatTokenManager get() {
    // The Application, Env and Region are resolved left to right, and the module receives the
    // Application under the parameter name context.
    return proxyProvideChatTokenManager(
        module, applicationProvider.get(), envProvider.get(), regionProvider.get());
  }

  public static CRMModule_ProvideChatTokenManagerFactory create(
      CRMModule module,
      Provider<Application> applicationProvider,
      Provider<Env> envProvider,
      Provider<Region> regionProvider) {
    return new CRMModule_ProvideChatTokenManagerFactory(
        module, applicationProvider, envProvider, regionProvider);
  }

  /** Proxies {@link CRMModule#provideChatTokenManager(Application, Env, Region)}. */
  public static ChatTokenManager proxyProvideChatTokenManager(
      CRMModule instance, Application context, Env env, Region region) {
    // A null result becomes a NullPointerException with this fixed message.
    return Preconditions.checkNotNull(
        instance.provideChatTokenManager(context, env, region),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
