/*
 * Wraps the included loading layout, whose root is itself a LottieAnimationView, so bind does no
 * child lookups and both fields refer to the same view.
 */
package com.belvarex.onboarding.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class IncludeAssessmentLoadingViewBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  private IncludeAssessmentLoadingViewBinding(@NonNull LottieAnimationView rootView,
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
  public static IncludeAssessmentLoadingViewBinding bind(@NonNull View rootView) {
    // The only check is for a null root, and a root of any other type fails the Lottie cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LottieAnimationView loadingAnimation = (LottieAnimationView) rootView;

    return new IncludeAssessmentLoadingViewBinding((LottieAnimationView) rootView, loadingAnimation);
  }
}
