/*
 * Slides its content in from below its own full height when visibilityFlag turns true, and back
 * down out of view when it turns false.
 */
package com.belvarex.bdstrackingflow.presentation.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import com.belvarex.designsystem.motion.Motion

@Composable
fun BottomSheetAnimation(visibilityFlag: Boolean, content: @Composable () -> Unit) {
	val duration = Motion.Productive.STANDARD
	// Both slides wait 200 ms before moving and use only the easing of Motion.Productive.STANDARD,
	// with tween's default length.
	AnimatedVisibility(
		visible = visibilityFlag,
		enter = slideInVertically(
			animationSpec = tween(delayMillis = 200, easing = duration.easing),
			initialOffsetY = { fullHeight -> fullHeight },
		),
		exit = slideOutVertically(
			animationSpec = tween(delayMillis = 200, easing = duration.easing),
			targetOffsetY = { fullHeight -> fullHeight },
		),
	) {
		content.invoke();
	}
}
