/*
 * Hands out the module's TextRecognizer and throws NullPointerException if the module returns
 * null. get() and the static method share this path, and neither caches.
 */
package com.belvarex.nutritionscanner.presentation.di;

import com.google.mlkit.vision.text.TextRecognizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NutritionScannerModule_Companion_ProvideTextRecognizerFactory implements Factory<TextRecognizer> {
  public static TextRecognizer provideTextRecognizer() {
    return Preconditions.checkNotNullFromProvides(NutritionScannerModule.Companion.provideTextRecognizer());
  }

  @Override
  public TextRecognizer get() {
    return provideTextRecognizer();
  }
}
