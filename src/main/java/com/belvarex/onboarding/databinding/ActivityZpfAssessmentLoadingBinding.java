/*
 * Binds a loading layout: a ScrollView root holding a LottieAnimationView and a TextView. inflate
 * builds the layout and passes its root to bind. bind finds both children by id, the animation
 * first, and throws naming the first one that is missing.
 */
package com.belvarex.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.belvarex.onboarding.R;

public final class ActivityZpfAssessmentLoadingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LottieAnimationView zpfAssessmentLoadingAnimation;

  @NonNull
  public final TextView zpfAssessmentLoadingText;

  private ActivityZpfAssessmentLoadingBinding(@NonNull ScrollView rootView,
      @NonNull LottieAnimationView zpfAssessmentLoadingAnimation,
      @NonNull TextView zpfAssessmentLoadingText) {
    this.rootView = rootView;
    this.zpfAssessmentLoadingAnimation = zpfAssessmentLoadingAnimation;
    this.zpfAssessmentLoadingText = zpfAssessmentLoadingText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZpfAssessmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout_ attributes are left
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZpfAssessmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout itself. A true attachToParent needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_zpf_assessment_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZpfAssessmentLoadingBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw with id still set. If both children are absent, only the
    // animation's id is named.
    missingId: {
      id = R.id.zpf_assessment_loading_animation;
      LottieAnimationView zpfAssessmentLoadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (zpfAssessmentLoadingAnimation == null) {
        break missingId;
      }

      id = R.id.zpf_assessment_loading_text;
      TextView zpfAssessmentLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (zpfAssessmentLoadingText == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of the wrong type surfaces as
      // ClassCastException, not as a missing-id error.
      return new ActivityZpfAssessmentLoadingBinding((ScrollView) rootView,
          zpfAssessmentLoadingAnimation, zpfAssessmentLoadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
