package com.belvarex.nutritionscanner.presentation.di

import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import dagger.Module
import dagger.Provides

/**
 * The scanner graph's module: the text recognizer that reads the nutrition label (the use case's
 * OCR), as its factory NutritionScannerModule_Companion_ProvideTextRecognizerFactory calls it.
 */
@Module
abstract class NutritionScannerModule {
    companion object {
        @Provides
        fun provideTextRecognizer(): TextRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
    }
}
