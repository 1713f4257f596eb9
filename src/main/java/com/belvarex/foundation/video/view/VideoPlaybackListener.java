/*
 * Callback that a video view invokes each time its playback is paused.
 */
package com.belvarex.foundation.video.view;

public interface VideoPlaybackListener {
  void onPlaybackPaused();
}
