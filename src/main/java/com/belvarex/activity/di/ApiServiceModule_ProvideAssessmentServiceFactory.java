/*
 * Builds an AssessmentService for injection from a Gson instance and an AuthRetrofitFactory. get()
 * pulls both from their providers and passes them to ApiServiceModule.provideAssessmentService
 * through the static proxy, which create() callers and direct callers share. A null result fails
 * immediately instead of entering the graph.
 */
package com.belvarex.activity.di;

import com.google.gson.Gson;
import com.belvarex.activity.onboarding.network.AssessmentService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideAssessmentServiceFactory implements Factory<AssessmentService> {
  private final ApiServiceModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideAssessmentServiceFactory(ApiServiceModule module,
      Provider<Gson> gsonProvider, Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public AssessmentService get() {
    // Both providers are queried on every call: gson first, then the retrofit factory, matching
    // the module method's parameter order.
    return proxyProvideAssessmentService(module, gsonProvider.get(), authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideAssessmentServiceFactory create(ApiServiceModule module,
      Provider<Gson> gsonProvider, Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideAssessmentServiceFactory(module, gsonProvider, authRetrofitFactoryProvider);
  }

  public static AssessmentService proxyProvideAssessmentService(ApiServiceModule instance,
      Gson gson, AuthRetrofitFactory authRetrofitFactory) {
    // A null from the module becomes a NullPointerException carrying this message, not a null
    // service.
    return Preconditions.checkNotNull(instance.provideAssessmentService(gson, authRetrofitFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
