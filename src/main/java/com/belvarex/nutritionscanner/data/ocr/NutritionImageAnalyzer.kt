/*
 * Adapts a plain callback into a CameraX analyzer, passing each frame straight to the listener;
 * the listener must close the ImageProxy, as CameraX requires, or analysis stalls.
 */
package com.belvarex.nutritionscanner.data.ocr

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

class NutritionImageAnalyzer(
    private val listener: (ImageProxy) -> Unit
) : ImageAnalysis.Analyzer {

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        listener(imageProxy)
    }
}
