/*
 * Sets the playlist manager, the audio API and the media analytics on an AudioPlaylistService.
 * Through injectMembers each value comes from its own provider, one get per field. The public
 * static setters let a component pass in values it already holds, which is how
 * DaggerAudioComponent uses them.
 */
package com.belvarex.foundation.audio.service;

import com.belvarex.foundation.audio.PlayListManager;
import com.belvarex.foundation.audio.analytics.MediaAnalytics;
import com.belvarex.foundation.audio.api.AudioApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioPlaylistService_MembersInjector
    implements MembersInjector<AudioPlaylistService> {
  private final Provider<PlayListManager> playlistManagerProvider;

  private final Provider<AudioApi> audioApiProvider;

  private final Provider<MediaAnalytics> mediaAnalyticsProvider;

  public AudioPlaylistService_MembersInjector(Provider<PlayListManager> playlistManagerProvider,
      Provider<AudioApi> audioApiProvider, Provider<MediaAnalytics> mediaAnalyticsProvider) {
    this.playlistManagerProvider = playlistManagerProvider;
    this.audioApiProvider = audioApiProvider;
    this.mediaAnalyticsProvider = mediaAnalyticsProvider;
  }

  @Override
  public void injectMembers(AudioPlaylistService instance) {
    // Each provider is asked once per call, and the fields are filled in this order; a provider
    // that throws leaves the later fields unset.
    injectPlaylistManager(instance, playlistManagerProvider.get());
    injectAudioApi(instance, audioApiProvider.get());
    injectMediaAnalytics(instance, mediaAnalyticsProvider.get());
  }

  /**
   * Assigns the field directly, with no null check, so whatever value is passed in is stored as
   * given.
   */
  public static void injectPlaylistManager(AudioPlaylistService instance,
      PlayListManager playlistManager) {
    instance.playlistManager = playlistManager;
  }

  public static void injectAudioApi(AudioPlaylistService instance, AudioApi audioApi) {
    instance.audioApi = audioApi;
  }

  public static void injectMediaAnalytics(AudioPlaylistService instance,
      MediaAnalytics mediaAnalytics) {
    instance.mediaAnalytics = mediaAnalytics;
  }
}
