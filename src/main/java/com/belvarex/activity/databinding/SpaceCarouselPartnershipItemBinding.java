/*
 * Gives typed access to the child views of an inflated partnership carousel card. Instances come
 * only from the static bind method. It looks up each required child under a given root by resource
 * id, then either returns a binding holding all of them or throws an exception naming the first id
 * it could not find. The private rootView behind getRoot and the public root field are the same
 * CardView.
 */
package com.belvarex.activity.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.activity.R;

public final class SpaceCarouselPartnershipItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView blur;

  @NonNull
  public final FrameLayout blurLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView pillImage;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final CardView root;

  @NonNull
  public final TextView title;

  private SpaceCarouselPartnershipItemBinding(@NonNull CardView rootView, @NonNull ImageView blur,
      @NonNull FrameLayout blurLayout, @NonNull TextView description,
      @NonNull ImageView imageView, @NonNull ImageView pillImage, @NonNull ImageView playButton,
      @NonNull CardView root, @NonNull TextView title) {
    this.rootView = rootView;
    this.blur = blur;
    this.blurLayout = blurLayout;
    this.description = description;
    this.imageView = imageView;
    this.pillImage = pillImage;
    this.playButton = playButton;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceCarouselPartnershipItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup. Breaking out of this block therefore leaves
    // id holding the id that failed, which the code after the block turns into a name.
    missingId: {
      id = R.id.blur;
      ImageView blur = ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      id = R.id.blur_layout;
      FrameLayout blurLayout = ViewBindings.findChildViewById(rootView, id);
      if (blurLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.pill_image;
      ImageView pillImage = ViewBindings.findChildViewById(rootView, id);
      if (pillImage == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // This cast runs before the title lookup. A root that is not a CardView fails with a
      // ClassCastException even when title is also missing.
      CardView root = (CardView) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SpaceCarouselPartnershipItemBinding((CardView) rootView, blur, blurLayout,
          description, imageView, pillImage, playButton, root, title);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
