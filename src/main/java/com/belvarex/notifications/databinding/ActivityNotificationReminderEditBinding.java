/*
 * Binds the activity_notification_reminder_edit layout. inflate creates the tree from that layout
 * and passes its root to bind, which must find a delete TextView, a save Button and a
 * DaysTimeViews among the children before it wraps them with the ConstraintLayout root. The three
 * lookups run in a fixed order, and the first one that fails decides which resource name the
 * thrown NullPointerException reports.
 */
package com.belvarex.notifications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.notifications.R;
import com.belvarex.notifications.reminders.ui.DaysTimeViews;

public final class ActivityNotificationReminderEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final DaysTimeViews weekDaysView;

  private ActivityNotificationReminderEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deleteButton, @NonNull Button saveButton,
      @NonNull DaysTimeViews weekDaysView) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.saveButton = saveButton;
    this.weekDaysView = weekDaysView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationReminderEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, which leaves the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationReminderEditBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notification_reminder_edit, parent, false);
    // Attaching here rather than inside inflate keeps root as the layout's own top view for bind;
    // a null parent with attachToParent true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationReminderEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deleteButton;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.weekDaysView;
      DaysTimeViews weekDaysView = ViewBindings.findChildViewById(rootView, id);
      if (weekDaysView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityNotificationReminderEditBinding((ConstraintLayout) rootView, deleteButton,
          saveButton, weekDaysView);
    }
    // Turns the numeric ID from the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
