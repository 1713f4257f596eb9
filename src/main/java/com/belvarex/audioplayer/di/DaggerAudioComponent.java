/*
 * Assembles the audio player object graph on top of an AppComponent, which supplies the
 * application and analytics. The builder creates default modules and requires an AppComponent. The
 * implementation wires provider chains once in initialize, then serves field injection for the
 * fragment and service and a map of view-model factories. Only the SimpleCache is scoped, created
 * lazily once per component. Every other dependency is requested from its module on each use.
 */
package com.belvarex.audioplayer.di;

import com.airbnb.mvrx.MavericksViewModel;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.common.collect.ImmutableMap;
import com.belvarex.audioplayer.domain.AudioPlayerUseCase;
import com.belvarex.audioplayer.presentation.AudioPlayerViewModel;
import com.belvarex.audioplayer.presentation.AudioPlayerViewModel_Factory;
import com.belvarex.audioplayer.presentation.AudioPlayerViewModel_Factory_Impl;
import com.belvarex.audioplayer.service.AudioPlayerService;
import com.belvarex.audioplayer.service.AudioPlayerService_MembersInjector;
import com.belvarex.audioplayer.ui.AudioPlayerFragment;
import com.belvarex.audioplayer.ui.AudioPlayerFragment_MembersInjector;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.di.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAudioComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AudioModule audioModule;

    private DownloadModule downloadModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected at once with NullPointerException, so a missing component surfaces at the
      // call site rather than in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AudioComponent build() {
      // The module fields are assigned nowhere else in this builder, so build() creates them with
      // their no-argument constructors.
      if (audioModule == null) {
        this.audioModule = new AudioModule();
      }
      if (downloadModule == null) {
        this.downloadModule = new DownloadModule();
      }
      // Throws IllegalStateException naming AppComponent when appComponent(...) was not called
      // before build().
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AudioComponentImpl(audioModule, downloadModule, appComponent);
    }
  }

  private static final class AudioComponentImpl implements AudioComponent {
    private final AudioComponentImpl audioComponentImpl = this;

    /**
     * Wrapped in DoubleCheck during initialize, which makes it the only scoped binding: one
     * SimpleCache per component, created on the first get() and reused afterwards.
     */
    private Provider<SimpleCache> provideAudioCacheProvider;

    private Provider<AudioPlayerUseCase> provideAudioPlayerUseCaseProvider;

    private Provider<DefaultHttpDataSource.Factory> provideDataSourceFactoryProvider;

    private Provider<BaseApplication> baseApplicationProvider;

    private Provider<StandaloneDatabaseProvider> provideDatabaseProvider;

    private Provider<DownloadManager> provideDownloadManagerProvider;

    private AudioPlayerViewModel_Factory audioPlayerViewModelProvider;

    private Provider<Object> factoryProvider;

    /**
     * Kept beside the providers because exoPlayer(), downloadManager() and the injection methods
     * call the static module methods directly.
     */
    private final AudioModule audioModule;

    private final AppComponent appComponent;

    private AudioComponentImpl(AudioModule audioModuleParam, DownloadModule downloadModuleParam,
        AppComponent appComponentParam) {
      this.audioModule = audioModuleParam;
      this.appComponent = appComponentParam;
      initialize(audioModuleParam, downloadModuleParam, appComponentParam);
    }

    /**
     * Asks the module for a player on every call, passing the application, the shared scoped cache
     * and a data source factory obtained afresh.
     */
    private ExoPlayer exoPlayer() {
      return AudioModule_ProvideAudioPlayerFactory.provideAudioPlayer(audioModule, Preconditions.checkNotNullFromComponent(appComponent.baseApplication()), provideAudioCacheProvider.get(), AudioModule_ProvideDataSourceFactoryFactory.provideDataSourceFactory(audioModule));
    }

    private StandaloneDatabaseProvider standaloneDatabaseProvider() {
      return AudioModule_ProvideDatabaseProviderFactory.provideDatabaseProvider(audioModule, Preconditions.checkNotNullFromComponent(appComponent.baseApplication()));
    }

    /**
     * Bypasses the provider chain built in initialize and obtains a fresh database provider per
     * call, yet still passes the one scoped cache.
     */
    private DownloadManager downloadManager() {
      return AudioModule_ProvideDownloadManagerFactory.provideDownloadManager(audioModule, Preconditions.checkNotNullFromComponent(appComponent.baseApplication()), AudioModule_ProvideDataSourceFactoryFactory.provideDataSourceFactory(audioModule), standaloneDatabaseProvider(), provideAudioCacheProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AudioModule audioModuleParam,
        final DownloadModule downloadModuleParam, final AppComponent appComponentParam) {
      // Order matters because each create call captures the current field values. For example,
      // moving the cache line above provideDatabaseProvider would hand the cache factory a null
      // provider, and its first get() would throw NullPointerException.
      this.baseApplicationProvider = new BaseApplicationProvider(appComponentParam);
      this.provideDatabaseProvider = AudioModule_ProvideDatabaseProviderFactory.create(audioModuleParam, baseApplicationProvider);
      this.provideAudioCacheProvider = DoubleCheck.provider(DownloadModule_ProvideAudioCacheFactory.create(downloadModuleParam, baseApplicationProvider, provideDatabaseProvider));
      this.provideAudioPlayerUseCaseProvider = AudioModule_ProvideAudioPlayerUseCaseFactory.create(audioModuleParam, baseApplicationProvider);
      this.provideDataSourceFactoryProvider = AudioModule_ProvideDataSourceFactoryFactory.create(audioModuleParam);
      // The cache slot receives provideAudioCacheProvider, so downloads use the same SimpleCache
      // the player reads from.
      this.provideDownloadManagerProvider = AudioModule_ProvideDownloadManagerFactory.create(audioModuleParam, baseApplicationProvider, provideDataSourceFactoryProvider, provideDatabaseProvider, provideAudioCacheProvider);
      this.audioPlayerViewModelProvider = AudioPlayerViewModel_Factory.create(provideAudioPlayerUseCaseProvider, provideDownloadManagerProvider);
      this.factoryProvider = AudioPlayerViewModel_Factory_Impl.create(audioPlayerViewModelProvider);
    }

    @Override
    public void inject(final AudioPlayerFragment audioPlayerFragment) {
      injectAudioPlayerFragment(audioPlayerFragment);
    }

    @Override
    public void inject(final AudioPlayerService audioPlayerService) {
      injectAudioPlayerService(audioPlayerService);
    }

    @Override
    public Map<Class<? extends MavericksViewModel<?>>, AssistedViewModelFactory<?, ?>> viewModelFactories(
        ) {
      // Builds a new single-entry map on every call. The raw cast is needed because
      // factoryProvider is typed as Provider<Object>.
      return ImmutableMap.<Class<? extends MavericksViewModel<?>>, AssistedViewModelFactory<?, ?>>of(AudioPlayerViewModel.class, (AssistedViewModelFactory) factoryProvider.get());
    }

    private AudioPlayerFragment injectAudioPlayerFragment(AudioPlayerFragment instance) {
      // The fragment takes its analytics from AudioModule, unlike the service, which takes them
      // from AppComponent.
      AudioPlayerFragment_MembersInjector.injectAudioAnalytics(instance, AudioModule_ProvideAudioAnalyticsFactory.provideAudioAnalytics(audioModule));
      return instance;
    }

    private AudioPlayerService injectAudioPlayerService(AudioPlayerService instance) {
      // A null analytics value fails with NullPointerException before the player or download
      // manager is built.
      AudioPlayerService_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.analytics()));
      AudioPlayerService_MembersInjector.injectPlayer(instance, exoPlayer());
      AudioPlayerService_MembersInjector.injectDownloadManager(instance, downloadManager());
      return instance;
    }

    /**
     * Defers every lookup to AppComponent.baseApplication() at get() time and rejects a null
     * application.
     */
    private static final class BaseApplicationProvider implements Provider<BaseApplication> {
      private final AppComponent appComponent;

      BaseApplicationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public BaseApplication get() {
        return Preconditions.checkNotNullFromComponent(appComponent.baseApplication());
      }
    }
  }
}
