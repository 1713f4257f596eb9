/*
 * Creates the MyDayCardsViewModelFactory from a MyDayCardsUseCase and a RolloverCardUseCase via
 * MyDayCardsModule.provideMyDayCardsViewModelFactory. Both use cases come from Providers resolved
 * only inside get(), and the static proxy makes the module call and the null check.
 */
package com.belvarex.food.mydaysummary.presentation.cards.di;

import com.belvarex.food.mydaysummary.presentation.cards.domain.MyDayCardsUseCase;
import com.belvarex.food.mydaysummary.presentation.cards.domain.RolloverCardUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyDayCardsModule_ProvideMyDayCardsViewModelFactoryFactory implements Factory<MyDayCardsViewModelFactory> {
  private MyDayCardsModule module;

  private Provider<MyDayCardsUseCase> myDayCardsUseCaseProvider;

  private Provider<RolloverCardUseCase> rolloverCardUseCaseProvider;

  public MyDayCardsModule_ProvideMyDayCardsViewModelFactoryFactory(MyDayCardsModule module,
      Provider<MyDayCardsUseCase> myDayCardsUseCaseProvider,
      Provider<RolloverCardUseCase> rolloverCardUseCaseProvider) {
    this.module = module;
    this.myDayCardsUseCaseProvider = myDayCardsUseCaseProvider;
    this.rolloverCardUseCaseProvider = rolloverCardUseCaseProvider;
  }

  @Override
  public MyDayCardsViewModelFactory get() {
    // The cards use case is resolved before the rollover one, and both are fetched again on every
    // call.
    return proxyProvideMyDayCardsViewModelFactory(module, myDayCardsUseCaseProvider.get(), rolloverCardUseCaseProvider.get());
  }

  public static MyDayCardsViewModelFactory proxyProvideMyDayCardsViewModelFactory(
      MyDayCardsModule instance, MyDayCardsUseCase myDayCardsUseCase,
      RolloverCardUseCase rolloverCardUseCase) {
    // A null view-model factory from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMyDayCardsViewModelFactory(myDayCardsUseCase, rolloverCardUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
