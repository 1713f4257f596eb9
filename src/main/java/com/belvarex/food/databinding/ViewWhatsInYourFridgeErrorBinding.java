/*
 * Wraps an inflated error layout in typed references to its image, action text, subtitle and title
 * views, with a LinearLayout as the root. Callers either call inflate, which inflates the layout,
 * may add it to the parent and then hands it to bind, or call bind directly on a view they already
 * have. bind looks up each child by ID in a fixed order and stops at the first one it cannot find,
 * so a binding is only ever built with all four views present.
 */
package com.belvarex.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.food.R;
import com.belvarex.food.R;
import com.belvarex.foundation.ui.view.AutoResizeTextView;

public final class ViewWhatsInYourFridgeErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final TextView textActionError;

  @NonNull
  public final TextView textSubtitleError;

  @NonNull
  public final AutoResizeTextView textTitleError;

  private ViewWhatsInYourFridgeErrorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgError, @NonNull TextView textActionError,
      @NonNull TextView textSubtitleError, @NonNull AutoResizeTextView textTitleError) {
    this.rootView = rootView;
    this.imgError = imgError;
    this.textActionError = textActionError;
    this.textSubtitleError = textSubtitleError;
    this.textTitleError = textTitleError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWhatsInYourFridgeErrorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout's own root rather than
    // the parent, which bind needs; attaching then happens by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_whats_in_your_fridge_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWhatsInYourFridgeErrorBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID it was
    // looking for; for example, if only textActionError is absent, id ends as R.id.textActionError
    // and the exception names that resource.
    missingId: {
      id = R.id.imgError;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.textActionError;
      TextView textActionError = ViewBindings.findChildViewById(rootView, id);
      if (textActionError == null) {
        break missingId;
      }

      id = R.id.textSubtitleError;
      TextView textSubtitleError = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitleError == null) {
        break missingId;
      }

      id = R.id.textTitleError;
      AutoResizeTextView textTitleError = ViewBindings.findChildViewById(rootView, id);
      if (textTitleError == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type raises
      // ClassCastException here even when all four children exist.
      return new ViewWhatsInYourFridgeErrorBinding((LinearLayout) rootView, imgError,
          textActionError, textSubtitleError, textTitleError);
    }
    // Turns the numeric ID into its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
