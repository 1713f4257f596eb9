/*
 * Binds the media capture layout: a ConstraintLayout root holding a CameraX PreviewView, photo,
 * video and capture image views, a stop button and a timer display. The inflate overloads create
 * the view, and bind checks eleven IDs in a fixed order. It returns a binding only when every one
 * is found. The first missing ID stops the search, so later views are never looked up, and the
 * thrown NullPointerException names the one that ended it.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;

public final class MediaCaptureLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView capture;

  @NonNull
  public final ConstraintLayout captureStopButton;

  @NonNull
  public final ConstraintLayout controlsContainer;

  @NonNull
  public final AppCompatImageView photoCapture;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final AppCompatImageView stopButton;

  @NonNull
  public final TextView timeLimit;

  @NonNull
  public final View timerCircle;

  @NonNull
  public final ConstraintLayout timerContainer;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final AppCompatImageView videoCapture;

  private MediaCaptureLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView capture, @NonNull ConstraintLayout captureStopButton,
      @NonNull ConstraintLayout controlsContainer, @NonNull AppCompatImageView photoCapture,
      @NonNull PreviewView previewView, @NonNull AppCompatImageView stopButton,
      @NonNull TextView timeLimit, @NonNull View timerCircle,
      @NonNull ConstraintLayout timerContainer, @NonNull TextView timerText,
      @NonNull AppCompatImageView videoCapture) {
    this.rootView = rootView;
    this.capture = capture;
    this.captureStopButton = captureStopButton;
    this.controlsContainer = controlsContainer;
    this.photoCapture = photoCapture;
    this.previewView = previewView;
    this.stopButton = stopButton;
    this.timeLimit = timeLimit;
    this.timerCircle = timerCircle;
    this.timerContainer = timerContainer;
    this.timerText = timerText;
    this.videoCapture = videoCapture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaCaptureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and the view stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaCaptureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching the view. Attaching below happens only when
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.media_capture_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaCaptureLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.capture;
      AppCompatImageView capture = ViewBindings.findChildViewById(rootView, id);
      if (capture == null) {
        break missingId;
      }

      id = R.id.capture_stop_button;
      ConstraintLayout captureStopButton = ViewBindings.findChildViewById(rootView, id);
      if (captureStopButton == null) {
        break missingId;
      }

      id = R.id.controls_container;
      ConstraintLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.photo_capture;
      AppCompatImageView photoCapture = ViewBindings.findChildViewById(rootView, id);
      if (photoCapture == null) {
        break missingId;
      }

      id = R.id.preview_view;
      // This binding only holds the PreviewView reference and does not connect any camera use case
      // to it.
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.stop_button;
      AppCompatImageView stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.timeLimit;
      TextView timeLimit = ViewBindings.findChildViewById(rootView, id);
      if (timeLimit == null) {
        break missingId;
      }

      id = R.id.timer_circle;
      View timerCircle = ViewBindings.findChildViewById(rootView, id);
      if (timerCircle == null) {
        break missingId;
      }

      id = R.id.timer_container;
      ConstraintLayout timerContainer = ViewBindings.findChildViewById(rootView, id);
      if (timerContainer == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.video_capture;
      AppCompatImageView videoCapture = ViewBindings.findChildViewById(rootView, id);
      if (videoCapture == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other type throws ClassCastException here, even
      // after all eleven lookups succeeded.
      return new MediaCaptureLayoutBinding((ConstraintLayout) rootView, capture, captureStopButton,
          controlsContainer, photoCapture, previewView, stopButton, timeLimit, timerCircle,
          timerContainer, timerText, videoCapture);
    }
    // For example, if capture through preview_view are found but stop_button is missing, id is
    // R.id.stop_button. The message names that view, and timeLimit through video_capture are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
