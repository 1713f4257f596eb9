/*
 * Factory that turns a workshop-details cache into lifecycle callbacks by way of the module. get()
 * takes a cache from the injected cache provider and forwards it through the static helper, which
 * calls the module and refuses a null result. The cache provider is the only input besides the
 * module, so the callbacks depend only on that cache.
 */
package com.belvarex.workshop.rsvp.di;

import com.belvarex.workshop.rsvp.api.Cache;
import com.belvarex.workshop.rsvp.api.CacheableWorkshopDetails;
import com.belvarex.workshop.rsvp.callbacks.WorkshopRsvpCacheLifecycleCallbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WorkshopRsvpModule_ProvideWorkshopRsvpCacheLifecycleCallbacks$_workshop_rsvpFactory implements Factory<WorkshopRsvpCacheLifecycleCallbacks> {
  private final WorkshopRsvpModule module;

  private final Provider<Cache<CacheableWorkshopDetails>> workshopRsvpCacheProvider;

  public WorkshopRsvpModule_ProvideWorkshopRsvpCacheLifecycleCallbacks$_workshop_rsvpFactory(
      WorkshopRsvpModule module,
      Provider<Cache<CacheableWorkshopDetails>> workshopRsvpCacheProvider) {
    this.module = module;
    this.workshopRsvpCacheProvider = workshopRsvpCacheProvider;
  }

  @Override
  public WorkshopRsvpCacheLifecycleCallbacks get() {
    // A cache is requested from the provider on each get(), so the callbacks are tied to whichever
    // cache instance that provider returns at this moment.
    return provideWorkshopRsvpCacheLifecycleCallbacks$_workshop_rsvp(module, workshopRsvpCacheProvider.get());
  }

  /**
   * Proxies {@link WorkshopRsvpModule#provideWorkshopRsvpCacheLifecycleCallbacks$_workshop_rsvp(Cache)}.
   */
  public static WorkshopRsvpCacheLifecycleCallbacks provideWorkshopRsvpCacheLifecycleCallbacks$_workshop_rsvp(
      WorkshopRsvpModule module, Cache<CacheableWorkshopDetails> cache) {
    // checkNotNullFromProvides throws when the module returns null, so callers receive either
    // callbacks or an exception.
    return Preconditions.checkNotNullFromProvides(module.provideWorkshopRsvpCacheLifecycleCallbacks$_workshop_rsvp(cache));
  }
}
