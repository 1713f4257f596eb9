/*
 * Assigns the given ExerciseTrackUiHandler to an ExerciseTrackActivity's uiHandler field by field
 * injection.
 */
package com.belvarex.activity.track.activity;

import com.belvarex.activity.track.presentation.ExerciseTrackUiHandler;

public final class ExerciseTrackActivity_MembersInjector {
  public static void injectUiHandler(ExerciseTrackActivity instance,
      ExerciseTrackUiHandler uiHandler) {
    instance.uiHandler = uiHandler;
  }
}
