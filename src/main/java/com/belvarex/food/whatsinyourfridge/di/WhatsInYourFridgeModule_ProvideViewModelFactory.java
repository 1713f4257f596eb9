/*
 * Wraps a WhatsInYourFridgeViewModel in a ViewModelProvider.Factory via WhatsInYourFridgeModule
 * and throws NullPointerException if the module returns null. The class holds only this static
 * helper.
 */
package com.belvarex.food.whatsinyourfridge.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.food.whatsinyourfridge.presentation.WhatsInYourFridgeViewModel;

import dagger.internal.Preconditions;

public final class WhatsInYourFridgeModule_ProvideViewModelFactory {
  public static ViewModelProvider.Factory provideViewModel(
      WhatsInYourFridgeViewModel whatsInYourFridgeViewModel) {
    return Preconditions.checkNotNullFromProvides(WhatsInYourFridgeModule.provideViewModel(whatsInYourFridgeViewModel));
  }
}
