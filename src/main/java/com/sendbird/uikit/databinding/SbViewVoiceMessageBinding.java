/*
 * Binds the voice message layout's play and pause buttons, loading spinner, timeline text and
 * progress view to typed fields, plus the root under a second name. inflate builds the tree
 * detached, adds it to the parent if asked and delegates to bind. bind resolves the children by ID
 * in order and throws on the first one missing, naming it. The root is cast rather than looked up,
 * so root and getRoot() return the same ConstraintLayout.
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.ProgressView;
import com.sendbird.uikit.internal.ui.widgets.VoiceProgressView;

public final class SbViewVoiceMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ibtnPause;

  @NonNull
  public final ImageView ibtnPlay;

  @NonNull
  public final ProgressView loading;

  /**
   * Same object as rootView; it comes from casting the root, not from an ID lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView timelineView;

  @NonNull
  public final VoiceProgressView voiceProgressView;

  private SbViewVoiceMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ibtnPause, @NonNull ImageView ibtnPlay, @NonNull ProgressView loading,
      @NonNull ConstraintLayout root, @NonNull TextView timelineView,
      @NonNull VoiceProgressView voiceProgressView) {
    this.rootView = rootView;
    this.ibtnPause = ibtnPause;
    this.ibtnPlay = ibtnPlay;
    this.loading = loading;
    this.root = root;
    this.timelineView = timelineView;
    this.voiceProgressView = voiceProgressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewVoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With false the returned view is the layout root; a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.sb_view_voice_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewVoiceMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ibtnPause;
      ImageView ibtnPause = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ibtnPause == null) {
        break missingId;
      }

      id = R.id.ibtnPlay;
      ImageView ibtnPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ibtnPlay == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressView loading = (ProgressView) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // No lookup happens here, so id is left unchanged and this step cannot take the error path;
      // the cast throws ClassCastException if the root is another view type.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.timelineView;
      TextView timelineView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timelineView == null) {
        break missingId;
      }

      id = R.id.voiceProgressView;
      VoiceProgressView voiceProgressView = (VoiceProgressView) ViewBindings.findChildViewById(rootView, id);
      if (voiceProgressView == null) {
        break missingId;
      }

      return new SbViewVoiceMessageBinding((ConstraintLayout) rootView, ibtnPause, ibtnPlay,
          loading, root, timelineView, voiceProgressView);
    }
    // Example: if timelineView is missing, id was last set to R.id.timelineView after the root
    // cast, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
