/*
 * Binds a layout whose only bound element is its root, a FragmentContainerView returned by both
 * getRoot and the public field. inflate creates the tree and hands it to bind. bind rejects null
 * and casts the root, so any other root type fails with ClassCastException.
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
 * A view binding class for the fragment_feed_recent layout file.
 */
public final class FragmentFeedRecentBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentFeedRecent;

  private FragmentFeedRecentBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentFeedRecent) {
    this.rootView = rootView;
    this.fragmentFeedRecent = fragmentFeedRecent;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params here without receiving the view. The addView below does the
    // attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_feed_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedRecentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the field is the root itself, so rootView and
    // fragmentFeedRecent always point to one object.
    FragmentContainerView fragmentFeedRecent = (FragmentContainerView) rootView;

    return new FragmentFeedRecentBinding((FragmentContainerView) rootView, fragmentFeedRecent);
  }
}
