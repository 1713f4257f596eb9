/*
 * Holds the five child views of a plan item row as typed fields: name, picture, the card framing
 * the picture, a points coin and servings text. bind resolves them one by one in field order,
 * stopping at the first absent ID and throwing with its resource name; otherwise it wraps the
 * ConstraintLayout root. ItemEditPlanTrackableBinding reuses it by binding an included copy of
 * this layout, so a missing ID here surfaces from that bind as well.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;
import com.belvarex.foundation.ui.view.PointsCoin;

public final class ItemDailyPlanTrackableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView trackableDisplayName;

  @NonNull
  public final ImageView trackableImage;

  @NonNull
  public final CardView trackableImageContainer;

  /**
   * A custom view from com.belvarex.foundation.ui.view. Its lookup uses the same generic call, so
   * the view class in the layout must match or the assignment fails with ClassCastException.
   */
  @NonNull
  public final PointsCoin trackablePointsCoin;

  @NonNull
  public final TextView trackableServingsText;

  private ItemDailyPlanTrackableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView trackableDisplayName, @NonNull ImageView trackableImage,
      @NonNull CardView trackableImageContainer, @NonNull PointsCoin trackablePointsCoin,
      @NonNull TextView trackableServingsText) {
    this.rootView = rootView;
    this.trackableDisplayName = trackableDisplayName;
    this.trackableImage = trackableImage;
    this.trackableImageContainer = trackableImageContainer;
    this.trackablePointsCoin = trackablePointsCoin;
    this.trackableServingsText = trackableServingsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyPlanTrackableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.trackable_display_name;
      TextView trackableDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (trackableDisplayName == null) {
        break missingId;
      }

      id = R.id.trackable_image;
      ImageView trackableImage = ViewBindings.findChildViewById(rootView, id);
      if (trackableImage == null) {
        break missingId;
      }

      id = R.id.trackable_image_container;
      CardView trackableImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (trackableImageContainer == null) {
        break missingId;
      }

      id = R.id.trackable_points_coin;
      PointsCoin trackablePointsCoin = ViewBindings.findChildViewById(rootView, id);
      if (trackablePointsCoin == null) {
        break missingId;
      }

      id = R.id.trackable_servings_text;
      TextView trackableServingsText = ViewBindings.findChildViewById(rootView, id);
      if (trackableServingsText == null) {
        break missingId;
      }

      // All five views were found. The order of the lookups above only decides which ID is
      // reported when several are absent, since just the first one is named.
      return new ItemDailyPlanTrackableBinding((ConstraintLayout) rootView, trackableDisplayName,
          trackableImage, trackableImageContainer, trackablePointsCoin, trackableServingsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
