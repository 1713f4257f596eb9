/*
 * Factory that builds a logout plugin around the workshop-details cache via the module. get()
 * draws a cache from its provider and passes it through the static helper, which calls the module
 * and rejects a null plugin. Like the lifecycle-callbacks factory, it depends only on the module
 * and that cache provider.
 */
package com.belvarex.workshop.rsvp.di;

import com.belvarex.workshop.rsvp.api.Cache;
import com.belvarex.workshop.rsvp.api.CacheableWorkshopDetails;
import com.belvarex.workshop.rsvp.callbacks.WorkshopRsvpCacheLogoutPlugin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WorkshopRsvpModule_ProvideWorkshopRsvpCacheLogoutPlugin$_workshop_rsvpFactory implements Factory<WorkshopRsvpCacheLogoutPlugin> {
  private final WorkshopRsvpModule module;

  private final Provider<Cache<CacheableWorkshopDetails>> workshopRsvpCacheProvider;

  public WorkshopRsvpModule_ProvideWorkshopRsvpCacheLogoutPlugin$_workshop_rsvpFactory(
      WorkshopRsvpModule module,
      Provider<Cache<CacheableWorkshopDetails>> workshopRsvpCacheProvider) {
    this.module = module;
    this.workshopRsvpCacheProvider = workshopRsvpCacheProvider;
  }

  @Override
  public WorkshopRsvpCacheLogoutPlugin get() {
    // The plugin is created for whichever cache the provider returns on this call; no cache is
    // stored in this factory.
    return provideWorkshopRsvpCacheLogoutPlugin$_workshop_rsvp(module, workshopRsvpCacheProvider.get());
  }

  /**
   * Proxies {@link WorkshopRsvpModule#provideWorkshopRsvpCacheLogoutPlugin$_workshop_rsvp(Cache)}.
   */
  public static WorkshopRsvpCacheLogoutPlugin provideWorkshopRsvpCacheLogoutPlugin$_workshop_rsvp(
      WorkshopRsvpModule module, Cache<CacheableWorkshopDetails> cache) {
    // A null plugin from the module is turned into an exception here, not passed on.
    return Preconditions.checkNotNullFromProvides(module.provideWorkshopRsvpCacheLogoutPlugin$_workshop_rsvp(cache));
  }
}
