/*
 * Wraps a layout whose root is a single FragmentContainerView, and exposes that container both as
 * the root and as a named field. inflate builds the view tree and hands it to bind. bind only
 * checks for null and casts, so the layout must keep that container as its root.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.belvarex.community.R;

/**
 * A view binding class for the fragment_feed_following layout file.
 */
public final class FragmentFeedFollowingBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentFeedFollowing;

  private FragmentFeedFollowingBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentFeedFollowing) {
    this.rootView = rootView;
    this.fragmentFeedFollowing = fragmentFeedFollowing;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets parent supply layout params. Attaching is done
    // separately below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_feed_following, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedFollowingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView fragmentFeedFollowing = (FragmentContainerView) rootView;

    return new FragmentFeedFollowingBinding((FragmentContainerView) rootView,
        fragmentFeedFollowing);
  }
}
