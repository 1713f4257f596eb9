/*
 * Binds the track button block: a FrameLayout root holding a LinearLayout and three buttons. bind
 * is the sole entry point, and ActivityActivityTrackBinding calls it on its included view, so the
 * view passed in must be this block's FrameLayout.
 */
package com.belvarex.activity.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.activity.R;

public final class ActivityTrackButtonsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout activityUpdateDeleteButtons;

  @NonNull
  public final Button deleteActivityButton;

  @NonNull
  public final Button trackActivityButton;

  @NonNull
  public final Button updateActivityButton;

  private ActivityTrackButtonsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout activityUpdateDeleteButtons, @NonNull Button deleteActivityButton,
      @NonNull Button trackActivityButton, @NonNull Button updateActivityButton) {
    this.rootView = rootView;
    this.activityUpdateDeleteButtons = activityUpdateDeleteButtons;
    this.deleteActivityButton = deleteActivityButton;
    this.trackActivityButton = trackActivityButton;
    this.updateActivityButton = updateActivityButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackButtonsBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in declaration order. The first null leaves its id in id and skips the
    // constructor, so only one missing view is reported even if several are absent.
    missingId: {
      id = R.id.activity_update_delete_buttons;
      LinearLayout activityUpdateDeleteButtons = ViewBindings.findChildViewById(rootView, id);
      if (activityUpdateDeleteButtons == null) {
        break missingId;
      }

      id = R.id.delete_activity_button;
      Button deleteActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteActivityButton == null) {
        break missingId;
      }

      id = R.id.track_activity_button;
      Button trackActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (trackActivityButton == null) {
        break missingId;
      }

      id = R.id.update_activity_button;
      Button updateActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (updateActivityButton == null) {
        break missingId;
      }

      // All four views are non-null here, and the FrameLayout cast throws ClassCastException for
      // any other root type.
      return new ActivityTrackButtonsBinding((FrameLayout) rootView, activityUpdateDeleteButtons,
          deleteActivityButton, trackActivityButton, updateActivityButton);
    }
    // The resource name turns the numeric id into readable text, for example a name ending in
    // id/track_activity_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
