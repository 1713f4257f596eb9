/*
 * Wraps the weight reflection bottom sheet in an AnimatedVisibility with a vertical slide-in enter
 * transition. invoke builds an OnCreateBottomSheetContent from the same four constructor values
 * and calls it inside the visibility scope. The class only forwards these values and keeps no
 * state of its own.
 */
package com.belvarex.weight.weightreflection.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.weightreflection.common.DetailMode
import com.belvarex.weight.weightreflection.common.WeightAction

/**
 * Animated visibility container for the weight reflection bottom sheet.
 */
internal class OnCreateAnimatedContent(
    private val detailMode: DetailMode,
    private val cmxWeightItem: CmxWeightItem?,
    private val activity: BDSWeightReflectionActivity,
    private val entryPointAction: WeightAction,
) {

    @Composable
    fun invoke() {
        // OnCreateSlideOffset returns the full content height, so the slide starts one height
        // below the resting place, for example 800 px down for an 800 px sheet, and tween(500)
        // gives it 500 ms.
        AnimatedVisibility(
            visible = true,
            enter = slideInVertically(initialOffsetY = OnCreateSlideOffset, animationSpec = tween(500)),
            content = {
                OnCreateBottomSheetContent(
                    detailMode = detailMode,
                    cmxWeightItem = cmxWeightItem,
                    activity = activity,
                    entryPointAction = entryPointAction
                ).invoke(this)
            }
        )
    }
}
