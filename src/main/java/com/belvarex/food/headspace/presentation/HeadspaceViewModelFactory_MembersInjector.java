/*
 * Sets the use case on a given HeadspaceViewModelFactory by writing its field directly, so it is
 * filled from outside the class.
 */
package com.belvarex.food.headspace.presentation;

import com.belvarex.food.headspace.domain.usecase.HeadspaceUseCase;


public final class HeadspaceViewModelFactory_MembersInjector {
  public static void injectHeadspaceUseCase(HeadspaceViewModelFactory instance,
      HeadspaceUseCase headspaceUseCase) {
    instance.headspaceUseCase = headspaceUseCase;
  }
}
