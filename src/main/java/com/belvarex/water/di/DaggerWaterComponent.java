/*
 * Builds the water feature's object graph on top of an AppComponent that supplies application,
 * authRetrofitFactory, userManager, region and regionProvider. The builder must receive that
 * component before build. The resulting top-level component then creates settings and tracker
 * subcomponents, each keeping a reference back to it to reach the AppComponent. Nothing is cached:
 * every provider method constructs new objects on each call, so each request builds a full chain
 * from services through repositories and use cases up to a view model or its factory.
 */
package com.belvarex.water.di;

import android.content.res.Resources;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.foundation.cards.bit.domain.PastMaxPointsDateUseCase;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.foundation.manager.TrackerDateManager;
import com.belvarex.water.watersettings.data.WaterSettingsNetworkSource;
import com.belvarex.water.watersettings.data.WaterSettingsRepository;
import com.belvarex.water.watersettings.data.WaterSettingsService;
import com.belvarex.water.watersettings.di.WaterSettingsModule_ProvideRegionResourcesFactory;
import com.belvarex.water.watersettings.di.WaterSettingsModule_ProvideViewModelFactoryFactory;
import com.belvarex.water.watersettings.di.WaterSettingsModule_ProvideWaterSettingServiceFactory;
import com.belvarex.water.watersettings.di.WaterSettingsSubComponent;
import com.belvarex.water.watersettings.domain.WaterSettingsUseCase;
import com.belvarex.water.watersettings.presentation.WaterSettingsBottomSheetDialogFragment;
import com.belvarex.water.watersettings.presentation.WaterSettingsBottomSheetDialogFragment_MembersInjector;
import com.belvarex.water.watersettings.presentation.WaterSettingsViewModel;
import com.belvarex.water.watersettings.presentation.model.WaterSettingsUiModelMapper;
import com.belvarex.water.watersummary.data.model.WaterSummaryUiModelMapper;
import com.belvarex.water.watersummary.presentation.WaterSummaryView;
import com.belvarex.water.watertracker.data.WaterTrackerRepository;
import com.belvarex.water.watertracker.data.WaterTrackerService;
import com.belvarex.water.watertracker.data.model.WaterTrackerUiModelMapper;
import com.belvarex.water.watertracker.di.WaterTrackerModule;
import com.belvarex.water.watertracker.di.WaterTrackerModule_ProvideWaterTrackerRepositoryFactory;
import com.belvarex.water.watertracker.di.WaterTrackerModule_ProvideWaterTrackerServiceFactory;
import com.belvarex.water.watertracker.di.WaterTrackerModule_ProvideWaterTrackerViewModelFactoryFactory;
import com.belvarex.water.watertracker.di.WaterTrackerSubComponent;
import com.belvarex.water.watertracker.di.WaterTrackerViewModelFactory;
import com.belvarex.water.watertracker.domain.WaterTrackerUseCase;

import dagger.internal.Preconditions;

public final class DaggerWaterComponent {
  /**
   * Returns a fresh builder on each call; builders are not shared.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so a bad value fails where it is passed
     * rather than at build time.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public WaterComponent build() {
      // Throws IllegalStateException when appComponent was never set, so build cannot return a
      // component without its parent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new WaterComponentImpl(appComponent);
    }
  }

  private static final class WaterComponentImpl implements WaterComponent {
    /**
     * Self-reference handed to each subcomponent so it can read appComponent through its parent.
     */
    private final WaterComponentImpl waterComponentImpl = this;

    private final AppComponent appComponent;

    private WaterComponentImpl(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(WaterSummaryView waterSummaryView) {
    }

    @Override
    public WaterSettingsSubComponent plusWaterSettingsSubComponent() {
      // Each call returns a new subcomponent with its own WaterTrackerModule; two results share
      // nothing apart from this parent.
      return new WaterSettingsSubComponentImpl(waterComponentImpl);
    }

    @Override
    public WaterTrackerSubComponent plusWaterTrackerSubComponent() {
      return new WaterTrackerSubComponentImpl(waterComponentImpl);
    }

    @Override
    public TrackerDateManager getTrackerDateManager() {
      // Delegates to the static provider, which throws NullPointerException if the module returns
      // null.
      return WaterModule_ProvideTrackerDateManagerFactory.provideTrackerDateManager();
    }
  }

  private static final class WaterSettingsSubComponentImpl implements WaterSettingsSubComponent {
    private final WaterTrackerModule waterTrackerModule;

    private final WaterComponentImpl waterComponentImpl;

    private final WaterSettingsSubComponentImpl waterSettingsSubComponentImpl = this;

    /**
     * The module instance is created here rather than passed in, and it is reused for every
     * tracker service and repository this subcomponent provides.
     */
    private WaterSettingsSubComponentImpl(WaterComponentImpl waterComponentImpl) {
      this.waterComponentImpl = waterComponentImpl;
      this.waterTrackerModule = new WaterTrackerModule();
    }

    @Override
    public void inject(WaterSettingsBottomSheetDialogFragment fragment) {
      injectWaterSettingsBottomSheetDialogFragment(fragment);
    }

    private WaterSettingsBottomSheetDialogFragment injectWaterSettingsBottomSheetDialogFragment(
        WaterSettingsBottomSheetDialogFragment instance) {
      // Each injection builds a new view model and hands the fragment a factory wrapping it, so
      // injecting twice yields two independent view models.
      WaterSettingsBottomSheetDialogFragment_MembersInjector.injectViewModelFactory(instance, namedViewModelProviderFactory());
      return instance;
    }

    private WaterSettingsService waterSettingsService() {
      // checkNotNullFromComponent throws NullPointerException if the AppComponent returns null, so
      // a missing factory surfaces here on first use rather than at build time.
      return WaterSettingsModule_ProvideWaterSettingServiceFactory.provideWaterSettingService(Preconditions.checkNotNullFromComponent(waterComponentImpl.appComponent.authRetrofitFactory()));
    }

    private WaterSettingsNetworkSource waterSettingsNetworkSource() {
      return new WaterSettingsNetworkSource(waterSettingsService());
    }

    private Resources namedResources() {
      return WaterSettingsModule_ProvideRegionResourcesFactory.provideRegionResources(Preconditions.checkNotNullFromComponent(waterComponentImpl.appComponent.application()));
    }

    private WaterSettingsRepository waterSettingsRepository() {
      // Needs a network source, Resources from the application and the user manager; each argument
      // is built anew for this call.
      return new WaterSettingsRepository(waterSettingsNetworkSource(), namedResources(), Preconditions.checkNotNullFromComponent(waterComponentImpl.appComponent.userManager()));
    }

    private WaterTrackerService waterTrackerService() {
      return WaterTrackerModule_ProvideWaterTrackerServiceFactory.provideWaterTrackerService(waterTrackerModule, Preconditions.checkNotNullFromComponent(waterComponentImpl.appComponent.authRetrofitFactory()));
    }

    private WaterTrackerRepository waterTrackerRepository() {
      return WaterTrackerModule_ProvideWaterTrackerRepositoryFactory.provideWaterTrackerRepository(waterTrackerModule, Preconditions.checkNotNullFromComponent(waterComponentImpl.appComponent.userManager()), waterTrackerService());
    }

    private WaterSettingsUseCase waterSettingsUseCase() {
      // The settings use case receives both repositories, so one view model creation runs the
      // settings chain and the tracker chain, each with its own service instance.
      return new WaterSettingsUseCase(waterSettingsRepository(), waterTrackerRepository());
    }

    private WaterSettingsViewModel waterSettingsViewModel() {
      return new WaterSettingsViewModel(waterSettingsUseCase(), new WaterSettingsUiModelMapper(), Preconditions.checkNotNullFromComponent(waterComponentImpl.appComponent.regionProvider()), Preconditions.checkNotNullFromComponent(waterComponentImpl.appComponent.userManager()));
    }

    private ViewModelProvider.Factory namedViewModelProviderFactory() {
      // Top of the settings chain: the view model is constructed before the factory, so a failure
      // anywhere below surfaces during injection.
      return WaterSettingsModule_ProvideViewModelFactoryFactory.provideViewModelFactory(waterSettingsViewModel());
    }
  }

  private static final class WaterTrackerSubComponentImpl implements WaterTrackerSubComponent {
    private final WaterTrackerModule waterTrackerModule;

    private final WaterComponentImpl waterComponentImpl;

    private final WaterTrackerSubComponentImpl waterTrackerSubComponentImpl = this;

    private WaterTrackerSubComponentImpl(WaterComponentImpl waterComponentImpl) {
      this.waterComponentImpl = waterComponentImpl;
      this.waterTrackerModule = new WaterTrackerModule();
    }

    @Override
    public WaterTrackerViewModelFactory viewModelFactory() {
      // One call builds three separate WaterSettingsRepository objects, one each inside the use
      // case, the tracker mapper and the summary mapper, because none is cached. It also requests
      // a TrackerDateManager twice, once here and once inside the use case.
      return WaterTrackerModule_ProvideWaterTrackerViewModelFactoryFactory.provideWaterTrackerViewModelFactory(waterTrackerModule, getWaterTrackerUseCase(), getWaterTrackerUiModelMapper(), waterSummaryUiModelMapper(), WaterModule_ProvideTrackerDateManagerFactory.provideTrackerDateManager(), getPastMaxPointsStartDate());
    }

    @Override
    public WaterTrackerUseCase getWaterTrackerUseCase() {
      // Also exposed directly, so a caller that gets the use case here and again through
      // viewModelFactory receives two different instances.
      return new WaterTrackerUseCase(WaterModule_ProvideTrackerDateManagerFactory.provideTrackerDateManager(), waterTrackerRepository(), waterSettingsRepository(), Preconditions.checkNotNullFromComponent(waterComponentImpl.appComponent.region()));
    }

    @Override
    public WaterTrackerUiModelMapper getWaterTrackerUiModelMapper() {
      return new WaterTrackerUiModelMapper(waterSettingsRepository());
    }

    @Override
    public PastMaxPointsDateUseCase getPastMaxPointsStartDate() {
      return new PastMaxPointsDateUseCase(Preconditions.checkNotNullFromComponent(waterComponentImpl.appComponent.userManager()));
    }

    private WaterSummaryUiModelMapper waterSummaryUiModelMapper() {
      return new WaterSummaryUiModelMapper(waterSettingsRepository());
    }

    private WaterTrackerRepository waterTrackerRepository() {
      // Same construction as in the settings subcomponent but with this subcomponent's own module,
      // so repositories from the two subcomponents are never the same object.
      return WaterTrackerModule_ProvideWaterTrackerRepositoryFactory.provideWaterTrackerRepository(waterTrackerModule, Preconditions.checkNotNullFromComponent(waterComponentImpl.appComponent.userManager()), waterTrackerService());
    }

    private WaterSettingsRepository waterSettingsRepository() {
      return new WaterSettingsRepository(waterSettingsNetworkSource(), namedResources(), Preconditions.checkNotNullFromComponent(waterComponentImpl.appComponent.userManager()));
    }

    private Resources namedResources() {
      return WaterSettingsModule_ProvideRegionResourcesFactory.provideRegionResources(Preconditions.checkNotNullFromComponent(waterComponentImpl.appComponent.application()));
    }

    private WaterSettingsNetworkSource waterSettingsNetworkSource() {
      return new WaterSettingsNetworkSource(waterSettingsService());
    }

    private WaterSettingsService waterSettingsService() {
      return WaterSettingsModule_ProvideWaterSettingServiceFactory.provideWaterSettingService(Preconditions.checkNotNullFromComponent(waterComponentImpl.appComponent.authRetrofitFactory()));
    }

    private WaterTrackerService waterTrackerService() {
      return WaterTrackerModule_ProvideWaterTrackerServiceFactory.provideWaterTrackerService(waterTrackerModule, Preconditions.checkNotNullFromComponent(waterComponentImpl.appComponent.authRetrofitFactory()));
    }
  }
}
