/*
 * Dagger factory that builds the tracking model manager on demand. The constructor, usually
 * reached via create, only stores the module and five providers. Each get call then pulls a value
 * from every provider in parameter order and hands them to the static provision method. That
 * method delegates to the module and rejects a null result.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.common.manager.ModelManagerFoods;
import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.food.common.service.FoodTrackingService;
import com.belvarex.food.mydaysummary.data.MyDayService;
import com.belvarex.food.tracking.operation.TrackFoodsOperationProcessor;
import com.belvarex.myday.common.main.ProgramPlanUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelManagerModule_ProvideModelManagerTrackingFactory implements Factory<ModelManagerTracking> {
  /**
   * Module whose provideModelManagerTracking does the actual construction; it is passed to the
   * static method on each get.
   */
  private final ModelManagerModule module;

  private final Provider<FoodTrackingService> trackingServiceProvider;

  private final Provider<ModelManagerFoods> modelManagerFoodsProvider;

  private final Provider<ProgramPlanUseCase> programPlanUseCaseProvider;

  private final Provider<TrackFoodsOperationProcessor> processorProvider;

  private final Provider<MyDayService> myDayServiceProvider;

  public ModelManagerModule_ProvideModelManagerTrackingFactory(ModelManagerModule module,
      Provider<FoodTrackingService> trackingServiceProvider,
      Provider<ModelManagerFoods> modelManagerFoodsProvider,
      Provider<ProgramPlanUseCase> programPlanUseCaseProvider,
      Provider<TrackFoodsOperationProcessor> processorProvider,
      Provider<MyDayService> myDayServiceProvider) {
    this.module = module;
    this.trackingServiceProvider = trackingServiceProvider;
    this.modelManagerFoodsProvider = modelManagerFoodsProvider;
    this.programPlanUseCaseProvider = programPlanUseCaseProvider;
    this.processorProvider = processorProvider;
    this.myDayServiceProvider = myDayServiceProvider;
  }

  @Override
  public ModelManagerTracking get() {
    // Providers are asked in argument order; if any of them throws, the module is never called and
    // the exception reaches the caller.
    return provideModelManagerTracking(module, trackingServiceProvider.get(), modelManagerFoodsProvider.get(), programPlanUseCaseProvider.get(), processorProvider.get(), myDayServiceProvider.get());
  }

  /**
   * Wraps the providers without invoking any of them, so building the factory does not yet build
   * the dependencies.
   */
  public static ModelManagerModule_ProvideModelManagerTrackingFactory create(ModelManagerModule module,
      Provider<FoodTrackingService> trackingServiceProvider,
      Provider<ModelManagerFoods> modelManagerFoodsProvider,
      Provider<ProgramPlanUseCase> programPlanUseCaseProvider,
      Provider<TrackFoodsOperationProcessor> processorProvider,
      Provider<MyDayService> myDayServiceProvider) {
    return new ModelManagerModule_ProvideModelManagerTrackingFactory(module, trackingServiceProvider, modelManagerFoodsProvider, programPlanUseCaseProvider, processorProvider, myDayServiceProvider);
  }

  /**
   * Usable without a factory when the dependencies are already at hand; checkNotNullFromProvides
   * throws a NullPointerException if the module returns null, so no null tracking manager is
   * handed out.
   */
  public static ModelManagerTracking provideModelManagerTracking(ModelManagerModule instance,
      FoodTrackingService foodTrackingService, ModelManagerFoods modelManagerFoods,
      ProgramPlanUseCase programPlanUseCase, TrackFoodsOperationProcessor operationProcessor,
      MyDayService myDayService) {
    return Preconditions.checkNotNullFromProvides(instance.provideModelManagerTracking(foodTrackingService, modelManagerFoods, programPlanUseCase, operationProcessor, myDayService));
  }
}
