/*
 * Builds a TrackFoodsOperationProcessor by giving a TrackFoodsInterceptor to
 * FoodModule.provideTrackFoodsOperationProcessor. The interceptor is resolved from its provider on
 * each request. get() and direct callers share the static helper and its null check.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.tracking.operation.TrackFoodsOperationProcessor;
import com.belvarex.myday.common.main.common.TrackFoodsInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodModule_ProvideTrackFoodsOperationProcessorFactory implements Factory<TrackFoodsOperationProcessor> {
  private final FoodModule module;

  /**
   * Held as a provider, so no interceptor is obtained until get() runs.
   */
  private final Provider<TrackFoodsInterceptor> interceptorProvider;

  public FoodModule_ProvideTrackFoodsOperationProcessorFactory(FoodModule module,
      Provider<TrackFoodsInterceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public TrackFoodsOperationProcessor get() {
    // Nothing is cached, so each call resolves an interceptor and asks the module for a processor
    // again.
    return provideTrackFoodsOperationProcessor(module, interceptorProvider.get());
  }

  public static FoodModule_ProvideTrackFoodsOperationProcessorFactory create(FoodModule module,
      Provider<TrackFoodsInterceptor> interceptorProvider) {
    // create() only stores its arguments; it does not resolve the interceptor.
    return new FoodModule_ProvideTrackFoodsOperationProcessorFactory(module, interceptorProvider);
  }

  public static TrackFoodsOperationProcessor provideTrackFoodsOperationProcessor(FoodModule instance,
      TrackFoodsInterceptor interceptor) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackFoodsOperationProcessor(interceptor));
  }
}
