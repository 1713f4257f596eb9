/*
 * Gives typed, non-null access to a ConstraintLayout row that holds an icon and two text views.
 * The class has bind but no inflate, so the caller inflates the row itself and passes its root in.
 * bind checks every required child before the private constructor stores them, and the binding
 * holds nothing beyond those references.
 */
package com.belvarex.community.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;

public final class SharePostSetDateTimeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView schedulePostIcon;

  @NonNull
  public final TextView schedulePostTitle;

  @NonNull
  public final TextView setDateTimeText;

  private SharePostSetDateTimeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView schedulePostIcon, @NonNull TextView schedulePostTitle,
      @NonNull TextView setDateTimeText) {
    this.rootView = rootView;
    this.schedulePostIcon = schedulePostIcon;
    this.schedulePostTitle = schedulePostTitle;
    this.setDateTimeText = setDateTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Children are checked in declaration order, and id always holds the one being tried. If the
   * icon is found but the title is not, id is R.id.schedulePostTitle when control leaves the
   * block, so the message names the title.
   */
  @NonNull
  public static SharePostSetDateTimeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.schedulePostIcon;
      ImageView schedulePostIcon = ViewBindings.findChildViewById(rootView, id);
      if (schedulePostIcon == null) {
        break missingId;
      }

      id = R.id.schedulePostTitle;
      TextView schedulePostTitle = ViewBindings.findChildViewById(rootView, id);
      if (schedulePostTitle == null) {
        break missingId;
      }

      id = R.id.setDateTimeText;
      TextView setDateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (setDateTimeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the passed root is not a ConstraintLayout, even
      // after every child was found.
      return new SharePostSetDateTimeItemBinding((ConstraintLayout) rootView, schedulePostIcon,
          schedulePostTitle, setDateTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
