/*
 * Binds a search error view to four typed fields: an image, a title, a subtitle and a retry
 * button. bind searches the given root for each id in order, stops at the first that is absent and
 * reports that id's resource name in a NullPointerException. Only when all four are present does
 * it build the holder, whose fields are all final. The root is kept privately and exposed through
 * getRoot as a ConstraintLayout.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;

public final class MealPlanningSearchErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorTextSubtitle;

  @NonNull
  public final TextView errorTextTitle;

  @NonNull
  public final Button searchRetryButton;

  private MealPlanningSearchErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView errorImage, @NonNull TextView errorTextSubtitle,
      @NonNull TextView errorTextTitle, @NonNull Button searchRetryButton) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.errorTextSubtitle = errorTextSubtitle;
    this.errorTextTitle = errorTextTitle;
    this.searchRetryButton = searchRetryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealPlanningSearchErrorBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets one error path serve all four lookups: break jumps past the
    // constructor call straight to the throw below.
    missingId: {
      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_text_subtitle;
      TextView errorTextSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTextSubtitle == null) {
        break missingId;
      }

      id = R.id.error_text_title;
      TextView errorTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTextTitle == null) {
        break missingId;
      }

      // This lookup is checked last, so when several views are missing the message names the first
      // in this order; for example, error_image is named before search_retry_button.
      id = R.id.search_retry_button;
      Button searchRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (searchRetryButton == null) {
        break missingId;
      }

      return new MealPlanningSearchErrorBinding((ConstraintLayout) rootView, errorImage,
          errorTextSubtitle, errorTextTitle, searchRetryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
