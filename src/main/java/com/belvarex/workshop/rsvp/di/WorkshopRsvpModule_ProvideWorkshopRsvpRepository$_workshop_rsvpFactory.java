/*
 * Dagger Factory for the workshop RSVP repository. It combines three inputs (network service,
 * details cache and app component), each read from its own provider on every get(). The static
 * helper forwards them to the module and throws if the module returns null. The component calls
 * this helper directly, passing a service and a cache it has just built, so the same module method
 * serves both paths.
 */
package com.belvarex.workshop.rsvp.di;

import com.belvarex.foundation.di.AppComponent;
import com.belvarex.workshop.rsvp.api.Cache;
import com.belvarex.workshop.rsvp.api.CacheableWorkshopDetails;
import com.belvarex.workshop.rsvp.api.WorkshopRsvpRepository;
import com.belvarex.workshop.rsvp.api.WorkshopRsvpService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WorkshopRsvpModule_ProvideWorkshopRsvpRepository$_workshop_rsvpFactory implements Factory<WorkshopRsvpRepository> {
  private final WorkshopRsvpModule module;

  private final Provider<WorkshopRsvpService> workshopRsvpServiceProvider;

  private final Provider<Cache<CacheableWorkshopDetails>> workshopRsvpCacheProvider;

  private final Provider<AppComponent> appComponentProvider;

  /**
   * All providers are stored unevaluated, so no dependency is created until get() is called.
   */
  public WorkshopRsvpModule_ProvideWorkshopRsvpRepository$_workshop_rsvpFactory(
      WorkshopRsvpModule module, Provider<WorkshopRsvpService> workshopRsvpServiceProvider,
      Provider<Cache<CacheableWorkshopDetails>> workshopRsvpCacheProvider,
      Provider<AppComponent> appComponentProvider) {
    this.module = module;
    this.workshopRsvpServiceProvider = workshopRsvpServiceProvider;
    this.workshopRsvpCacheProvider = workshopRsvpCacheProvider;
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public WorkshopRsvpRepository get() {
    // The arguments are evaluated left to right: the service first, then the cache, then the app
    // component; a provider that throws stops the later ones from running.
    return provideWorkshopRsvpRepository$_workshop_rsvp(module, workshopRsvpServiceProvider.get(), workshopRsvpCacheProvider.get(), appComponentProvider.get());
  }

  /**
   * Proxies {@link WorkshopRsvpModule#provideWorkshopRsvpRepository$_workshop_rsvp(WorkshopRsvpService, Cache, AppComponent)}.
   */
  public static WorkshopRsvpRepository provideWorkshopRsvpRepository$_workshop_rsvp(
      WorkshopRsvpModule module, WorkshopRsvpService service,
      Cache<CacheableWorkshopDetails> cache, AppComponent component) {
    // checkNotNullFromProvides throws if the module returns null, so a repository never reaches
    // the use case as null.
    return Preconditions.checkNotNullFromProvides(module.provideWorkshopRsvpRepository$_workshop_rsvp(service, cache, component));
  }
}
