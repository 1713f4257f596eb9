/*
 * Sets the accessibilityManager field of a view holder from a provider. injectMembers asks the
 * provider for a value on each call and passes it to the static setter, which writes the field
 * directly. create is a static factory for the same injector.
 */
package com.belvarex.food.trackyesterday.adapter;

import com.belvarex.food.common.AccessibilityManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TrackYesterdayFoodViewHolder_MembersInjector
    implements MembersInjector<TrackYesterdayFoodViewHolder> {
  private final Provider<AccessibilityManager> accessibilityManagerProvider;

  public TrackYesterdayFoodViewHolder_MembersInjector(
      Provider<AccessibilityManager> accessibilityManagerProvider) {
    this.accessibilityManagerProvider = accessibilityManagerProvider;
  }

  public static MembersInjector<TrackYesterdayFoodViewHolder> create(
      Provider<AccessibilityManager> accessibilityManagerProvider) {
    return new TrackYesterdayFoodViewHolder_MembersInjector(accessibilityManagerProvider);
  }

  @Override
  public void injectMembers(TrackYesterdayFoodViewHolder instance) {
    // One provider lookup per injected holder; whether holders share an instance depends on how
    // the provider is bound.
    injectAccessibilityManager(instance, accessibilityManagerProvider.get());
  }

  @SuppressWarnings("unused")
  public static void injectAccessibilityManager(
      TrackYesterdayFoodViewHolder instance, AccessibilityManager accessibilityManager) {
    // A direct write works because the field is package-private and this class is in the same
    // package.
    instance.accessibilityManager = accessibilityManager;
  }
}
