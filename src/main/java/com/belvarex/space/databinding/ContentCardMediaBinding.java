/*
 * Holds typed references to a media content card rooted in a ConstraintLayout, covering seven
 * children: the image, label, card container, duration text, media type image, premium logo and
 * premium title. bind looks each one up by id in declaration order. At the first one not found it
 * throws a NullPointerException whose message carries that view's resource name, and only when all
 * are present does it call the private constructor. Unlike ContentCardLargeBinding, it has no
 * gradient, title or group view.
 */
package com.belvarex.space.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.space.R;

public final class ContentCardMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardLabel;

  @NonNull
  public final CardView contentCardView;

  @NonNull
  public final TextView mediaDuration;

  @NonNull
  public final ImageView mediaTypeImage;

  @NonNull
  public final ImageView premiumLogo;

  @NonNull
  public final TextView premiumTitle;

  private ContentCardMediaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cardImage,
      @NonNull TextView cardLabel, @NonNull CardView contentCardView,
      @NonNull TextView mediaDuration, @NonNull ImageView mediaTypeImage,
      @NonNull ImageView premiumLogo, @NonNull TextView premiumTitle) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardLabel = cardLabel;
    this.contentCardView = contentCardView;
    this.mediaDuration = mediaDuration;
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
  public static ContentCardMediaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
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

      // Resource names here mix styles (media_type_image and premium_title beside cardImage), so
      // the name in an error message must be matched against the resource name, not the field.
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

      // The root is cast only after all lookups succeed, so a root of another type surfaces as a
      // ClassCastException rather than the missing-view error.
      return new ContentCardMediaBinding((ConstraintLayout) rootView, cardImage, cardLabel,
          contentCardView, mediaDuration, mediaTypeImage, premiumLogo, premiumTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
