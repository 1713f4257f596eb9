/*
 * Gives typed access to the tracking streaks snackbar layout, a LinearLayout root that holds the
 * streak count TextView. inflate builds the view and can attach it to a parent, then bind looks up
 * the text view and fails at once if it is missing.
 */
package com.belvarex.myday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.myday.R;

/**
 * View binding for the tracking streaks snackbar layout (written from MyDayMoleFoodFragment's
 * use): the streak count text under the root LinearLayout.
 */
public final class ItemTrackingStreaksSnackbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView streakCountText;

  private ItemTrackingStreaksSnackbarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView streakCountText) {
    this.rootView = rootView;
    this.streakCountText = streakCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackingStreaksSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so inflate returns this layout's root rather than the parent; it
    // is added by hand when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_tracking_streaks_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackingStreaksSnackbarBinding bind(@NonNull View rootView) {
    // A missing view throws with its resource name, and a root that is not a LinearLayout fails
    // the cast below.
    int id = R.id.streakCountText;
    TextView streakCountText = ViewBindings.findChildViewById(rootView, id);
    if (streakCountText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemTrackingStreaksSnackbarBinding((LinearLayout) rootView, streakCountText);
  }
}
