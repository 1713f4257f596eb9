/*
 * Builds a MyDaySummaryUseCase through MyDaySummaryModule.provideMyDayUseCase from a
 * ModelManagerTracking, a UserManager and a TrackerDateManager taken from three Providers. The
 * constructor only stores them. get() resolves the Providers when it is called and passes the
 * results to the static proxy, which calls the module and rejects a null return.
 */
package com.belvarex.food.mydaysummary.di;

import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.food.common.manager.TrackerDateManager;
import com.belvarex.food.mydaysummary.domain.MyDaySummaryUseCase;
import com.belvarex.foundation.auth.user.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyDaySummaryModule_ProvideMyDayUseCaseFactory implements Factory<MyDaySummaryUseCase> {
  private MyDaySummaryModule module;

  private Provider<ModelManagerTracking> modelManagerTrackingProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<TrackerDateManager> trackerDateManagerProvider;

  public MyDaySummaryModule_ProvideMyDayUseCaseFactory(MyDaySummaryModule module,
      Provider<ModelManagerTracking> modelManagerTrackingProvider,
      Provider<UserManager> userManagerProvider,
      Provider<TrackerDateManager> trackerDateManagerProvider) {
    this.module = module;
    this.modelManagerTrackingProvider = modelManagerTrackingProvider;
    this.userManagerProvider = userManagerProvider;
    this.trackerDateManagerProvider = trackerDateManagerProvider;
  }

  @Override
  public MyDaySummaryUseCase get() {
    // Providers are resolved left to right, in the order of the module method's parameters. Each
    // call asks every Provider again, because this factory caches nothing.
    return proxyProvideMyDayUseCase(module, modelManagerTrackingProvider.get(), userManagerProvider.get(), trackerDateManagerProvider.get());
  }

  public static MyDaySummaryUseCase proxyProvideMyDayUseCase(MyDaySummaryModule instance,
      ModelManagerTracking modelManagerTracking, UserManager userManager,
      TrackerDateManager trackerDateManager) {
    // The argument order must match provideMyDayUseCase's signature. A null use case stops
    // injection with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideMyDayUseCase(modelManagerTracking, userManager, trackerDateManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
