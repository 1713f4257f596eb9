/*
 * Adapts AudioPlayerViewModel_Factory to the AssistedViewModelFactory interface, so that code
 * holding only a MavericksState can still obtain an AudioPlayerViewModel. The override casts the
 * state and passes it to the delegate factory's get.
 */
package com.belvarex.audioplayer.presentation;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;
import com.belvarex.audioplayer.di.AssistedViewModelFactory;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AudioPlayerViewModel_Factory_Impl implements AssistedViewModelFactory {
  private final AudioPlayerViewModel_Factory delegateFactory;

  AudioPlayerViewModel_Factory_Impl(AudioPlayerViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MavericksViewModel create(MavericksState initialState) {
    // The cast throws ClassCastException if the state is not this package's State.
    return create((State) initialState);
  }

  public AudioPlayerViewModel create(State initialState) {
    return delegateFactory.get(initialState);
  }

  /**
   * Wraps a single adapter in an InstanceFactory, so the returned Provider hands back that same
   * adapter on every get.
   */
  public static Provider<Object> create(
      AudioPlayerViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AudioPlayerViewModel_Factory_Impl(delegateFactory));
  }
}
