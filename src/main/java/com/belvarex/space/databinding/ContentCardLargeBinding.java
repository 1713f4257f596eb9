/*
 * Holds typed references to the views of a large content card whose root is a ConstraintLayout, so
 * callers reach each of its ten children through a final field instead of repeated id lookups. The
 * static bind method is the only way to get an instance. It resolves every child by id and throws
 * a NullPointerException naming the first id it cannot find. Otherwise it hands the views to the
 * private constructor, and getRoot later returns the same root passed to bind.
 */
package com.belvarex.space.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.space.R;

public final class ContentCardLargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View cardGradient;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardLabel;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final CardView contentCardView;

  @NonNull
  public final TextView mediaDuration;

  @NonNull
  public final Group mediaGroup;

  @NonNull
  public final ImageView mediaTypeImage;

  @NonNull
  public final ImageView premiumLogo;

  @NonNull
  public final TextView premiumTitle;

  private ContentCardLargeBinding(@NonNull ConstraintLayout rootView, @NonNull View cardGradient,
      @NonNull ImageView cardImage, @NonNull TextView cardLabel, @NonNull TextView cardTitle,
      @NonNull CardView contentCardView, @NonNull TextView mediaDuration, @NonNull Group mediaGroup,
      @NonNull ImageView mediaTypeImage, @NonNull ImageView premiumLogo,
      @NonNull TextView premiumTitle) {
    this.rootView = rootView;
    this.cardGradient = cardGradient;
    this.cardImage = cardImage;
    this.cardLabel = cardLabel;
    this.cardTitle = cardTitle;
    this.contentCardView = contentCardView;
    this.mediaDuration = mediaDuration;
    this.mediaGroup = mediaGroup;
    this.mediaTypeImage = mediaTypeImage;
    this.premiumLogo = premiumLogo;
    this.premiumTitle = premiumTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCardLargeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cardGradient;
      View cardGradient = ViewBindings.findChildViewById(rootView, id);
      if (cardGradient == null) {
        break missingId;
      }

      id = R.id.cardImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardLabel;
      TextView cardLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardLabel == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.contentCardView;
      CardView contentCardView = ViewBindings.findChildViewById(rootView, id);
      if (contentCardView == null) {
        break missingId;
      }

      id = R.id.mediaDuration;
      TextView mediaDuration = ViewBindings.findChildViewById(rootView, id);
      if (mediaDuration == null) {
        break missingId;
      }

      id = R.id.mediaGroup;
      Group mediaGroup = ViewBindings.findChildViewById(rootView, id);
      if (mediaGroup == null) {
        break missingId;
      }

      // The resource name is media_type_image while the field is mediaTypeImage, so an error
      // message shows the underscored resource name, not the field name.
      id = R.id.media_type_image;
      ImageView mediaTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaTypeImage == null) {
        break missingId;
      }

      id = R.id.premiumLogo;
      ImageView premiumLogo = ViewBindings.findChildViewById(rootView, id);
      if (premiumLogo == null) {
        break missingId;
      }

      id = R.id.premium_title;
      TextView premiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when bind is given a view that is not a
      // ConstraintLayout, even after every child was found.
      return new ContentCardLargeBinding((ConstraintLayout) rootView, cardGradient, cardImage,
          cardLabel, cardTitle, contentCardView, mediaDuration, mediaGroup, mediaTypeImage,
          premiumLogo, premiumTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
