/*
 * Fills the analytics, player and downloadManager fields of an AudioPlayerService that already
 * exists. Each method writes its argument directly into one field, null included. A field stays
 * unset until its method has been called.
 */
package com.belvarex.audioplayer.service;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.belvarex.analytics.Analytics;

public final class AudioPlayerService_MembersInjector {
  public static void injectAnalytics(AudioPlayerService instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPlayer(AudioPlayerService instance, ExoPlayer player) {
    instance.player = player;
  }

  public static void injectDownloadManager(AudioPlayerService instance,
      DownloadManager downloadManager) {
    instance.downloadManager = downloadManager;
  }
}
