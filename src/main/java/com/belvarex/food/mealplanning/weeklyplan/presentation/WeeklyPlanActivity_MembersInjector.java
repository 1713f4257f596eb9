/*
 * Assigns a WeeklyPlanActivity's two dependency fields from outside the class, one static method
 * per field. The two setters share no state and may run in either order.
 */
package com.belvarex.food.mealplanning.weeklyplan.presentation;

import com.belvarex.food.mealplanning.weeklyplan.presentation.model.WeeklyPlanUiModelMapper;
import com.belvarex.foundation.manager.TrackerDateManager;

public final class WeeklyPlanActivity_MembersInjector {
  public static void injectWeeklyPlanUiModelMapper(WeeklyPlanActivity instance,
      WeeklyPlanUiModelMapper weeklyPlanUiModelMapper) {
    instance.weeklyPlanUiModelMapper = weeklyPlanUiModelMapper;
  }

  /**
   * The argument is written straight into the field with no null check, so a null argument leaves
   * the field null.
   */
  public static void injectTrackerDateManager(WeeklyPlanActivity instance,
      TrackerDateManager trackerDateManager) {
    instance.trackerDateManager = trackerDateManager;
  }
}
