/*
 * Exposes a layout whose root is a FragmentContainerView as a binding, with the root also
 * published as fragmentFeedTrending. inflate creates the view tree and calls bind. bind checks for
 * null, throwing NullPointerException with the message rootView, and then casts the root.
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
 * A view binding class for the fragment_feed_trending layout file.
 */
public final class FragmentFeedTrendingBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentFeedTrending;

  private FragmentFeedTrendingBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentFeedTrending) {
    this.rootView = rootView;
    this.fragmentFeedTrending = fragmentFeedTrending;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes parent for layout params but never attaches. The conditional addView does
    // that, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_feed_trending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedTrendingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field and the root are the same object, and no child search happens.
    FragmentContainerView fragmentFeedTrending = (FragmentContainerView) rootView;

    return new FragmentFeedTrendingBinding((FragmentContainerView) rootView, fragmentFeedTrending);
  }
}
