/*
 * Exposes the module's cache provider for workshop details as a Dagger Factory. get() obtains the
 * app component from its provider and forwards it through the static helper, which calls the
 * module and rejects a null cache. The component calls the helper directly with its own app
 * component.
 */
package com.belvarex.workshop.rsvp.di;

import com.belvarex.foundation.di.AppComponent;
import com.belvarex.workshop.rsvp.api.Cache;
import com.belvarex.workshop.rsvp.api.CacheableWorkshopDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WorkshopRsvpModule_ProvideWorkshopRsvpCache$_workshop_rsvpFactory implements Factory<Cache<CacheableWorkshopDetails>> {
  private final WorkshopRsvpModule module;

  private final Provider<AppComponent> appComponentProvider;

  public WorkshopRsvpModule_ProvideWorkshopRsvpCache$_workshop_rsvpFactory(
      WorkshopRsvpModule module, Provider<AppComponent> appComponentProvider) {
    this.module = module;
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public Cache<CacheableWorkshopDetails> get() {
    // The app component is fetched from the provider on every get(), never stored in this factory.
    return provideWorkshopRsvpCache$_workshop_rsvp(module, appComponentProvider.get());
  }

  /**
   * Proxies {@link WorkshopRsvpModule#provideWorkshopRsvpCache$_workshop_rsvp(AppComponent)}.
   */
  public static Cache<CacheableWorkshopDetails> provideWorkshopRsvpCache$_workshop_rsvp(
      WorkshopRsvpModule module, AppComponent component) {
    // A null cache from the module causes an exception here rather than a failure later in the
    // repository.
    return Preconditions.checkNotNullFromProvides(module.provideWorkshopRsvpCache$_workshop_rsvp(component));
  }
}
