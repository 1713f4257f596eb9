/*
 * Binds the voice message input layout to typed fields: a cancel text, five image buttons for
 * pause, play, record, send and stop, a progress view, a recording icon and a timeline text.
 * inflate builds the tree detached, adds it to the parent when asked and calls bind on it. bind
 * finds the nine children by ID in field order and leaves at the first missing one, throwing with
 * its resource name, so a returned binding has no null view. Callers reach the views through the
 * public final fields and the root through getRoot().
 */
package com.sendbird.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.VoiceProgressView;

public final class SbViewVoiceMessageInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so the view with this ID must be a TextView or a subclass of it, or the
   * cast in bind throws.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageButton ibtnPause;

  @NonNull
  public final ImageButton ibtnPlay;

  @NonNull
  public final ImageButton ibtnRecord;

  @NonNull
  public final ImageButton ibtnSend;

  @NonNull
  public final ImageButton ibtnStop;

  @NonNull
  public final VoiceProgressView progress;

  @NonNull
  public final ImageView recordingIcon;

  @NonNull
  public final TextView tvTimeline;

  private SbViewVoiceMessageInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull ImageButton ibtnPause, @NonNull ImageButton ibtnPlay,
      @NonNull ImageButton ibtnRecord, @NonNull ImageButton ibtnSend, @NonNull ImageButton ibtnStop,
      @NonNull VoiceProgressView progress, @NonNull ImageView recordingIcon,
      @NonNull TextView tvTimeline) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ibtnPause = ibtnPause;
    this.ibtnPlay = ibtnPlay;
    this.ibtnRecord = ibtnRecord;
    this.ibtnSend = ibtnSend;
    this.ibtnStop = ibtnStop;
    this.progress = progress;
    this.recordingIcon = recordingIcon;
    this.tvTimeline = tvTimeline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbViewVoiceMessageInputBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.sb_view_voice_message_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewVoiceMessageInputBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it still holds the ID that failed.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ibtnPause;
      ImageButton ibtnPause = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibtnPause == null) {
        break missingId;
      }

      id = R.id.ibtnPlay;
      ImageButton ibtnPlay = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibtnPlay == null) {
        break missingId;
      }

      id = R.id.ibtnRecord;
      ImageButton ibtnRecord = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibtnRecord == null) {
        break missingId;
      }

      id = R.id.ibtnSend;
      ImageButton ibtnSend = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibtnSend == null) {
        break missingId;
      }

      id = R.id.ibtnStop;
      ImageButton ibtnStop = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibtnStop == null) {
        break missingId;
      }

      id = R.id.progress;
      VoiceProgressView progress = (VoiceProgressView) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recordingIcon;
      ImageView recordingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recordingIcon == null) {
        break missingId;
      }

      id = R.id.tvTimeline;
      TextView tvTimeline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeline == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new SbViewVoiceMessageInputBinding((ConstraintLayout) rootView, btnCancel, ibtnPause,
          ibtnPlay, ibtnRecord, ibtnSend, ibtnStop, progress, recordingIcon, tvTimeline);
    }
    // Example: if ibtnSend is missing, btnCancel through ibtnRecord resolve, the break leaves id
    // at R.id.ibtnSend, and the exception message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
