/*
 * Supplies ICRMApiClient instances by delegating to ApiClientModule with the Application taken
 * from a Provider. create() or the constructor binds the module and provider once. Each get() then
 * asks the provider for the Application and calls the static helper, which runs the module method
 * and checks the result. Nothing is cached here, so each get() call invokes the module method
 * again.
 */
package com.belvarex.crm.dagger;

import android.app.Application;

import com.belvarex.crm.common.api.ICRMApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideCRMApiClient$_selfserviceFactory implements Factory<ICRMApiClient> {
  private final ApiClientModule module;

  private final Provider<Application> applicationProvider;

  public ApiClientModule_ProvideCRMApiClient$_selfserviceFactory(ApiClientModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ICRMApiClient get() {
    // The Application is fetched on every call rather than at construction, so the provider is
    // only consulted when a client is actually requested.
    return provideCRMApiClient$_selfservice(module, applicationProvider.get());
  }

  public static ApiClientModule_ProvideCRMApiClient$_selfserviceFactory create(ApiClientModule module,
      Provider<Application> applicationProvider) {
    return new ApiClientModule_ProvideCRMApiClient$_selfserviceFactory(module, applicationProvider);
  }

  public static ICRMApiClient provideCRMApiClient$_selfservice(ApiClientModule instance,
      Application application) {
    // Throws a NullPointerException if the module method returns null, so callers of get() never
    // receive a null client.
    return Preconditions.checkNotNullFromProvides(instance.provideCRMApiClient$_selfservice(application));
  }
}
