/*
 * Supplies the TrackFoodsOperationProcessor by resolving a TrackFoodsInterceptor and passing it to
 * TrackingFlowModule.provideTrackFoodsOperationProcessor. The interceptor is fetched only when
 * get() runs, so the processor is built with whatever interceptor that provider returns at that
 * moment.
 */
package com.belvarex.e2etrackingflow.di;

import com.belvarex.food.tracking.operation.TrackFoodsOperationProcessor;
import com.belvarex.myday.common.main.common.TrackFoodsInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingFlowModule_ProvideTrackFoodsOperationProcessorFactory implements Factory<TrackFoodsOperationProcessor> {
  private final TrackingFlowModule module;

  private final Provider<TrackFoodsInterceptor> interceptorProvider;

  public TrackingFlowModule_ProvideTrackFoodsOperationProcessorFactory(TrackingFlowModule module,
      Provider<TrackFoodsInterceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  /**
   * Nothing is kept between calls, so each call resolves the interceptor again and asks the module
   * for a processor.
   */
  @Override
  public TrackFoodsOperationProcessor get() {
    return provideTrackFoodsOperationProcessor(module, interceptorProvider.get());
  }

  public static TrackingFlowModule_ProvideTrackFoodsOperationProcessorFactory create(
      TrackingFlowModule module, Provider<TrackFoodsInterceptor> interceptorProvider) {
    return new TrackingFlowModule_ProvideTrackFoodsOperationProcessorFactory(module, interceptorProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns a null processor.
   */
  public static TrackFoodsOperationProcessor provideTrackFoodsOperationProcessor(
      TrackingFlowModule module, TrackFoodsInterceptor interceptor) {
    return Preconditions.checkNotNullFromProvides(module.provideTrackFoodsOperationProcessor(interceptor));
  }
}
