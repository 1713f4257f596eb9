package com.belvarex.food.trackyesterday.adapter;

import com.belvarex.food.common.AccessibilityManager;

import dagger.MembersInjector;

/**
 * Sets the injected field directly, which is why accessibilityManager on the view holder is
 * package-visible rather than private.
 */
public final class TrackYesterdayFoodViewHolder_MembersInjector
    implements MembersInjector<TrackYesterdayFoodViewHolder> {
  @SuppressWarnings("unused")
  public static void injectAccessibilityManager(
      TrackYesterdayFoodViewHolder instance, AccessibilityManager accessibilityManager) {
    instance.accessibilityManager = accessibilityManager;
  }
}
