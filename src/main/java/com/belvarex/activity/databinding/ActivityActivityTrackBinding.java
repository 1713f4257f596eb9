/*
 * Holds typed references to the views of the activity_activity_track layout: a count field, a date
 * field, a title and a nested button block. Both inflate methods build the view tree and then go
 * through bind. bind looks up each required child, wraps the button block in its own
 * ActivityTrackButtonsBinding, and fails with a NullPointerException naming the first id it cannot
 * find.
 */
package com.belvarex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.activity.R;
import com.belvarex.activity.track.views.ActivityDetailCountView;
import com.belvarex.activity.track.views.ActivityDetailDateView;

public final class ActivityActivityTrackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActivityDetailCountView countField;

  @NonNull
  public final ActivityDetailDateView dateField;

  @NonNull
  public final TextView title;

  @NonNull
  public final ActivityTrackButtonsBinding trackButtonsLayout;

  private ActivityActivityTrackBinding(@NonNull LinearLayout rootView,
      @NonNull ActivityDetailCountView countField, @NonNull ActivityDetailDateView dateField,
      @NonNull TextView title, @NonNull ActivityTrackButtonsBinding trackButtonsLayout) {
    this.rootView = rootView;
    this.countField = countField;
    this.dateField = dateField;
    this.title = title;
    this.trackButtonsLayout = trackButtonsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivityTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivityTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, then attaches by
    // hand below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_activity_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivityTrackBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the id that failed. The
    // checks therefore run in order, and only the first missing view is reported.
    missingId: {
      id = R.id.count_field;
      ActivityDetailCountView countField = ViewBindings.findChildViewById(rootView, id);
      if (countField == null) {
        break missingId;
      }

      id = R.id.date_field;
      ActivityDetailDateView dateField = ViewBindings.findChildViewById(rootView, id);
      if (dateField == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trackButtonsLayout;
      View trackButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackButtonsLayout == null) {
        break missingId;
      }
      // The nested block is bound on its own, so a missing button inside it throws from
      // ActivityTrackButtonsBinding.bind with that button's id, not one of these.
      ActivityTrackButtonsBinding binding_trackButtonsLayout = ActivityTrackButtonsBinding.bind(trackButtonsLayout);

      return new ActivityActivityTrackBinding((LinearLayout) rootView, countField, dateField,
          title, binding_trackButtonsLayout);
    }
    // getResourceName gives the package:type/entry form, so a missing date field yields a message
    // ending in id/date_field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
