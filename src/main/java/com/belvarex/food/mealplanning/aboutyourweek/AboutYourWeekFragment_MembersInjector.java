/*
 * Sets the fragment's weeklyPlanUiModelMapper field to the mapper it is given, writing the field
 * directly rather than through a setter.
 */
package com.belvarex.food.mealplanning.aboutyourweek;

import com.belvarex.food.mealplanning.weeklyplan.presentation.model.WeeklyPlanUiModelMapper;

public final class AboutYourWeekFragment_MembersInjector {
  public static void injectWeeklyPlanUiModelMapper(AboutYourWeekFragment instance,
      WeeklyPlanUiModelMapper weeklyPlanUiModelMapper) {
    instance.weeklyPlanUiModelMapper = weeklyPlanUiModelMapper;
  }
}
