/*
 * Gives typed access to a button and a title text view inside a root that must be a LinearLayout.
 * bind looks up the button first and then the title. It returns a binding only if both are found,
 * and otherwise throws, naming the first id that was missing.
 */
package com.belvarex.notifications.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.notifications.R;

public final class ViewNotificationDisabledBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button notificationsDisabledCta;

  @NonNull
  public final TextView notificationsDisabledTitle;

  private ViewNotificationDisabledBinding(@NonNull LinearLayout rootView,
      @NonNull Button notificationsDisabledCta, @NonNull TextView notificationsDisabledTitle) {
    this.rootView = rootView;
    this.notificationsDisabledCta = notificationsDisabledCta;
    this.notificationsDisabledTitle = notificationsDisabledTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationDisabledBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name
    int id;
    // Breaking out of this block skips the return and falls through to the throw, with id still
    // set to the lookup that failed.
    missingId: {
      id = R.id.notificationsDisabledCta;
      Button notificationsDisabledCta = ViewBindings.findChildViewById(rootView, id);
      if (notificationsDisabledCta == null) {
        break missingId;
      }

      id = R.id.notificationsDisabledTitle;
      TextView notificationsDisabledTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationsDisabledTitle == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root type fails
      // here with a ClassCastException, even though both child lookups succeeded.
      return new ViewNotificationDisabledBinding((LinearLayout) rootView, notificationsDisabledCta,
          notificationsDisabledTitle);
    }
    // For example, a missing title yields a message ending with the full resource name of
    // R.id.notificationsDisabledTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
