/*
 * Wires the workshop RSVP dependency graph by hand-calling the module's provider helpers. A
 * Builder collects a WorkshopRsvpModule and an AppComponent, and the resulting component produces
 * an UpcomingWorkshopViewModel on request. Creation follows a chain: the auth Retrofit factory
 * from the app component yields the service, service plus cache yield the repository, repository
 * plus user preferences yield the use case, and the use case feeds the view model. Nothing is kept
 * between calls, so every createViewModel call runs every provider in the chain again.
 */
package com.belvarex.workshop.rsvp.di;

import com.belvarex.foundation.di.AppComponent;
import com.belvarex.workshop.rsvp.api.Cache;
import com.belvarex.workshop.rsvp.api.CacheableWorkshopDetails;
import com.belvarex.workshop.rsvp.api.WorkshopRsvpRepository;
import com.belvarex.workshop.rsvp.api.WorkshopRsvpService;
import com.belvarex.workshop.rsvp.ui.UpcomingWorkshopUseCase;
import com.belvarex.workshop.rsvp.ui.UpcomingWorkshopViewModel;

import dagger.internal.Preconditions;

public final class DaggerWorkshopRsvpComponent {
  public static Builder builder() {
    return new Builder();
  }

  private static final class WorkshopRsvpComponentImpl implements WorkshopRsvpComponent {
    private final WorkshopRsvpComponentImpl workshopRsvpComponentImpl = this;

    private final WorkshopRsvpModule workshopRsvpModule;

    private final AppComponent appComponent;

    private WorkshopRsvpComponentImpl(WorkshopRsvpModule workshopRsvpModule, AppComponent appComponent) {
      this.workshopRsvpModule = workshopRsvpModule;
      this.appComponent = appComponent;
    }

    private WorkshopRsvpService workshopRsvpService() {
      // The app component must supply a non-null Retrofit factory; checkNotNullFromComponent
      // throws otherwise, before the module is asked for a service.
      return WorkshopRsvpModule_ProvideWorkshopRsvpServiceFactory.provideWorkshopRsvpService(workshopRsvpModule, Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    private Cache<CacheableWorkshopDetails> cacheOfCacheableWorkshopDetails() {
      return WorkshopRsvpModule_ProvideWorkshopRsvpCache$_workshop_rsvpFactory.provideWorkshopRsvpCache$_workshop_rsvp(workshopRsvpModule, appComponent);
    }

    private WorkshopRsvpRepository workshopRsvpRepository() {
      // The service and cache helpers are called anew here, so the repository receives whatever
      // those module methods return at this moment.
      return WorkshopRsvpModule_ProvideWorkshopRsvpRepository$_workshop_rsvpFactory.provideWorkshopRsvpRepository$_workshop_rsvp(workshopRsvpModule, workshopRsvpService(), cacheOfCacheableWorkshopDetails(), appComponent);
    }

    private UpcomingWorkshopUseCase upcomingWorkshopUseCase() {
      // The user preferences manager comes from the app component and is null-checked in the same
      // way as the Retrofit factory.
      return new UpcomingWorkshopUseCase(workshopRsvpRepository(), Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()));
    }

    @Override
    public UpcomingWorkshopViewModel createViewModel() {
      // Entry point of the chain: building the use case pulls in the repository, service and
      // cache, then the module turns it into the view model.
      return WorkshopRsvpModule_ProvideUpcomingWorkshopViewModelFactory.provideUpcomingWorkshopViewModel(workshopRsvpModule, upcomingWorkshopUseCase(), appComponent);
    }
  }

  public static final class Builder {
    private WorkshopRsvpModule workshopRsvpModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder workshopRsvpModule(WorkshopRsvpModule workshopRsvpModule) {
      // A null module fails immediately with a NullPointerException rather than later in build().
      this.workshopRsvpModule = Preconditions.checkNotNull(workshopRsvpModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing module is replaced by a default-constructed one, but the app component is
     * mandatory: checkBuilderRequirement throws if appComponent() was never called.
     */
    public WorkshopRsvpComponent build() {
      if (workshopRsvpModule == null) {
        this.workshopRsvpModule = new WorkshopRsvpModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new WorkshopRsvpComponentImpl(workshopRsvpModule, appComponent);
    }
  }
}
