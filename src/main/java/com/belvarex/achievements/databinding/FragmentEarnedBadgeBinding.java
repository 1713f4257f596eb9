/*
 * Binds the earned-badge screen, whose NestedScrollView root holds action buttons, a close button,
 * a badge image, a confetti animation view and several text views. inflate produces the tree and
 * passes it to bind. bind resolves the ten child ids in a fixed order and either returns a binding
 * with every field non-null or throws NullPointerException for the first id absent. Callers read
 * views through the public final fields and the scrolling root through getRoot.
 */
package com.belvarex.achievements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.belvarex.achievements.R;

public final class FragmentEarnedBadgeBinding implements ViewBinding {
  /**
   * Private, so getRoot is the only way to reach it; typed as NestedScrollView to spare callers a
   * cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnAction1;

  /**
   * A Lottie animation view; the binding only holds it, so starting or stopping the confetti is
   * left to the code using the binding.
   */
  @NonNull
  public final LottieAnimationView confettiAnimation;

  @NonNull
  public final ImageButton ibnClose;

  @NonNull
  public final ImageView imvBadgeIcon;

  /**
   * Typed MaterialButton despite its prefix; the lookup in bind enforces that type.
   */
  @NonNull
  public final MaterialButton tvAction2;

  @NonNull
  public final MaterialTextView tvDesc;

  @NonNull
  public final MaterialTextView tvEarnedDate;

  @NonNull
  public final MaterialTextView tvHeader;

  @NonNull
  public final MaterialTextView tvProgressTag;

  @NonNull
  public final MaterialTextView tvTitle;

  private FragmentEarnedBadgeBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnAction1, @NonNull LottieAnimationView confettiAnimation,
      @NonNull ImageButton ibnClose, @NonNull ImageView imvBadgeIcon,
      @NonNull MaterialButton tvAction2, @NonNull MaterialTextView tvDesc,
      @NonNull MaterialTextView tvEarnedDate, @NonNull MaterialTextView tvHeader,
      @NonNull MaterialTextView tvProgressTag, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnAction1 = btnAction1;
    this.confettiAnimation = confettiAnimation;
    this.ibnClose = ibnClose;
    this.imvBadgeIcon = imvBadgeIcon;
    this.tvAction2 = tvAction2;
    this.tvDesc = tvDesc;
    this.tvEarnedDate = tvEarnedDate;
    this.tvHeader = tvHeader;
    this.tvProgressTag = tvProgressTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarnedBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it;
    // inflating detached first keeps the returned root the layout's own view.
    View root = inflater.inflate(R.layout.fragment_earned_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarnedBadgeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.btnAction1;
      // Each lookup reassigns id before searching, so at any break id names exactly the view that
      // was not found; views found earlier in this sequence are simply dropped.
      MaterialButton btnAction1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction1 == null) {
        break missingId;
      }

      id = R.id.confettiAnimation;
      LottieAnimationView confettiAnimation = ViewBindings.findChildViewById(rootView, id);
      if (confettiAnimation == null) {
        break missingId;
      }

      id = R.id.ibnClose;
      ImageButton ibnClose = ViewBindings.findChildViewById(rootView, id);
      if (ibnClose == null) {
        break missingId;
      }

      id = R.id.imvBadgeIcon;
      ImageView imvBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvBadgeIcon == null) {
        break missingId;
      }

      id = R.id.tvAction2;
      // Example: a layout lacking tvAction2 but having all the others passes the first four checks
      // and stops here, and the thrown message ends with a name of the form package:id/tvAction2.
      MaterialButton tvAction2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAction2 == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      MaterialTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvEarnedDate;
      MaterialTextView tvEarnedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnedDate == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      MaterialTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvProgressTag;
      MaterialTextView tvProgressTag = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed.
      return new FragmentEarnedBadgeBinding((NestedScrollView) rootView, btnAction1,
          confettiAnimation, ibnClose, imvBadgeIcon, tvAction2, tvDesc, tvEarnedDate, tvHeader,
          tvProgressTag, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
