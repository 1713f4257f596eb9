/*
 * Module-internal holder of one shared linear easing, giving a constant rate.
 */
package com.belvarex.designsystem.button

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing

internal object LoadingSpinnerAnimation {
    val easing: Easing = LinearEasing
}
