/*
 * Stand-in for ExoMedia 3's native video view (com.devbrackets.android:exomedia 3.x is not
 * served), written from its callers: plays through the platform's android.widget.VideoView and
 * reports its events to the ListenerMux.
 */
package com.devbrackets.android.exomedia.core.video.mp;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import com.devbrackets.android.exomedia.core.ListenerMux;
import com.devbrackets.android.exomedia.core.api.VideoViewApi;

import java.io.IOException;

/**
 * This stub extends the platform VideoView, a SurfaceView, while ExoMedia's NativeVideoView draws
 * onto a TextureView and drives its own MediaPlayer.
 */
public class NativeVideoView extends VideoView implements VideoViewApi {
  @Nullable private ListenerMux listenerMux;
  private boolean prepared;

  public NativeVideoView(Context context) {
    super(context);
    setOnPreparedListener(mp -> {
      prepared = true;
      mp.setOnSeekCompleteListener(player -> {
        if (listenerMux != null) listenerMux.onSeekComplete();
      });
      if (listenerMux != null) listenerMux.onPrepared();
    });
    setOnCompletionListener(mp -> {
      if (listenerMux != null) listenerMux.onCompletion();
    });
    setOnErrorListener((MediaPlayer mp, int what, int extra) -> {
      prepared = false;
      return listenerMux != null
          && listenerMux.onError(new IOException("Playback failed (what=" + what + ", extra=" + extra + ")"));
    });
  }

  @Override
  public void setListenerMux(ListenerMux listenerMux) {
    this.listenerMux = listenerMux;
  }

  @Override
  public void setVideoUri(@Nullable Uri uri) {
    prepared = false;
    setVideoURI(uri);
  }

  @Override
  public void seekTo(long milliseconds) {
    seekTo((int) Math.max(0, Math.min(milliseconds, Integer.MAX_VALUE)));
  }

  @Override
  public void stopPlayback() {
    prepared = false;
    super.stopPlayback();
  }

  @Override
  public long getDurationMs() {
    return prepared ? Math.max(getDuration(), 0) : 0;
  }

  @Override
  public long getPositionMs() {
    return prepared ? Math.max(getCurrentPosition(), 0) : 0;
  }
}
