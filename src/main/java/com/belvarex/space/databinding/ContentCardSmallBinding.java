/*
 * Holds typed references to a small content card with a ConstraintLayout root and ten fields,
 * including a Group and a gradient View. bind resolves nine children by id in a fixed order and
 * throws a NullPointerException naming the first absent id. Otherwise it passes the root twice to
 * the private constructor, once as rootView and once as smallContentCard. Unlike
 * ContentCardLargeBinding, it has no duration text.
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

public final class ContentCardSmallBinding implements ViewBinding {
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
  public final Group mediaGroup;

  @NonNull
  public final ImageView mediaTypeImage;

  @NonNull
  public final ImageView premiumLogo;

  @NonNull
  public final TextView premiumTitle;

  @NonNull
  public final ConstraintLayout smallContentCard;

  private ContentCardSmallBinding(@NonNull ConstraintLayout rootView, @NonNull View cardGradient,
      @NonNull ImageView cardImage, @NonNull TextView cardLabel, @NonNull TextView cardTitle,
      @NonNull CardView contentCardView, @NonNull Group mediaGroup,
      @NonNull ImageView mediaTypeImage, @NonNull ImageView premiumLogo,
      @NonNull TextView premiumTitle, @NonNull ConstraintLayout smallContentCard) {
    this.rootView = rootView;
    this.cardGradient = cardGradient;
    this.cardImage = cardImage;
    this.cardLabel = cardLabel;
    this.cardTitle = cardTitle;
    this.contentCardView = contentCardView;
    this.mediaGroup = mediaGroup;
    this.mediaTypeImage = mediaTypeImage;
    this.premiumLogo = premiumLogo;
    this.premiumTitle = premiumTitle;
    this.smallContentCard = smallContentCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCardSmallBinding bind(@NonNull View rootView) {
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

      id = R.id.mediaGroup;
      Group mediaGroup = ViewBindings.findChildViewById(rootView, id);
      if (mediaGroup == null) {
        break missingId;
      }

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

      // The root itself is not looked up but reused as smallContentCard. This line cannot produce
      // the missing-view error, only a ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout smallContentCard = (ConstraintLayout) rootView;

      return new ContentCardSmallBinding((ConstraintLayout) rootView, cardGradient, cardImage,
          cardLabel, cardTitle, contentCardView, mediaGroup, mediaTypeImage, premiumLogo,
          premiumTitle, smallContentCard);
    }
    // Reached only by a break, with id still holding the failed lookup; getResourceName formats it
    // as package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
