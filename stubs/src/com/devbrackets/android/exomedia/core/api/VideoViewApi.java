/*
 * Stand-in for ExoMedia 3's VideoViewApi (com.devbrackets.android:exomedia 3.x is not served),
 * written from its callers: the surface view that plays the video for the VideoView.
 */
package com.devbrackets.android.exomedia.core.api;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.devbrackets.android.exomedia.core.ListenerMux;

public interface VideoViewApi {
  void setListenerMux(ListenerMux listenerMux);

  void setVideoUri(@Nullable Uri uri);

  void start();

  void pause();

  boolean isPlaying();

  void seekTo(long milliseconds);

  void stopPlayback();

  /** Milliseconds; 0 until prepared. */
  long getDurationMs();

  /** Milliseconds; 0 until prepared. */
  long getPositionMs();
}
