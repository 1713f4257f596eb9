/*
 * Assembles the global-profile objects from an AppComponent plus three modules. The Builder takes
 * the required AppComponent and an optional GlobalProfileModule, and build creates a default for
 * any module not supplied. StudioModule and CommunityModule can only be defaults, because the
 * Builder has no setters for them. Nothing is cached: each call to viewModelFactory or
 * studioAnalytics calls the module providers and AppComponent again. Every AppComponent value is
 * passed through Preconditions.checkNotNull, which throws NullPointerException with the given
 * message when that value is null.
 */
package com.belvarex.mobile.globalprofile.di;

import com.belvarex.community.common.dagger.CommunityModule;
import com.belvarex.community.common.dagger.CommunityModule_ProvideGsonFactory;
import com.belvarex.community.studio.analytics.StudioAnalytics;
import com.belvarex.community.studio.analytics.client.StudioAnalyticsClient;
import com.belvarex.community.studio.dagger.StudioModule;
import com.belvarex.community.studio.dagger.StudioModule_ProvideStudioAnalyticsClientFactory;
import com.belvarex.community.studio.dagger.StudioModule_ProvideStudioAnalyticsFactory;
import com.belvarex.community.studio.dagger.StudioModule_ProvideUserUuidFactory;
import com.belvarex.community.studio.dagger.StudioModule_ProvideVideoRollAnalyticsFactory;
import com.belvarex.community.studio.videoroll.VideoRollAnalytics;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.mobile.globalprofile.domain.GlobalProfileUseCase;

import dagger.internal.Preconditions;

public final class DaggerGlobalProfileComponent implements GlobalProfileComponent {
  private final AppComponent appComponent;

  private final GlobalProfileModule globalProfileModule;

  private final StudioModule studioModule;

  private final CommunityModule communityModule;

  /**
   * Private, so instances come only from Builder.build, which has already made every argument
   * non-null.
   */
  private DaggerGlobalProfileComponent(
      GlobalProfileModule globalProfileModuleParam,
      StudioModule studioModuleParam,
      CommunityModule communityModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.globalProfileModule = globalProfileModuleParam;
    this.studioModule = studioModuleParam;
    this.communityModule = communityModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The use case depends only on the application; it is rebuilt on every viewModelFactory call.
   */
  private GlobalProfileUseCase getGlobalProfileUseCase() {
    return GlobalProfileModule_ProvideGlobalProfileUseCaseFactory.proxyProvideGlobalProfileUseCase(
        globalProfileModule,
        Preconditions.checkNotNull(
            appComponent.application(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Derives the user uuid string from the user manager. studioAnalytics reaches this twice per
   * call, once directly and once through getVideoRollAnalytics, so the user manager is asked
   * twice.
   */
  private String getNamedString() {
    return StudioModule_ProvideUserUuidFactory.proxyProvideUserUuid(
        studioModule,
        Preconditions.checkNotNull(
            appComponent.userManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private VideoRollAnalytics getVideoRollAnalytics() {
    return StudioModule_ProvideVideoRollAnalyticsFactory.proxyProvideVideoRollAnalytics(
        studioModule,
        Preconditions.checkNotNull(
            appComponent.abstractAnalytics(),
            "Cannot return null from a non-@Nullable component method"),
        getNamedString(),
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The Gson instance comes from a fresh CommunityModule provider call each time a client is
   * built.
   */
  private StudioAnalyticsClient getStudioAnalyticsClient() {
    return StudioModule_ProvideStudioAnalyticsClientFactory.proxyProvideStudioAnalyticsClient(
        studioModule,
        Preconditions.checkNotNull(
            appComponent.authRetrofitFactory(),
            "Cannot return null from a non-@Nullable component method"),
        CommunityModule_ProvideGsonFactory.proxyProvideGson(communityModule));
  }

  @Override
  public GlobalProfileViewModelFactory viewModelFactory() {
    // Chain: application, then use case, then view-model factory; a null application throws before
    // the module is asked for anything.
    return GlobalProfileModule_ProvideGlobalProfileViewModelFactoryFactory.proxyProvideGlobalProfileViewModelFactory(
        globalProfileModule, getGlobalProfileUseCase());
  }

  @Override
  public StudioAnalytics studioAnalytics() {
    // Java evaluates these arguments left to right, so a null application throws before
    // featureManager is read or any sub-object is built.
    return StudioModule_ProvideStudioAnalyticsFactory.proxyProvideStudioAnalytics(
        studioModule,
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.featureManager(),
            "Cannot return null from a non-@Nullable component method"),
        getNamedString(),
        getVideoRollAnalytics(),
        getStudioAnalyticsClient());
  }

  public static final class Builder {
    private GlobalProfileModule globalProfileModule;

    private StudioModule studioModule;

    private CommunityModule communityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder globalProfileModule(GlobalProfileModule globalProfileModule) {
      // Rejects null at once instead of at build time; calling the setter again replaces the
      // earlier module.
      this.globalProfileModule = Preconditions.checkNotNull(globalProfileModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public GlobalProfileComponent build() {
      // Missing modules get fresh default instances; only the AppComponent must be supplied.
      if (globalProfileModule == null) {
        this.globalProfileModule = new GlobalProfileModule();
      }
      if (studioModule == null) {
        this.studioModule = new StudioModule();
      }
      if (communityModule == null) {
        this.communityModule = new CommunityModule();
      }
      if (appComponent == null) {
        // With no AppComponent, build throws IllegalStateException naming that type's canonical
        // name.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGlobalProfileComponent(
          globalProfileModule, studioModule, communityModule, appComponent);
    }
  }
}
