/*
 * Wraps a layout whose only view is its root LottieAnimationView, so bind does no child lookup and
 * both fields refer to that same view.
 */
package com.belvarex.food.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class IncludeLoadingViewBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  private IncludeLoadingViewBinding(@NonNull LottieAnimationView rootView,
      @NonNull LottieAnimationView loadingAnimation) {
    this.rootView = rootView;
    this.loadingAnimation = loadingAnimation;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoadingViewBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so this check gives an exception named after the
    // parameter instead of a later failure.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LottieAnimationView.
    LottieAnimationView loadingAnimation = (LottieAnimationView) rootView;

    return new IncludeLoadingViewBinding((LottieAnimationView) rootView, loadingAnimation);
  }
}
