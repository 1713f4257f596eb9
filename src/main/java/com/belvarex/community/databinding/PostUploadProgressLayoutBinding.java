/*
 * Binds the upload progress layout, whose root is a FrameLayout, to typed fields. The fields cover
 * the media preview, two progress bars, the status text, and the completed and failed indicators
 * with their retry and cancel controls. Instances are made only by bind, which takes an already
 * inflated view and looks up each required child id in order. It stops with an exception naming
 * the first id that is absent. The root itself also fills progressContainer, so that field and
 * getRoot return the same object.
 */
package com.belvarex.community.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;

public final class PostUploadProgressLayoutBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so bind requires the root view to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView completedIndicator;

  @NonNull
  public final ImageView failedCancel;

  @NonNull
  public final LinearLayout failedIndicator;

  @NonNull
  public final ImageView failedRetry;

  @NonNull
  public final ProgressBar finishingIndicator;

  @NonNull
  public final TextView mediaDuration;

  @NonNull
  public final ImageView postMedia;

  @NonNull
  public final ProgressBar progress;

  /**
   * Not looked up by id: it is the root view itself, so it is the same object as rootView.
   */
  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final ConstraintLayout progressFrame;

  @NonNull
  public final TextView statusMessage;

  /**
   * Private, so the only way to build a binding is through the checks in bind.
   */
  private PostUploadProgressLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView completedIndicator, @NonNull ImageView failedCancel,
      @NonNull LinearLayout failedIndicator, @NonNull ImageView failedRetry,
      @NonNull ProgressBar finishingIndicator, @NonNull TextView mediaDuration,
      @NonNull ImageView postMedia, @NonNull ProgressBar progress,
      @NonNull FrameLayout progressContainer, @NonNull ConstraintLayout progressFrame,
      @NonNull TextView statusMessage) {
    this.rootView = rootView;
    this.completedIndicator = completedIndicator;
    this.failedCancel = failedCancel;
    this.failedIndicator = failedIndicator;
    this.failedRetry = failedRetry;
    this.finishingIndicator = finishingIndicator;
    this.mediaDuration = mediaDuration;
    this.postMedia = postMedia;
    this.progress = progress;
    this.progressContainer = progressContainer;
    this.progressFrame = progressFrame;
    this.statusMessage = statusMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must pass the root of an inflated upload progress layout. If that root is not a
   * FrameLayout, the call ends in a ClassCastException instead of the missing-view
   * NullPointerException.
   */
  @NonNull
  public static PostUploadProgressLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Each step stores its id before the lookup, so the failure branch reports exactly which view
    // was missing; when several are absent, the first one checked is named.
    missingId: {
      id = R.id.completed_indicator;
      ImageView completedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (completedIndicator == null) {
        break missingId;
      }

      id = R.id.failed_cancel;
      ImageView failedCancel = ViewBindings.findChildViewById(rootView, id);
      if (failedCancel == null) {
        break missingId;
      }

      id = R.id.failed_indicator;
      // failedIndicator is a container, not an image, so the view carrying this id must be a
      // LinearLayout or the assignment throws ClassCastException.
      LinearLayout failedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (failedIndicator == null) {
        break missingId;
      }

      id = R.id.failed_retry;
      ImageView failedRetry = ViewBindings.findChildViewById(rootView, id);
      if (failedRetry == null) {
        break missingId;
      }

      id = R.id.finishing_indicator;
      // Two ProgressBars are bound, this one and progress below, and each id must belong to a
      // ProgressBar.
      ProgressBar finishingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (finishingIndicator == null) {
        break missingId;
      }

      id = R.id.media_duration;
      TextView mediaDuration = ViewBindings.findChildViewById(rootView, id);
      if (mediaDuration == null) {
        break missingId;
      }

      id = R.id.post_media;
      ImageView postMedia = ViewBindings.findChildViewById(rootView, id);
      if (postMedia == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast comes after eight lookups. If one of those children is missing, the missing-view
      // error is thrown first; a wrong root type is reported only once all eight are found.
      FrameLayout progressContainer = (FrameLayout) rootView;

      id = R.id.progress_frame;
      ConstraintLayout progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      id = R.id.status_message;
      TextView statusMessage = ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      // Reached only when every child is present; the root is cast again for the rootView field.
      return new PostUploadProgressLayoutBinding((FrameLayout) rootView, completedIndicator,
          failedCancel, failedIndicator, failedRetry, finishingIndicator, mediaDuration, postMedia,
          progress, progressContainer, progressFrame, statusMessage);
    }
    // Converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
