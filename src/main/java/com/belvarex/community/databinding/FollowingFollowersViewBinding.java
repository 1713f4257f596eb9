/*
 * Assembles the follower tabs screen: a TabLayout, a swipeable pager, a FrameLayout, and two
 * included sub-layouts for the empty and loading states, each wrapped in its own binding object.
 * bind looks up each child in order; for the two included roots it delegates to their own bind
 * methods, so the holder carries ready-made nested bindings rather than raw views. Any missing
 * view, here or inside an include, ends in a NullPointerException naming it.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.belvarex.community.R;
import com.belvarex.foundation.ui.view.SwipeableViewPager;

public final class FollowingFollowersViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included empty-state layout; its views are reached through this
   * object's fields, and its root through getRoot.
   */
  @NonNull
  public final FollowingFollowersViewEmptyBinding followersEmptyLayout;

  @NonNull
  public final FrameLayout followersLayout;

  @NonNull
  public final SwipeableViewPager followersViewPager;

  @NonNull
  public final FollowingFollowersViewLoadingBinding followersViewPagerLoadingLayout;

  @NonNull
  public final TabLayout tabLayout;

  private FollowingFollowersViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FollowingFollowersViewEmptyBinding followersEmptyLayout,
      @NonNull FrameLayout followersLayout, @NonNull SwipeableViewPager followersViewPager,
      @NonNull FollowingFollowersViewLoadingBinding followersViewPagerLoadingLayout,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.followersEmptyLayout = followersEmptyLayout;
    this.followersLayout = followersLayout;
    this.followersViewPager = followersViewPager;
    this.followersViewPagerLoadingLayout = followersViewPagerLoadingLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowingFollowersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.following_followers_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowingFollowersViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.followersEmptyLayout;
      View followersEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (followersEmptyLayout == null) {
        break missingId;
      }
      // The nested bind runs at once, so a child missing inside the include throws from there with
      // that child's id; that exception passes straight out of this method and the remaining
      // lookups here are skipped.
      FollowingFollowersViewEmptyBinding followersEmptyLayoutBinding = FollowingFollowersViewEmptyBinding.bind(followersEmptyLayout);

      id = R.id.followersLayout;
      FrameLayout followersLayout = ViewBindings.findChildViewById(rootView, id);
      if (followersLayout == null) {
        break missingId;
      }

      id = R.id.followersViewPager;
      SwipeableViewPager followersViewPager = ViewBindings.findChildViewById(rootView, id);
      if (followersViewPager == null) {
        break missingId;
      }

      id = R.id.followersViewPagerLoadingLayout;
      // Looked up as a plain View and handed to the nested bind, which casts it to
      // ConstraintLayout and checks the include's three shimmer children.
      View followersViewPagerLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (followersViewPagerLoadingLayout == null) {
        break missingId;
      }
      FollowingFollowersViewLoadingBinding followersViewPagerLoadingLayoutBinding = FollowingFollowersViewLoadingBinding.bind(followersViewPagerLoadingLayout);

      // Checked last, so if the tab layout is the only absent view, all four earlier lookups and
      // both nested binds have already run.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new FollowingFollowersViewBinding((ConstraintLayout) rootView, followersEmptyLayoutBinding,
          followersLayout, followersViewPager, followersViewPagerLoadingLayoutBinding, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
