/*
 * Supplies AudioAnalytics by calling the module's provideAudioAnalytics. The static method lets
 * the component skip building a factory object, and a null result fails with NullPointerException.
 */
package com.belvarex.audioplayer.di;

import com.belvarex.audioplayer.analytics.AudioAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudioModule_ProvideAudioAnalyticsFactory implements Factory<AudioAnalytics> {
  private final AudioModule module;

  public AudioModule_ProvideAudioAnalyticsFactory(AudioModule module) {
    this.module = module;
  }

  @Override
  public AudioAnalytics get() {
    return provideAudioAnalytics(module);
  }

  public static AudioAnalytics provideAudioAnalytics(AudioModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAudioAnalytics());
  }
}
