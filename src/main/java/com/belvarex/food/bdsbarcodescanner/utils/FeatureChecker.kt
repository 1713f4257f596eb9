/*
 * Reports whether the device declares a camera flash, asking the package manager once on first
 * read and caching the answer.
 */
package com.belvarex.food.bdsbarcodescanner.utils

import android.content.Context
import android.content.pm.PackageManager

public class FeatureChecker(private val context: Context) {
    public val hasFlash: Boolean by lazy {
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
    }
}
