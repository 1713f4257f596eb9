/*
 * Stand-in for ExoMedia 3's VideoView widget (com.devbrackets.android:exomedia 3.x is not served;
 * 5.x has another API), written from its callers: a preview image over a NativeVideoView (the
 * platform's video player), the default mobile controls, and the player's events through a
 * ListenerMux.
 */
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.devbrackets.android.exomedia.core.ListenerMux;
import com.devbrackets.android.exomedia.core.api.VideoViewApi;
import com.devbrackets.android.exomedia.core.video.mp.NativeVideoView;
import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.listener.OnSeekCompletionListener;

public class VideoView extends RelativeLayout {
  protected ImageView previewImageView;
  protected VideoViewApi videoViewImpl;
  @Nullable protected VideoControls videoControls;
  protected MuxNotifier muxNotifier;
  protected ListenerMux listenerMux;
  @Nullable protected Uri videoUri;
  protected ScaleType scaleType = ScaleType.FIT_CENTER;

  public VideoView(Context context) {
    this(context, null);
  }

  public VideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setup(context, attrs);
  }

  protected void setup(Context context, AttributeSet attrs) {
    // This stub always uses the platform player and ignores the attribute set; the ExoMedia
    // VideoView reads its XML attributes and plays through ExoPlayer wherever the device supports
    // it.
    NativeVideoView nativeView = new NativeVideoView(context);
    LayoutParams videoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    videoParams.addRule(CENTER_IN_PARENT);
    addView(nativeView, videoParams);
    videoViewImpl = nativeView;

    previewImageView = new ImageView(context);
    addView(previewImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    muxNotifier = new MuxNotifier();
    listenerMux = new ListenerMux(muxNotifier);
    videoViewImpl.setListenerMux(listenerMux);

    setControls(new VideoControlsMobile(context));
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP && videoControls != null) {
      if (videoControls.isVisible()) {
        videoControls.hide();
      } else {
        showControls();
      }
    }
    return true;
  }

  public void setControls(@Nullable VideoControls controls) {
    if (videoControls != null && videoControls != controls) {
      removeView(videoControls);
    }
    videoControls = controls;
    if (controls != null && controls.getParent() == null) {
      controls.setVideoView(this);
      addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
  }

  @Nullable
  public VideoControls getVideoControls() {
    return videoControls;
  }

  public void showControls() {
    if (videoControls != null) {
      videoControls.show();
      if (isPlaying()) {
        videoControls.hideDelayed();
      }
    }
  }

  public ImageView getPreviewImageView() {
    return previewImageView;
  }

  @Nullable
  public Uri getVideoUri() {
    return videoUri;
  }

  public void setVideoURI(@Nullable Uri uri) {
    videoUri = uri;
    listenerMux.setNotifiedPrepared(false);
    videoViewImpl.setVideoUri(uri);
    if (videoControls != null) {
      videoControls.showLoading(true);
    }
  }

  public void setScaleType(ScaleType scaleType) {
    // This stub only stores the scale type, so the video is never rescaled; the ExoMedia VideoView
    // passes the scale type on to its video view implementation.
    this.scaleType = scaleType;
  }

  public void start() {
    videoViewImpl.start();
    if (videoControls != null) {
      videoControls.updatePlaybackState(true);
    }
  }

  public void pause() {
    videoViewImpl.pause();
    if (videoControls != null) {
      videoControls.updatePlaybackState(false);
    }
  }

  public void seekTo(long milliSeconds) {
    videoViewImpl.seekTo(milliSeconds);
  }

  /** Reloads the last uri and plays it from the start; false when no uri was set. */
  public boolean restart() {
    if (videoUri == null) {
      return false;
    }
    setVideoURI(videoUri);
    start();
    return true;
  }

  public void stopPlayback() {
    videoViewImpl.stopPlayback();
    listenerMux.setNotifiedPrepared(false);
    if (videoControls != null) {
      videoControls.updatePlaybackState(false);
    }
  }

  /** Stops playback and drops the uri. */
  public void reset() {
    stopPlayback();
    videoUri = null;
    videoViewImpl.setVideoUri(null);
  }

  public boolean isPlaying() {
    return videoViewImpl.isPlaying();
  }

  public long getDuration() {
    return videoViewImpl.getDurationMs();
  }

  public long getCurrentPosition() {
    return videoViewImpl.getPositionMs();
  }

  public void setOnPreparedListener(@Nullable OnPreparedListener listener) {
    listenerMux.setOnPreparedListener(listener);
  }

  public void setOnCompletionListener(@Nullable OnCompletionListener listener) {
    listenerMux.setOnCompletionListener(listener);
  }

  public void setOnSeekCompletionListener(@Nullable OnSeekCompletionListener listener) {
    listenerMux.setOnSeekCompletionListener(listener);
  }

  public void setOnErrorListener(@Nullable OnErrorListener listener) {
    listenerMux.setOnErrorListener(listener);
  }

  /** Called once the media has played to its end. */
  protected void onPlaybackEnded() {
    stopPlayback();
  }

  protected class MuxNotifier extends ListenerMux.Notifier {
    @Override
    public void onPrepared() {
      if (videoControls != null) {
        videoControls.setDuration(getDuration());
        videoControls.finishLoading();
      }
    }

    @Override
    public void onMediaPlaybackEnded() {
      if (videoControls != null) {
        videoControls.updatePlaybackState(false);
      }
      onPlaybackEnded();
    }

    @Override
    public void onError() {
      if (videoControls != null) {
        videoControls.finishLoading();
        videoControls.updatePlaybackState(false);
      }
    }

    @Override
    public void onPreviewImageStateChanged(boolean visible) {
      if (previewImageView != null) {
        previewImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
      }
    }
  }
}
