/*
 * Builds an ExoPlayer through AudioModule.provideAudioPlayer from an application, a SimpleCache
 * and an HTTP data source factory. The constructor only stores the three providers. get() pulls
 * one value from each at call time and passes them to the static method, which the component also
 * calls directly with values it already holds.
 */
package com.belvarex.audioplayer.di;

import com.google.android.exoplayer2.ExoPlayer;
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
public final class AudioModule_ProvideAudioPlayerFactory implements Factory<ExoPlayer> {
  private final AudioModule module;

  private final Provider<BaseApplication> applicationProvider;

  private final Provider<SimpleCache> audioCacheProvider;

  private final Provider<DefaultHttpDataSource.Factory> dataSourceFactoryProvider;

  public AudioModule_ProvideAudioPlayerFactory(AudioModule module,
      Provider<BaseApplication> applicationProvider,
      Provider<SimpleCache> audioCacheProvider,
      Provider<DefaultHttpDataSource.Factory> dataSourceFactoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.audioCacheProvider = audioCacheProvider;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  @Override
  public ExoPlayer get() {
    // Arguments are resolved on every call, in the order application, cache, data source factory,
    // so any scoping comes from the providers passed in.
    return provideAudioPlayer(module, applicationProvider.get(), audioCacheProvider.get(), dataSourceFactoryProvider.get());
  }

  public static ExoPlayer provideAudioPlayer(AudioModule instance, BaseApplication application,
      SimpleCache audioCache, DefaultHttpDataSource.Factory dataSourceFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideAudioPlayer(application, audioCache, dataSourceFactory));
  }
}
