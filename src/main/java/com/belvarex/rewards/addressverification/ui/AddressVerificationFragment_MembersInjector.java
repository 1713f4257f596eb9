/*
 * Dagger members injector for the address verification fragment: injectMembers builds a new
 * HighlightChangedFieldsUseCase on each call and passes it to the static helper, which stores it
 * on the fragment.
 */
package com.belvarex.rewards.addressverification.ui;

import com.belvarex.rewards.addressverification.domain.usecase.HighlightChangedFieldsUseCase;

import dagger.MembersInjector;

public final class AddressVerificationFragment_MembersInjector implements MembersInjector<AddressVerificationFragment> {
  @Override
  public void injectMembers(AddressVerificationFragment instance) {
    injectHighlightChangedFieldsUseCase(instance, new HighlightChangedFieldsUseCase());
  }

  /**
   * Static so a caller can inject a use case it already holds; it writes the field directly, so
   * that field must be visible from this package.
   */
  public static void injectHighlightChangedFieldsUseCase(AddressVerificationFragment instance,
      HighlightChangedFieldsUseCase highlightChangedFieldsUseCase) {
    instance.highlightChangedFieldsUseCase = highlightChangedFieldsUseCase;
  }
}
