package com.belvarex.food.trackyesterday;

import com.belvarex.food.analytics.FoodAnalytics;

/**
 * Helper class for omniture views. It should have all mapping of this view
 */

public class TrackYesterdayOmnitureHelper {

  private FoodAnalytics foodAnalytics;

  /**
   * The helper only forwards fixed action names to the analytics object passed in here; it keeps
   * no other state.
   */
  public TrackYesterdayOmnitureHelper(FoodAnalytics foodAnalytics) {
    this.foodAnalytics = foodAnalytics;
  }

  public void actionSwipeToTrack() {
    foodAnalytics.trackAction("food:trackyesterdayswipe");
  }

  /**
   * Both swipe directions report the same action name, so analytics cannot tell a dismiss from a
   * swipe to track.
   */
  public void actionSwipeToDismiss() {
    foodAnalytics.trackAction("food:trackyesterdayswipe");
  }

  public void actionTracking() {
    foodAnalytics.trackAction("food:trackyesterday");
  }
}
