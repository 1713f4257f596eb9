package com.belvarex.foundation.video.view;

import com.devbrackets.android.exomedia.listener.VideoControlsButtonListener;

/**
 * Button listener that leaves every click to the controls; subclasses override the clicks they
 * handle.
 */
public abstract class SimpleVideoControlsButtonListener implements VideoControlsButtonListener {
  @Override
  public boolean onPlayPauseClicked() {
    return false;
  }

  @Override
  public boolean onPreviousClicked() {
    return false;
  }

  @Override
  public boolean onNextClicked() {
    return false;
  }

  @Override
  public boolean onRewindClicked() {
    return false;
  }

  @Override
  public boolean onFastForwardClicked() {
    return false;
  }
}
