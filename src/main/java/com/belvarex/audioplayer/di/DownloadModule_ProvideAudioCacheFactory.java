/*
 * Supplies the SimpleCache that backs both playback and downloads, built by DownloadModule from
 * the application and a database provider. The factory itself caches nothing, so get() goes
 * through the module each time. The component wraps it in DoubleCheck, so only the first call
 * reaches the module and every later call receives that same cache.
 */
package com.belvarex.audioplayer.di;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.belvarex.foundation.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadModule_ProvideAudioCacheFactory implements Factory<SimpleCache> {
  private final DownloadModule module;

  private final Provider<BaseApplication> applicationProvider;

  private final Provider<StandaloneDatabaseProvider> databaseProvider;

  public DownloadModule_ProvideAudioCacheFactory(DownloadModule module,
      Provider<BaseApplication> applicationProvider,
      Provider<StandaloneDatabaseProvider> databaseProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SimpleCache get() {
    // As the component wires it, the database provider is resolved only when the cache is first
    // built, because the DoubleCheck wrapper stops later calls from reaching this method.
    return provideAudioCache(module, applicationProvider.get(), databaseProvider.get());
  }

  public static DownloadModule_ProvideAudioCacheFactory create(DownloadModule module,
      Provider<BaseApplication> applicationProvider,
      Provider<StandaloneDatabaseProvider> databaseProvider) {
    return new DownloadModule_ProvideAudioCacheFactory(module, applicationProvider, databaseProvider);
  }

  public static SimpleCache provideAudioCache(DownloadModule instance, BaseApplication application,
      StandaloneDatabaseProvider databaseProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideAudioCache(application, databaseProvider));
  }
}
