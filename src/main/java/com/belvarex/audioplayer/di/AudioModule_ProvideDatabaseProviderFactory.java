/*
 * Supplies the StandaloneDatabaseProvider from AudioModule using the application. The component
 * gives this provider to both the audio cache factory and the download manager factory. It also
 * calls the static method directly when it assembles a download manager for service injection.
 */
package com.belvarex.audioplayer.di;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.belvarex.foundation.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudioModule_ProvideDatabaseProviderFactory implements Factory<StandaloneDatabaseProvider> {
  private final AudioModule module;

  private final Provider<BaseApplication> applicationProvider;

  public AudioModule_ProvideDatabaseProviderFactory(AudioModule module,
      Provider<BaseApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StandaloneDatabaseProvider get() {
    // Each call resolves the application and asks the module again, since nothing is cached at
    // this level.
    return provideDatabaseProvider(module, applicationProvider.get());
  }

  public static AudioModule_ProvideDatabaseProviderFactory create(AudioModule module,
      Provider<BaseApplication> applicationProvider) {
    return new AudioModule_ProvideDatabaseProviderFactory(module, applicationProvider);
  }

  public static StandaloneDatabaseProvider provideDatabaseProvider(AudioModule instance,
      BaseApplication application) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseProvider(application));
  }
}
