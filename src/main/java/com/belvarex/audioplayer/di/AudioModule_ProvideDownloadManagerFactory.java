/*
 * Supplies a DownloadManager from AudioModule, combining the application, an HTTP data source
 * factory, a database provider and a SimpleCache. The component wires the cache argument to its
 * single scoped cache, so downloads and playback share one cache, while the other three inputs
 * come from unscoped providers. The view-model factory receives this class as a provider, and
 * service injection calls the static method directly.
 */
package com.belvarex.audioplayer.di;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.belvarex.foundation.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudioModule_ProvideDownloadManagerFactory implements Factory<DownloadManager> {
  private final AudioModule module;

  private final Provider<BaseApplication> applicationProvider;

  private final Provider<DefaultHttpDataSource.Factory> dataSourceFactoryProvider;

  private final Provider<StandaloneDatabaseProvider> databaseProvider;

  private final Provider<SimpleCache> downloadCacheProvider;

  public AudioModule_ProvideDownloadManagerFactory(AudioModule module,
      Provider<BaseApplication> applicationProvider,
      Provider<DefaultHttpDataSource.Factory> dataSourceFactoryProvider,
      Provider<StandaloneDatabaseProvider> databaseProvider,
      Provider<SimpleCache> downloadCacheProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
    this.databaseProvider = databaseProvider;
    this.downloadCacheProvider = downloadCacheProvider;
  }

  @Override
  public DownloadManager get() {
    // Resolves its four dependencies in parameter order on each call. As the component wires them,
    // the database provider and data source factory are requested afresh each time, while the
    // cache provider returns the one instance held by its DoubleCheck.
    return provideDownloadManager(module, applicationProvider.get(), dataSourceFactoryProvider.get(), databaseProvider.get(), downloadCacheProvider.get());
  }

  public static AudioModule_ProvideDownloadManagerFactory create(AudioModule module,
      Provider<BaseApplication> applicationProvider,
      Provider<DefaultHttpDataSource.Factory> dataSourceFactoryProvider,
      Provider<StandaloneDatabaseProvider> databaseProvider,
      Provider<SimpleCache> downloadCacheProvider) {
    return new AudioModule_ProvideDownloadManagerFactory(module, applicationProvider, dataSourceFactoryProvider, databaseProvider, downloadCacheProvider);
  }

  public static DownloadManager provideDownloadManager(AudioModule instance,
      BaseApplication application, DefaultHttpDataSource.Factory dataSourceFactory,
      StandaloneDatabaseProvider databaseProvider, SimpleCache downloadCache) {
    // A null from the module fails here with NullPointerException, rather than surfacing later
    // inside the service or view model.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadManager(application, dataSourceFactory, databaseProvider, downloadCache));
  }
}
