/*
 * Supplies MyDayUseCase by combining four dependencies: the data repository, the tracker date
 * manager, the user manager and the past-max-points date use case. Each is resolved from its
 * provider when get() runs and passed, in that order, to the module's provider method.
 */
package com.belvarex.myday.di;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.cards.bit.domain.PastMaxPointsDateUseCase;
import com.belvarex.foundation.manager.TrackerDateManager;
import com.belvarex.myday.data.MyDayDataRepository;
import com.belvarex.myday.domain.MyDayUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyDayModule_Companion_ProvideMyDayUseCaseFactory implements Factory<MyDayUseCase> {
  private final Provider<MyDayDataRepository> myDayDataRepositoryProvider;

  private final Provider<TrackerDateManager> trackerDateManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<PastMaxPointsDateUseCase> pastMaxPointsDateUseCaseProvider;

  public MyDayModule_Companion_ProvideMyDayUseCaseFactory(
      Provider<MyDayDataRepository> myDayDataRepositoryProvider,
      Provider<TrackerDateManager> trackerDateManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<PastMaxPointsDateUseCase> pastMaxPointsDateUseCaseProvider) {
    this.myDayDataRepositoryProvider = myDayDataRepositoryProvider;
    this.trackerDateManagerProvider = trackerDateManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.pastMaxPointsDateUseCaseProvider = pastMaxPointsDateUseCaseProvider;
  }

  @Override
  public MyDayUseCase get() {
    // The four providers are queried left to right on every call, so each get() builds the use
    // case from whatever instances those providers hand out at that time.
    return provideMyDayUseCase(myDayDataRepositoryProvider.get(), trackerDateManagerProvider.get(), userManagerProvider.get(), pastMaxPointsDateUseCaseProvider.get());
  }

  public static MyDayUseCase provideMyDayUseCase(MyDayDataRepository myDayDataRepository,
      TrackerDateManager trackerDateManager, UserManager userManager,
      PastMaxPointsDateUseCase pastMaxPointsDateUseCase) {
    // The argument order must match the module method's parameter list, and a null result becomes
    // a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MyDayModule.Companion.provideMyDayUseCase(myDayDataRepository, trackerDateManager, userManager, pastMaxPointsDateUseCase));
  }
}
