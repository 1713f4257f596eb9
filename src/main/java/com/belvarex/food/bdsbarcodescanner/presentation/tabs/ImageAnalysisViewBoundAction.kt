/*
 * Zero-argument action that forwards to onImageAnalysisViewBound; instances wrapping the same
 * callback compare equal.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs

internal data class ImageAnalysisViewBoundAction(
    private val onImageAnalysisViewBound: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onImageAnalysisViewBound()
    }
}
