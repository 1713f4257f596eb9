/*
 * Adapts the module's view-model provider method to Dagger's Factory interface. get() pulls a use
 * case and an app component from the injected providers and passes them to the static helper,
 * which calls the module and rejects a null result. The component in this package calls the static
 * helper directly and supplies the arguments itself.
 */
package com.belvarex.workshop.rsvp.di;

import com.belvarex.foundation.di.AppComponent;
import com.belvarex.workshop.rsvp.ui.UpcomingWorkshopUseCase;
import com.belvarex.workshop.rsvp.ui.UpcomingWorkshopViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WorkshopRsvpModule_ProvideUpcomingWorkshopViewModelFactory implements Factory<UpcomingWorkshopViewModel> {
  private final WorkshopRsvpModule module;

  private final Provider<UpcomingWorkshopUseCase> upcomingWorkshopUseCaseProvider;

  private final Provider<AppComponent> appComponentProvider;

  public WorkshopRsvpModule_ProvideUpcomingWorkshopViewModelFactory(WorkshopRsvpModule module,
      Provider<UpcomingWorkshopUseCase> upcomingWorkshopUseCaseProvider,
      Provider<AppComponent> appComponentProvider) {
    this.module = module;
    this.upcomingWorkshopUseCaseProvider = upcomingWorkshopUseCaseProvider;
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public UpcomingWorkshopViewModel get() {
    // Each get() queries both providers again, so the view model is built from whatever instances
    // those providers return on this call.
    return provideUpcomingWorkshopViewModel(module, upcomingWorkshopUseCaseProvider.get(), appComponentProvider.get());
  }

  /** Proxies {@link WorkshopRsvpModule#provideUpcomingWorkshopViewModel(UpcomingWorkshopUseCase, AppComponent)}. */
  public static UpcomingWorkshopViewModel provideUpcomingWorkshopViewModel(WorkshopRsvpModule module,
      UpcomingWorkshopUseCase upcomingWorkshopUseCase, AppComponent component) {
    // checkNotNullFromProvides throws if the module method returns null, so no caller ever
    // receives a null view model.
    return Preconditions.checkNotNullFromProvides(module.provideUpcomingWorkshopViewModel(upcomingWorkshopUseCase, component));
  }
}
