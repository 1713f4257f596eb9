/*
 * Null-tolerant helpers that resume or pause an image analysis view; pausing is launched on the
 * given lifecycle scope.
 */
package com.belvarex.food.bdsbarcodescanner.utils

import androidx.lifecycle.LifecycleCoroutineScope
import com.belvarex.camera.ImageAnalysisView
import kotlinx.coroutines.launch

fun ImageAnalysisView?.resumeScanning() {
    this?.resume()
}

fun ImageAnalysisView?.pauseScanning(lifecycleScope: LifecycleCoroutineScope, onScanPaused: () -> Unit) {
    lifecycleScope.launch { this@pauseScanning?.pause() }
    // The callback runs right after the launch, so it can fire before pause() has finished.
    onScanPaused.invoke()
}
