package com.belvarex.camera

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.ImageAnalysis
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

/**
 * The camera's preview with an image analyzer on its frames: bound to a lifecycle, the camera runs while it is
 * started and hands each frame to the analyzer until analysis is paused.
 */
class ImageAnalysisView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val previewView = PreviewView(context)
    private val cameraController = LifecycleCameraController(context)
    private var analyzer: ImageAnalysis.Analyzer? = null

    init {
        addView(previewView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        previewView.controller = cameraController
    }

    /** Binds the camera to [lifecycleOwner], analyses its frames with [analyzer], then calls [onBound]. */
    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, analyzer: ImageAnalysis.Analyzer, onBound: () -> Unit) {
        this.analyzer = analyzer
        cameraController.bindToLifecycle(lifecycleOwner)
        resume()
        onBound()
    }

    fun enableTorch(enabled: Boolean) {
        cameraController.enableTorch(enabled)
    }

    fun enableAutoFocus(enabled: Boolean) {
        cameraController.isTapToFocusEnabled = enabled
    }

    /** Stops handing frames to the analyzer and turns the torch off. */
    fun pause() {
        cameraController.clearImageAnalysisAnalyzer()
        cameraController.enableTorch(false)
    }

    /** Hands frames to the analyzer again (once bound). */
    fun resume() {
        analyzer?.let { cameraController.setImageAnalysisAnalyzer(ContextCompat.getMainExecutor(context), it) }
    }
}
