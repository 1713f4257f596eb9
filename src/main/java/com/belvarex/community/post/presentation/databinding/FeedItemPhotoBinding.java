/*
 * Binds a FrameLayout root that holds an ImageView and a Lottie animation view with id
 * photoLikeAnimate. bind looks up imageView and then photoLikeAnimate, and builds the binding only
 * when both exist. Otherwise it throws a NullPointerException that names the first absent id.
 */
package com.belvarex.community.post.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.belvarex.community.post.presentation.R;

public final class FeedItemPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LottieAnimationView photoLikeAnimate;

  private FeedItemPhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull LottieAnimationView photoLikeAnimate) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.photoLikeAnimate = photoLikeAnimate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemPhotoBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's id for the error message.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This lookup runs only after imageView was found, so when both are absent the error names
      // imageView, because that lookup breaks first.
      id = R.id.photoLikeAnimate;
      LottieAnimationView photoLikeAnimate = ViewBindings.findChildViewById(rootView, id);
      if (photoLikeAnimate == null) {
        break missingId;
      }

      return new FeedItemPhotoBinding((FrameLayout) rootView, imageView, photoLikeAnimate);
    }
    // Turns the failing id into its resource name; for example, a missing photoLikeAnimate gives a
    // message ending in id/photoLikeAnimate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
