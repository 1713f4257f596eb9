package com.belvarex.foundation.audio.di;

import com.devbrackets.android.exomedia.AudioPlayer;
import com.belvarex.foundation.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Obtains an AudioPlayer from the audio module, passing in the application, and rejects a null
 * result.
 */
public final class AudioComponent_Module_ProvideAudioPlayerFactory
    implements Factory<AudioPlayer> {
  private AudioComponent.Module module;

  private Provider<BaseApplication> applicationProvider;

  @Override
  public AudioPlayer get() {
    return proxyProvideAudioPlayer(module, applicationProvider.get());
  }

  public static AudioPlayer proxyProvideAudioPlayer(AudioComponent.Module instance,
      BaseApplication application) {
    // Throws a NullPointerException with this message if the module returns null, so callers never
    // receive a null player.
    return Preconditions.checkNotNull(
        instance.provideAudioPlayer(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
