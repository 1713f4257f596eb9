/*
 * Factory that creates the workshop RSVP network service from an auth Retrofit factory through the
 * module. get() reads the Retrofit factory from its provider and forwards it through the static
 * helper, which calls the module and rejects a null service.
 */
package com.belvarex.workshop.rsvp.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.workshop.rsvp.api.WorkshopRsvpService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WorkshopRsvpModule_ProvideWorkshopRsvpServiceFactory implements Factory<WorkshopRsvpService> {
  private final WorkshopRsvpModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public WorkshopRsvpModule_ProvideWorkshopRsvpServiceFactory(WorkshopRsvpModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public WorkshopRsvpService get() {
    // The Retrofit factory is requested from its provider again on each get() rather than cached
    // here.
    return provideWorkshopRsvpService(module, authRetrofitFactoryProvider.get());
  }

  /** Proxies {@link WorkshopRsvpModule#provideWorkshopRsvpService(AuthRetrofitFactory)}. */
  public static WorkshopRsvpService provideWorkshopRsvpService(WorkshopRsvpModule module,
      AuthRetrofitFactory factory) {
    // A null service from the module fails here, before any repository is built on top of it.
    return Preconditions.checkNotNullFromProvides(module.provideWorkshopRsvpService(factory));
  }
}
