/*
 * Wires the workshop finder use cases together from a host AppComponent and a
 * WorkshopFinderModule. The builder takes both, build rejects a missing one, and the
 * implementation then links providers in a chain: the host supplies an AuthRetrofitFactory, that
 * yields the network service, and the service plus an IO dispatcher yield the repository. The
 * dispatcher and repository are cached per component, so every use case returned shares one
 * repository, while each use case call makes a new use case object.
 */
package com.belvarex.workshopfinder.presentation.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.workshopfinder.network.service.WorkshopFinderService;
import com.belvarex.workshopfinder.repository.WorkshopFinderRepository;
import com.belvarex.workshopfinder.usecase.GetCoachesUseCase;
import com.belvarex.workshopfinder.usecase.GetInPersonWorkshopsUseCase;
import com.belvarex.workshopfinder.usecase.GetUserLocationZipCodeUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings("unchecked")
public final class DaggerWorkshopFinderComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private WorkshopFinderModule workshopFinderModule;

    private Builder() {
    }

    /**
     * The module argument is only null-checked and then dropped, since its provide methods are
     * reached through DataModule.INSTANCE.
     */
    @Deprecated
    public Builder dataModule(DataModule dataModule) {
      Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder workshopFinderModule(WorkshopFinderModule workshopFinderModule) {
      this.workshopFinderModule = Preconditions.checkNotNull(workshopFinderModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both required inputs must be set first; checkBuilderRequirement throws IllegalStateException
     * naming the missing class if either is null.
     */
    public WorkshopFinderComponent build() {
      Preconditions.checkBuilderRequirement(workshopFinderModule, WorkshopFinderModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new WorkshopFinderComponentImpl(workshopFinderModule, appComponent);
    }
  }

  private static final class WorkshopFinderComponentImpl implements WorkshopFinderComponent {
    private final WorkshopFinderComponentImpl workshopFinderComponentImpl;

    private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

    private Provider<WorkshopFinderService> provideWorkshopFinderService$_workshopfinder_presentationProvider;

    private Provider<CoroutineDispatcher> provideIoDispatcher$_workshopfinder_presentationProvider;

    private Provider<WorkshopFinderRepository> provideWorkshopFinderRepository$_workshopfinder_presentationProvider;

    private WorkshopFinderComponentImpl(WorkshopFinderModule workshopFinderModuleParam,
        AppComponent appComponentParam) {
      this.workshopFinderComponentImpl = this;
      initialize(workshopFinderModuleParam, appComponentParam);
    }

    private void initialize(final WorkshopFinderModule workshopFinderModuleParam,
        final AppComponent appComponentParam) {
      // Order matters: each create call captures the provider fields already assigned, so building
      // the repository before the service or dispatcher would capture null.
      this.authRetrofitFactoryProvider = new AuthRetrofitFactoryProvider(appComponentParam);
      this.provideWorkshopFinderService$_workshopfinder_presentationProvider = DataModule_ProvideWorkshopFinderService$_workshopfinder_presentationFactory.create(authRetrofitFactoryProvider);
      // DoubleCheck makes the first get build the value and every later get, from any thread,
      // return that same instance for this component.
      this.provideIoDispatcher$_workshopfinder_presentationProvider = DoubleCheck.provider(WorkshopFinderModule_ProvideIoDispatcher$_workshopfinder_presentationFactory.create(workshopFinderModuleParam));
      this.provideWorkshopFinderRepository$_workshopfinder_presentationProvider = DoubleCheck.provider(DataModule_ProvideWorkshopFinderRepository$_workshopfinder_presentationFactory.create(provideWorkshopFinderService$_workshopfinder_presentationProvider, provideIoDispatcher$_workshopfinder_presentationProvider));
    }

    @Override
    public GetUserLocationZipCodeUseCase provideGetUserLocationZipCodeUseCase() {
      // Each call builds a fresh use case, but all of them wrap the one cached repository; the
      // service behind it is only fetched when that repository is first built.
      return new GetUserLocationZipCodeUseCase(provideWorkshopFinderRepository$_workshopfinder_presentationProvider.get());
    }

    @Override
    public GetCoachesUseCase provideGetAllCoachesUseCase() {
      return new GetCoachesUseCase(provideWorkshopFinderRepository$_workshopfinder_presentationProvider.get());
    }

    @Override
    public GetInPersonWorkshopsUseCase provideGetInPersonWorkshopsUseCase() {
      return new GetInPersonWorkshopsUseCase(provideWorkshopFinderRepository$_workshopfinder_presentationProvider.get());
    }

    private static final class AuthRetrofitFactoryProvider implements Provider<AuthRetrofitFactory> {
      private final AppComponent appComponent;

      AuthRetrofitFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AuthRetrofitFactory get() {
        return Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory());
      }
    }
  }
}
