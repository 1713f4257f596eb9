/*
 * Stand-in for ExoMedia 3's ListenerMux (com.devbrackets.android:exomedia 3.x is not served),
 * written from its callers: passes the player's events to the view's notifier and to the
 * listeners the app sets.
 */
package com.devbrackets.android.exomedia.core;

import androidx.annotation.Nullable;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.listener.OnSeekCompletionListener;

/**
 * This stub relays only prepared, completion, seek and error events, while ExoMedia's ListenerMux
 * also passes buffering updates on to an OnBufferUpdateListener.
 */
public class ListenerMux {
  private final Notifier notifier;
  @Nullable private OnPreparedListener preparedListener;
  @Nullable private OnCompletionListener completionListener;
  @Nullable private OnSeekCompletionListener seekCompletionListener;
  @Nullable private OnErrorListener errorListener;
  private boolean prepared;

  public ListenerMux(Notifier notifier) {
    this.notifier = notifier;
  }

  public void setOnPreparedListener(@Nullable OnPreparedListener listener) {
    preparedListener = listener;
  }

  public void setOnCompletionListener(@Nullable OnCompletionListener listener) {
    completionListener = listener;
  }

  public void setOnSeekCompletionListener(@Nullable OnSeekCompletionListener listener) {
    seekCompletionListener = listener;
  }

  public void setOnErrorListener(@Nullable OnErrorListener listener) {
    errorListener = listener;
  }

  public boolean isPrepared() {
    return prepared;
  }

  public void setNotifiedPrepared(boolean prepared) {
    this.prepared = prepared;
  }

  public void onPrepared() {
    prepared = true;
    notifier.onPrepared();
    notifier.onPreviewImageStateChanged(false);
    if (preparedListener != null) {
      preparedListener.onPrepared();
    }
  }

  public void onCompletion() {
    notifier.onMediaPlaybackEnded();
    if (completionListener != null) {
      completionListener.onCompletion();
    }
  }

  public void onSeekComplete() {
    notifier.onSeekComplete();
    if (seekCompletionListener != null) {
      seekCompletionListener.onSeekComplete();
    }
  }

  /** Returns true when the app's listener handled the error. */
  public boolean onError(Exception e) {
    prepared = false;
    notifier.onError();
    return errorListener != null && errorListener.onError(e);
  }

  public static abstract class Notifier {
    public void onPrepared() {}

    public void onSeekComplete() {}

    public void onMediaPlaybackEnded() {}

    public void onError() {}

    public void onPreviewImageStateChanged(boolean visible) {}
  }
}
