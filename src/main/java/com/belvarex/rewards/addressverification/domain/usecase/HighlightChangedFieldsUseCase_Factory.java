/*
 * Dagger factory whose get() builds a new HighlightChangedFieldsUseCase with its no-argument
 * constructor on every call, so it needs no dependencies.
 */
package com.belvarex.rewards.addressverification.domain.usecase;

import dagger.internal.Factory;

public final class HighlightChangedFieldsUseCase_Factory implements Factory<HighlightChangedFieldsUseCase> {
  /**
   * One shared factory is enough because the factory keeps no state.
   */
  private static final HighlightChangedFieldsUseCase_Factory INSTANCE = new HighlightChangedFieldsUseCase_Factory();

  @Override
  public HighlightChangedFieldsUseCase get() {
    return new HighlightChangedFieldsUseCase();
  }
}
