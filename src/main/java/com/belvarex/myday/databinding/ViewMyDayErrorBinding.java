/*
 * Binds the my-day error view layout, a LinearLayout holding an image, a message and a retry
 * button, to typed fields. inflate() creates the tree, and bind() resolves the three children by
 * id, throwing a NullPointerException that names the first missing one.
 */
package com.belvarex.myday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.myday.R;

public final class ViewMyDayErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardsErrorView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final Button retryButton;

  private ViewMyDayErrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardsErrorView, @NonNull ImageView errorImage,
      @NonNull TextView errorMessage, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.cardsErrorView = cardsErrorView;
    this.errorImage = errorImage;
    this.errorMessage = errorMessage;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyDayErrorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only shapes the inflated root's layout params. When it
    // is true, the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_my_day_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyDayErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cardsErrorView is the root cast to LinearLayout, not a looked-up child, so it and
      // getRoot() refer to the same view and no id check applies to it.
      LinearLayout cardsErrorView = (LinearLayout) rootView;

      id = R.id.errorImage;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new ViewMyDayErrorBinding((LinearLayout) rootView, cardsErrorView, errorImage,
          errorMessage, retryButton);
    }
    // id holds whichever of errorImage, errorMessage or retryButton failed first, checked in that
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
