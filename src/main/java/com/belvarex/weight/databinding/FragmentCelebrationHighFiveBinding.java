/*
 * View binding for the celebration layout, which has a text view and a Lottie animation view.
 * inflate builds the tree unattached and optionally adds it to the parent; bind then looks up both
 * required views by id. A missing view ends the labeled block and throws a NullPointerException
 * naming the id being tried; the root is cast to LinearLayout.
 */
package com.belvarex.weight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.belvarex.weight.R;

public final class FragmentCelebrationHighFiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView celebrationText;

  @NonNull
  public final LottieAnimationView highFiveAnimationView;

  private FragmentCelebrationHighFiveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView celebrationText, @NonNull LottieAnimationView highFiveAnimationView) {
    this.rootView = rootView;
    this.celebrationText = celebrationText;
    this.highFiveAnimationView = highFiveAnimationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCelebrationHighFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the new root, not the parent, is returned to bind; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_celebration_high_five, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCelebrationHighFiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.celebrationText;
      TextView celebrationText = ViewBindings.findChildViewById(rootView, id);
      if (celebrationText == null) {
        break missingId;
      }

      // If both views are missing, the message names celebrationText, since it is checked first.
      id = R.id.highFiveAnimationView;
      LottieAnimationView highFiveAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (highFiveAnimationView == null) {
        break missingId;
      }

      return new FragmentCelebrationHighFiveBinding((LinearLayout) rootView, celebrationText,
          highFiveAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
