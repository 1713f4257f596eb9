/*
 * Produces a ViewModelProvider.Factory for exercise tracking. get() fetches an
 * ExerciseTrackViewModel from its provider, passes it to ExerciseTrackModule and returns the
 * null-checked factory.
 */
package com.belvarex.activity.track.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.activity.track.presentation.ExerciseTrackViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExerciseTrackModule_ProvideExerciseTrackViewModelFactory implements Factory<ViewModelProvider.Factory> {
  /**
   * Read once per get() call, and this class keeps no instance of its own.
   */
  private final Provider<ExerciseTrackViewModel> viewModelProvider;

  public ExerciseTrackModule_ProvideExerciseTrackViewModelFactory(
      Provider<ExerciseTrackViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideExerciseTrackViewModel(viewModelProvider.get());
  }

  public static ViewModelProvider.Factory provideExerciseTrackViewModel(
      ExerciseTrackViewModel viewModel) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(ExerciseTrackModule.provideExerciseTrackViewModel(viewModel));
  }
}
