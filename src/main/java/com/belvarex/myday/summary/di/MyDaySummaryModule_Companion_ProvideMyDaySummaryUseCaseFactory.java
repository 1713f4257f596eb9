/*
 * Assembles a MyDaySummaryUseCase from a repository and a TrackerDateManager by calling the static
 * companion method on MyDaySummaryModule. Both come from providers held since construction.
 * Nothing here caches the use case, so each get() yields whatever the companion method returns for
 * that call.
 */
package com.belvarex.myday.summary.di;

import com.belvarex.foundation.manager.TrackerDateManager;
import com.belvarex.myday.summary.MyDaySummaryUseCase;
import com.belvarex.myday.summary.data.MyDaySummaryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyDaySummaryModule_Companion_ProvideMyDaySummaryUseCaseFactory implements Factory<MyDaySummaryUseCase> {
  private final Provider<MyDaySummaryRepository> repositoryProvider;

  private final Provider<TrackerDateManager> trackerDateManagerProvider;

  public MyDaySummaryModule_Companion_ProvideMyDaySummaryUseCaseFactory(
      Provider<MyDaySummaryRepository> repositoryProvider,
      Provider<TrackerDateManager> trackerDateManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.trackerDateManagerProvider = trackerDateManagerProvider;
  }

  @Override
  public MyDaySummaryUseCase get() {
    // The repository provider is asked before the date manager provider, which matches the
    // parameter order of the companion method.
    return provideMyDaySummaryUseCase(repositoryProvider.get(), trackerDateManagerProvider.get());
  }

  public static MyDaySummaryModule_Companion_ProvideMyDaySummaryUseCaseFactory create(
      Provider<MyDaySummaryRepository> repositoryProvider,
      Provider<TrackerDateManager> trackerDateManagerProvider) {
    return new MyDaySummaryModule_Companion_ProvideMyDaySummaryUseCaseFactory(repositoryProvider, trackerDateManagerProvider);
  }

  /**
   * Non-null is enforced here: a null use case throws at once.
   */
  public static MyDaySummaryUseCase provideMyDaySummaryUseCase(
      MyDaySummaryRepository repository, TrackerDateManager trackerDateManager) {
    return Preconditions.checkNotNullFromProvides(MyDaySummaryModule.Companion.provideMyDaySummaryUseCase(repository, trackerDateManager));
  }
}
