/*
 * Wraps WidgetModule's provideTrackingWidgetUseCase as a Factory with no other inputs. get() and
 * the widget component both use the static method, which throws if the module returns null.
 */
package com.belvarex.widget.di;

import com.belvarex.widget.tracking.domain.TrackingWidgetUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WidgetModule_ProvideTrackingWidgetUseCaseFactory implements Factory<TrackingWidgetUseCase> {
  private final WidgetModule module;

  private WidgetModule_ProvideTrackingWidgetUseCaseFactory(WidgetModule module) {
    this.module = module;
  }

  @Override
  public TrackingWidgetUseCase get() {
    // Nothing is cached, so each call asks the module again.
    return provideTrackingWidgetUseCase(module);
  }

  public static WidgetModule_ProvideTrackingWidgetUseCaseFactory create(WidgetModule module) {
    return new WidgetModule_ProvideTrackingWidgetUseCaseFactory(module);
  }

  public static TrackingWidgetUseCase provideTrackingWidgetUseCase(WidgetModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingWidgetUseCase());
  }
}
