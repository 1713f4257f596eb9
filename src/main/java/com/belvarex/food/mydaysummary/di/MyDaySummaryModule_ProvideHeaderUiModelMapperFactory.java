/*
 * Yields a HeaderUiModelMapper from MyDaySummaryModule.provideHeaderUiModelMapper. get() goes
 * through the static proxy, which also checks that the module did not return null.
 */
package com.belvarex.food.mydaysummary.di;

import com.belvarex.food.mydaysummary.presentation.model.HeaderUiModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyDaySummaryModule_ProvideHeaderUiModelMapperFactory implements Factory<HeaderUiModelMapper> {
  private MyDaySummaryModule module;

  public MyDaySummaryModule_ProvideHeaderUiModelMapperFactory(MyDaySummaryModule module) {
    this.module = module;
  }

  @Override
  public HeaderUiModelMapper get() {
    return proxyProvideHeaderUiModelMapper(module);
  }

  public static HeaderUiModelMapper proxyProvideHeaderUiModelMapper(MyDaySummaryModule instance) {
    // A null mapper from the module throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideHeaderUiModelMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
