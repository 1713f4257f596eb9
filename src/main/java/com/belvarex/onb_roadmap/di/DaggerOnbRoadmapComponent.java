/*
 * Builds the onboarding roadmap dependency graph from an app-wide AppComponent and uses it to fill
 * a RoadmapViewModel's fields. A caller gets a Builder, must supply the AppComponent, then calls
 * build. The component's inject creates a RoadmapService from the app's authenticated Retrofit
 * factory, wraps it in a repository and then a use case, and hands that use case plus the app's
 * user manager to the view model. Nothing is cached between calls, so every inject builds a fresh
 * service, repository and use case chain.
 */
package com.belvarex.onb_roadmap.di;

import com.belvarex.foundation.di.AppComponent;
import com.belvarex.onb_roadmap.data.RoadmapRepositoryImpl;
import com.belvarex.onb_roadmap.domain.GetRoadmapStopsUseCaseImpl;
import com.belvarex.onb_roadmap.domain.RoadmapService;
import com.belvarex.onb_roadmap.presentation.RoadmapViewModel;
import com.belvarex.onb_roadmap.presentation.RoadmapViewModel_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerOnbRoadmapComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public OnbRoadmapComponent build() {
      // build throws if appComponent was never set, so appComponent(...) must be called before
      // build.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new OnbRoadmapComponentImpl(appComponent);
    }
  }

  private static final class OnbRoadmapComponentImpl implements OnbRoadmapComponent {
    private final AppComponent appComponent;

    private final OnbRoadmapComponentImpl onbRoadmapComponentImpl = this;

    private OnbRoadmapComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    private RoadmapService roadmapService() {
      // checkNotNullFromComponent throws a NullPointerException if the AppComponent returns null,
      // instead of passing null into the service provider.
      return OnbRoadmapModule_Companion_ProvideRoadmapServiceFactory.provideRoadmapService(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    private RoadmapRepositoryImpl roadmapRepositoryImpl() {
      return new RoadmapRepositoryImpl(roadmapService());
    }

    private GetRoadmapStopsUseCaseImpl getRoadmapStopsUseCaseImpl() {
      return new GetRoadmapStopsUseCaseImpl(roadmapRepositoryImpl());
    }

    @Override
    public void inject(RoadmapViewModel viewModel) {
      injectRoadmapViewModel(viewModel);
    }

    /**
     * Each call to getRoadmapStopsUseCaseImpl constructs a new use case, repository and service.
     */
    private RoadmapViewModel injectRoadmapViewModel(RoadmapViewModel instance) {
      RoadmapViewModel_MembersInjector.injectGetRoadmapStopsUseCase(instance, getRoadmapStopsUseCaseImpl());
      RoadmapViewModel_MembersInjector.injectUserManager(instance, Preconditions.checkNotNullFromComponent(appComponent.userManager()));
      return instance;
    }
  }
}
