/*
 * Assigns the given AllExercisesService straight to an AllExercisesSearchAdapter's
 * allExerciseService field, so injection fills it after construction.
 */
package com.belvarex.activity.exercises.adapter;

import com.belvarex.activity.exercises.network.AllExercisesService;

public final class AllExercisesSearchAdapter_MembersInjector {
  public static void injectAllExerciseService(AllExercisesSearchAdapter instance,
      AllExercisesService allExerciseService) {
    instance.allExerciseService = allExerciseService;
  }
}
