/*
 * Supplies the HTTP data source factory from AudioModule, which takes no dependencies. get() and
 * the static method both delegate straight to the module on every call with no caching here, and a
 * null return fails with NullPointerException.
 */
package com.belvarex.audioplayer.di;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudioModule_ProvideDataSourceFactoryFactory implements Factory<DefaultHttpDataSource.Factory> {
  private final AudioModule module;

  public AudioModule_ProvideDataSourceFactoryFactory(AudioModule module) {
    this.module = module;
  }

  @Override
  public DefaultHttpDataSource.Factory get() {
    return provideDataSourceFactory(module);
  }

  // Wraps the module so the download manager factory can receive the data source as a provider.
  public static AudioModule_ProvideDataSourceFactoryFactory create(AudioModule module) {
    return new AudioModule_ProvideDataSourceFactoryFactory(module);
  }

  public static DefaultHttpDataSource.Factory provideDataSourceFactory(AudioModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataSourceFactory());
  }
}
