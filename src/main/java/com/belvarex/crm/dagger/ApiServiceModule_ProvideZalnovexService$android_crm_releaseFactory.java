/*
 * Builds a ZalnovexService by resolving Gson, an AuthRetrofitFactory and a ChatTokenManager and
 * handing them to the module's provide method through the static proxy. Resolution happens on each
 * get call, not at construction. The proxy turns a null result from the module into an exception.
 */
package com.belvarex.crm.dagger;

import com.google.gson.Gson;
import com.belvarex.crm.chat.providers.contracts.ChatTokenManager;
import com.belvarex.crm.common.api.ZalnovexService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for ZalnovexService. It needs a ChatTokenManager in addition to Gson and
 * AuthRetrofitFactory, so the token manager binding must be resolvable wherever this service is
 * injected.
 */
public final class ApiServiceModule_ProvideZalnovexService$android_crm_releaseFactory
    implements Factory<ZalnovexService> {
  private final ApiServiceModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  /**
   * Third dependency, resolved last in get.
   */
  private final Provider<ChatTokenManager> chatTokenManagerProvider;

  public ApiServiceModule_ProvideZalnovexService$android_crm_releaseFactory(
      ApiServiceModule module,
      Provider<Gson> gsonProvider,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider,
      Provider<ChatTokenManager> chatTokenManagerProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
    this.chatTokenManagerProvider = chatTokenManagerProvider;
  }

  @Override
  public ZalnovexService get() {
    // Arguments are resolved left to right: Gson, then the AuthRetrofitFactory, then the
    // ChatTokenManager. A failure in an earlier provider stops the later ones from running.
    return proxyProvideZalnovexService$android_crm_release(
        module, gsonProvider.get(), authRetrofitFactoryProvider.get(), chatTokenManagerProvider.get());
  }

  /**
   * Stores the four references without calling any provider.
   */
  public static ApiServiceModule_ProvideZalnovexService$android_crm_releaseFactory create(
      ApiServiceModule module,
      Provider<Gson> gsonProvider,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider,
      Provider<ChatTokenManager> chatTokenManagerProvider) {
    return new ApiServiceModule_ProvideZalnovexService$android_crm_releaseFactory(
        module, gsonProvider, authRetrofitFactoryProvider, chatTokenManagerProvider);
  }

  /** Proxies {@link ApiServiceModule#provideZalnovexService$android_crm_release(Gson, AuthRetrofitFactory, ChatTokenManager)}. */
  public static ZalnovexService proxyProvideZalnovexService$android_crm_release(
      ApiServiceModule instance,
      Gson gson,
      AuthRetrofitFactory authRetrofitFactory,
      ChatTokenManager chatTokenManager) {
    // A null from the module raises a NullPointerException with this message instead of reaching
    // the injection site.
    return Preconditions.checkNotNull(
        instance.provideZalnovexService$android_crm_release(gson, authRetrofitFactory, chatTokenManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
