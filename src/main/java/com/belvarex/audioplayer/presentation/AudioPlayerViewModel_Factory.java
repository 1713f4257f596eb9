/*
 * Builds AudioPlayerViewModel objects. Each one combines an initial State supplied by the caller
 * with an AudioPlayerUseCase and a DownloadManager taken from Providers.
 * AudioPlayerViewModel_Factory_Impl holds one of these factories and calls get once for each view
 * model it creates.
 */
package com.belvarex.audioplayer.presentation;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.belvarex.audioplayer.domain.AudioPlayerUseCase;

import javax.inject.Provider;

public final class AudioPlayerViewModel_Factory {
  private final Provider<AudioPlayerUseCase> audioPlayerUseCaseProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  public AudioPlayerViewModel_Factory(Provider<AudioPlayerUseCase> audioPlayerUseCaseProvider,
      Provider<DownloadManager> downloadManagerProvider) {
    this.audioPlayerUseCaseProvider = audioPlayerUseCaseProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  /**
   * Both providers are asked again on every call. Whether the view models share the same use case
   * and download manager therefore depends on how those providers are bound.
   */
  public AudioPlayerViewModel get(State initialState) {
    return newInstance(initialState, audioPlayerUseCaseProvider.get(), downloadManagerProvider.get());
  }

  public static AudioPlayerViewModel_Factory create(
      Provider<AudioPlayerUseCase> audioPlayerUseCaseProvider,
      Provider<DownloadManager> downloadManagerProvider) {
    return new AudioPlayerViewModel_Factory(audioPlayerUseCaseProvider, downloadManagerProvider);
  }

  /**
   * Skips the providers entirely and wires the given objects straight into a new view model.
   */
  public static AudioPlayerViewModel newInstance(State initialState,
      AudioPlayerUseCase audioPlayerUseCase, DownloadManager downloadManager) {
    return new AudioPlayerViewModel(initialState, audioPlayerUseCase, downloadManager);
  }
}
