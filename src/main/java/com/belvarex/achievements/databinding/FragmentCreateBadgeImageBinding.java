/*
 * Binds the badge-image layout, a ConstraintLayout holding badge and icon images, a title, a
 * subtitle, a text field and a barrier. Both inflate overloads end in bind. bind resolves six
 * child ids in declaration order and returns a binding only when all are present; otherwise it
 * throws with the first missing id's resource name.
 */
package com.belvarex.achievements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.achievements.R;

public final class FragmentCreateBadgeImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final EditText postContentEdt;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView wwIcon;

  /**
   * A ConstraintLayout Barrier is a helper positioned by the views it references, not a visible
   * widget, but it is still looked up and required like the others.
   */
  @NonNull
  public final Barrier wwIconBarrier;

  private FragmentCreateBadgeImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badge, @NonNull EditText postContentEdt, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull ImageView wwIcon, @NonNull Barrier wwIconBarrier) {
    this.rootView = rootView;
    this.badge = badge;
    this.postContentEdt = postContentEdt;
    this.subtitle = subtitle;
    this.title = title;
    this.wwIcon = wwIcon;
    this.wwIconBarrier = wwIconBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateBadgeImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not turned into layout params, so a
    // container that adds it later applies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateBadgeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_badge_image, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; attaching here rather than through the inflater keeps the
      // returned root the layout's own view instead of the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateBadgeImageBinding bind(@NonNull View rootView) {
    // A missing required view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.badge;
      // Order matters only for reporting: if both badge and title were absent, id would still hold
      // R.id.badge at the break, so only badge is named.
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.postContentEdt;
      EditText postContentEdt = ViewBindings.findChildViewById(rootView, id);
      if (postContentEdt == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wwIcon;
      ImageView wwIcon = ViewBindings.findChildViewById(rootView, id);
      if (wwIcon == null) {
        break missingId;
      }

      id = R.id.wwIconBarrier;
      Barrier wwIconBarrier = ViewBindings.findChildViewById(rootView, id);
      if (wwIconBarrier == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentCreateBadgeImageBinding((ConstraintLayout) rootView, badge, postContentEdt,
          subtitle, title, wwIcon, wwIconBarrier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
