/*
 * Binds a header layout rooted in a ConstraintLayout, exposing its ImageView and TextView; callers
 * pass an already inflated root to bind, which checks imvInfoIcon first and then tvHeader, and
 * throws naming the first one that is missing.
 */
package com.belvarex.rewards.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.rewards.R;

public final class ViewChallengeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvInfoIcon;

  @NonNull
  public final TextView tvHeader;

  private ViewChallengeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvInfoIcon, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.imvInfoIcon = imvInfoIcon;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChallengeHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imvInfoIcon;
      ImageView imvInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvInfoIcon == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A missing child is therefore reported
      // before a wrong root type would raise ClassCastException.
      return new ViewChallengeHeaderBinding((ConstraintLayout) rootView, imvInfoIcon, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
