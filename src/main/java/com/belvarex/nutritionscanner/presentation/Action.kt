/*
 * Lists the user intents the scanner screen handles; two carry data, the flash setting and a
 * camera frame.
 */
package com.belvarex.nutritionscanner.presentation

import androidx.camera.core.ImageProxy

sealed class Action {
    object ShowHelpPrompt : Action()
    object CheckHelpPrompt : Action()
    object ManualEntry : Action()
    data class ToggleFlash(val flashEnabled: Boolean) : Action()
    data class AnalyzeImage(val imageProxy: ImageProxy) : Action()
}
