/*
 * Sets the playlist manager on an AudioActivity, taking it from a provider or from a caller that
 * already has one.
 */
package com.belvarex.foundation.audio;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioActivity_MembersInjector implements MembersInjector<AudioActivity> {
  private final Provider<PlayListManager> playlistManagerProvider;

  public AudioActivity_MembersInjector(Provider<PlayListManager> playlistManagerProvider) {
    this.playlistManagerProvider = playlistManagerProvider;
  }

  @Override
  public void injectMembers(AudioActivity instance) {
    // Fetches a fresh value from the provider on each call, so a provider that caches hands out a
    // shared instance.
    injectPlaylistManager(instance, playlistManagerProvider.get());
  }

  public static void injectPlaylistManager(AudioActivity instance,
      PlayListManager playlistManager) {
    instance.playlistManager = playlistManager;
  }
}
