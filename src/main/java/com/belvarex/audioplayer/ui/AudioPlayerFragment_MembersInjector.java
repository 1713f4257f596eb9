/*
 * Writes the given AudioAnalytics directly into the audioAnalytics field of an existing
 * AudioPlayerFragment; a null argument is stored as is.
 */
package com.belvarex.audioplayer.ui;

import com.belvarex.audioplayer.analytics.AudioAnalytics;

public final class AudioPlayerFragment_MembersInjector {
  public static void injectAudioAnalytics(AudioPlayerFragment instance,
      AudioAnalytics audioAnalytics) {
    instance.audioAnalytics = audioAnalytics;
  }
}
