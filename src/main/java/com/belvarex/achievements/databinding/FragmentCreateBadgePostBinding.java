/*
 * Binds the badge-post layout, a LinearLayout root containing a barrier, a space, a main button, a
 * text field and a thumbnail image. Calls flow from either inflate overload into bind. bind checks
 * the five child ids in order and throws on the first absent one, naming it by resource name.
 */
package com.belvarex.achievements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.achievements.R;
import com.belvarex.avatar_image_view.presentations.views.custom.RoundedImageView;

public final class FragmentCreateBadgePostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Space detailSpace;

  @NonNull
  public final Button mainBtn;

  @NonNull
  public final EditText postContentEdt;

  /**
   * Its type comes from the avatar image view module; bind requires the view under this id to be
   * of that class.
   */
  @NonNull
  public final RoundedImageView thumbnail;

  private FragmentCreateBadgePostBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrier, @NonNull Space detailSpace, @NonNull Button mainBtn,
      @NonNull EditText postContentEdt, @NonNull RoundedImageView thumbnail) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.detailSpace = detailSpace;
    this.mainBtn = mainBtn;
    this.postContentEdt = postContentEdt;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateBadgePostBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for callers with no container; the root comes back detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateBadgePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets it build layout params for the root, while the
    // inflater still returns the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.fragment_create_badge_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateBadgePostBinding bind(@NonNull View rootView) {
    // A missing required view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The resource id is detail_space while the field is detailSpace; an error for this view
      // reports the underscore form.
      id = R.id.detail_space;
      Space detailSpace = ViewBindings.findChildViewById(rootView, id);
      if (detailSpace == null) {
        break missingId;
      }

      id = R.id.mainBtn;
      Button mainBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainBtn == null) {
        break missingId;
      }

      id = R.id.postContentEdt;
      EditText postContentEdt = ViewBindings.findChildViewById(rootView, id);
      if (postContentEdt == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      RoundedImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout throws ClassCastException here, after all
      // children were found.
      return new FragmentCreateBadgePostBinding((LinearLayout) rootView, barrier, detailSpace,
          mainBtn, postContentEdt, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
