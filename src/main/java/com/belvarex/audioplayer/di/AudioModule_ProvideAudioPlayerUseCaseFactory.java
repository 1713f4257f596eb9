/*
 * Supplies AudioPlayerUseCase from AudioModule, which needs only the application. create() and the
 * constructor just capture the module and provider. get() resolves the application on each call,
 * and the static provide method forwards it to the module and rejects a null result with
 * NullPointerException.
 */
package com.belvarex.audioplayer.di;

import com.belvarex.audioplayer.domain.AudioPlayerUseCase;
import com.belvarex.foundation.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudioModule_ProvideAudioPlayerUseCaseFactory implements Factory<AudioPlayerUseCase> {
  private final AudioModule module;

  private final Provider<BaseApplication> applicationProvider;

  public AudioModule_ProvideAudioPlayerUseCaseFactory(AudioModule module,
      Provider<BaseApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AudioPlayerUseCase get() {
    return provideAudioPlayerUseCase(module, applicationProvider.get());
  }

  // The component's initialize step uses this to build an unscoped provider, so each get() asks
  // the module again.
  public static AudioModule_ProvideAudioPlayerUseCaseFactory create(AudioModule module,
      Provider<BaseApplication> applicationProvider) {
    return new AudioModule_ProvideAudioPlayerUseCaseFactory(module, applicationProvider);
  }

  public static AudioPlayerUseCase provideAudioPlayerUseCase(AudioModule instance,
      BaseApplication application) {
    return Preconditions.checkNotNullFromProvides(instance.provideAudioPlayerUseCase(application));
  }
}
