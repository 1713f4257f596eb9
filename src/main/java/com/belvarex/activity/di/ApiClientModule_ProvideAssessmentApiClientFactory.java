/*
 * Dagger factory for AssessmentApiClient, which the module builds from the Application read from
 * the provider, not from a service. get passes that Application to the static proxy, which calls
 * the module and throws a NullPointerException with the message shown if the result is null.
 */
package com.belvarex.activity.di;

import android.app.Application;

import com.belvarex.activity.onboarding.network.AssessmentApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideAssessmentApiClientFactory implements Factory<AssessmentApiClient> {
  private final ApiClientModule module;

  private final Provider<Application> contextProvider;

  public ApiClientModule_ProvideAssessmentApiClientFactory(ApiClientModule module, Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AssessmentApiClient get() {
    // The provider is read on every call; no client is cached here.
    return proxyProvideAssessmentApiClient(module, contextProvider.get());
  }

  public static ApiClientModule_ProvideAssessmentApiClientFactory create(ApiClientModule module, Provider<Application> contextProvider) {
    return new ApiClientModule_ProvideAssessmentApiClientFactory(module, contextProvider);
  }

  public static AssessmentApiClient proxyProvideAssessmentApiClient(ApiClientModule instance, Application context) {
    return Preconditions.checkNotNull(instance.provideAssessmentApiClient(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
