/*
 * Binds the views of the activity_notification_reminder layout to typed fields. inflate builds the
 * view tree and hands its root to bind, which looks up five required children by ID and returns a
 * binding only if all of them are found. The lookup stops at the first missing child and raises a
 * NullPointerException naming that resource, so the layout and this binding must change together.
 */
package com.belvarex.notifications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.notifications.R;
import com.belvarex.notifications.reminders.ui.DaysTimeViews;

public final class ActivityNotificationReminderBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView mainHeaderTextView;

  @NonNull
  public final TextView notNowButton;

  @NonNull
  public final Button reminderDoneButton;

  @NonNull
  public final DaysTimeViews weekDaysView;

  private ActivityNotificationReminderBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView descriptionTextView, @NonNull TextView mainHeaderTextView,
      @NonNull TextView notNowButton, @NonNull Button reminderDoneButton,
      @NonNull DaysTimeViews weekDaysView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.mainHeaderTextView = mainHeaderTextView;
    this.notNowButton = notNowButton;
    this.reminderDoneButton = reminderDoneButton;
    this.weekDaysView = weekDaysView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationReminderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching is done separately below, so bind always
    // receives the inflated root itself and not the parent. With attachToParent true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_notification_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationReminderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error path while id still
    // holds the ID that was being searched.
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.mainHeaderTextView;
      TextView mainHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderTextView == null) {
        break missingId;
      }

      id = R.id.notNowButton;
      TextView notNowButton = ViewBindings.findChildViewById(rootView, id);
      if (notNowButton == null) {
        break missingId;
      }

      id = R.id.reminderDoneButton;
      Button reminderDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (reminderDoneButton == null) {
        break missingId;
      }

      id = R.id.weekDaysView;
      DaysTimeViews weekDaysView = ViewBindings.findChildViewById(rootView, id);
      if (weekDaysView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new ActivityNotificationReminderBinding((NestedScrollView) rootView,
          descriptionTextView, mainHeaderTextView, notNowButton, reminderDoneButton, weekDaysView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
