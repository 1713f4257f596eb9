/*
 * Binds a shared list item row rooted at a RelativeLayout. The row holds a checkbox, a PointsCoin
 * view, a ComposeView, a title of type AutoResizeTextView and two further text views. The root
 * itself doubles as the sharedListItem field. bind checks all six child ids in field order, so any
 * layout variant that omits one, even the ComposeView, cannot be bound and throws instead.
 */
package com.belvarex.foundation.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.foundation.R;
import com.belvarex.foundation.ui.view.AutoResizeTextView;
import com.belvarex.foundation.ui.view.PointsCoin;

public final class SharedListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkboxMultiTracking;

  @NonNull
  public final PointsCoin coin;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view-based row; bind only finds it and
   * sets no content on it.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView description;

  @NonNull
  public final RelativeLayout sharedListItem;

  @NonNull
  public final TextView stepsForWorkouts;

  @NonNull
  public final AutoResizeTextView title;

  private SharedListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkboxMultiTracking, @NonNull PointsCoin coin,
      @NonNull ComposeView composeView, @NonNull TextView description,
      @NonNull RelativeLayout sharedListItem, @NonNull TextView stepsForWorkouts,
      @NonNull AutoResizeTextView title) {
    this.rootView = rootView;
    this.checkboxMultiTracking = checkboxMultiTracking;
    this.coin = coin;
    this.composeView = composeView;
    this.description = description;
    this.sharedListItem = sharedListItem;
    this.stepsForWorkouts = stepsForWorkouts;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox_multi_tracking;
      // Lookups stop at the first missing view, and id then holds that view's id. For example, if
      // coin is missing, the message names coin and the later ids are not checked.
      CheckBox checkboxMultiTracking = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMultiTracking == null) {
        break missingId;
      }

      id = R.id.coin;
      PointsCoin coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root is not among the children that findChildViewById searches, so it is cast instead
      // and id is left unchanged.
      RelativeLayout sharedListItem = (RelativeLayout) rootView;

      id = R.id.steps_for_workouts;
      TextView stepsForWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (stepsForWorkouts == null) {
        break missingId;
      }

      id = R.id.title;
      AutoResizeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both rootView and sharedListItem receive the same RelativeLayout.
      return new SharedListItemBinding((RelativeLayout) rootView, checkboxMultiTracking, coin,
          composeView, description, sharedListItem, stepsForWorkouts, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
