/*
 * Wraps a layout whose root is a single TextView serving as the total followers control; bind
 * needs no child lookups, so it has no missing-view path.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvarex.community.R;

public final class FollowingFollowersTotalBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView object as rootView.
   */
  @NonNull
  public final TextView totalFollowersButton;

  private FollowingFollowersTotalBinding(@NonNull TextView rootView,
      @NonNull TextView totalFollowersButton) {
    this.rootView = rootView;
    this.totalFollowersButton = totalFollowersButton;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowingFollowersTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.following_followers_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowingFollowersTotalBinding bind(@NonNull View rootView) {
    // The explicit check gives an NPE whose message is "rootView" instead of failing later; a
    // non-null root that is not a TextView still fails on the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView totalFollowersButton = (TextView) rootView;

    return new FollowingFollowersTotalBinding((TextView) rootView, totalFollowersButton);
  }
}
