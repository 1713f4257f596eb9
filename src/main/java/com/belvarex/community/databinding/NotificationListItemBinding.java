/*
 * Gives typed access to the parts of a notification row whose root is a ConstraintLayout. These
 * include a GroupsIconView, two RoundedImageView fields, a ClickableLinkTextView, a FrameLayout
 * container and a time TextView. Callers inflate the layout elsewhere and pass its root to bind,
 * which searches for seven child ids in order and builds the binding only if every one is present.
 * If any is absent, bind throws a NullPointerException naming the first missing resource, so a
 * layout that lacks one of these ids fails at bind time rather than later, when a field is used.
 */
package com.belvarex.community.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.avatar_image_view.presentations.views.custom.RoundedImageView;
import com.belvarex.community.R;
import com.belvarex.community.groups.common.views.GroupsIconView;
import com.belvarex.community.post.presentation.views.custom.ClickableLinkTextView;

public final class NotificationListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final GroupsIconView notificationGroupIcon;

  @NonNull
  public final RoundedImageView notificationImageView;

  @NonNull
  public final ClickableLinkTextView notificationMessage;

  @NonNull
  public final FrameLayout notificationSenderUserImageContainer;

  @NonNull
  public final TextView notificationTime;

  /**
   * Same type as notificationImageView; the two are told apart only by their ids in bind.
   */
  @NonNull
  public final RoundedImageView notificationVideoPlay;

  private NotificationListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull GroupsIconView notificationGroupIcon,
      @NonNull RoundedImageView notificationImageView,
      @NonNull ClickableLinkTextView notificationMessage,
      @NonNull FrameLayout notificationSenderUserImageContainer, @NonNull TextView notificationTime,
      @NonNull RoundedImageView notificationVideoPlay) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.notificationGroupIcon = notificationGroupIcon;
    this.notificationImageView = notificationImageView;
    this.notificationMessage = notificationMessage;
    this.notificationSenderUserImageContainer = notificationSenderUserImageContainer;
    this.notificationTime = notificationTime;
    this.notificationVideoPlay = notificationVideoPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the checks decides which id is reported when several are missing. For example,
    // with both notification_message and notification_time absent, the break happens at
    // notification_message and only that name appears.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.notification_group_icon;
      GroupsIconView notificationGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationGroupIcon == null) {
        break missingId;
      }

      id = R.id.notification_imageView;
      RoundedImageView notificationImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationImageView == null) {
        break missingId;
      }

      id = R.id.notification_message;
      ClickableLinkTextView notificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationMessage == null) {
        break missingId;
      }

      id = R.id.notification_sender_user_image_container;
      FrameLayout notificationSenderUserImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationSenderUserImageContainer == null) {
        break missingId;
      }

      id = R.id.notification_time;
      TextView notificationTime = ViewBindings.findChildViewById(rootView, id);
      if (notificationTime == null) {
        break missingId;
      }

      id = R.id.notification_video_play;
      RoundedImageView notificationVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (notificationVideoPlay == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new NotificationListItemBinding((ConstraintLayout) rootView, guideline,
          notificationGroupIcon, notificationImageView, notificationMessage,
          notificationSenderUserImageContainer, notificationTime, notificationVideoPlay);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
