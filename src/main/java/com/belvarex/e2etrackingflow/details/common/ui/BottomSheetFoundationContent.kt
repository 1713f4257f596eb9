package com.belvarex.e2etrackingflow.details.common.ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.belvarex.bdstrackingflow.presentation.ui.components.BottomSheetAnimation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The sheet of a screen that shows food content: whatever [foodContent] holds slides in from below;
 * back hides it and tells [onDismiss].
 */
@Composable
fun BottomSheetFoundation(
    foodContent: FoodContent,
    onDismiss: () -> Unit,
    coroutineScope: CoroutineScope,
) {
    val content by foodContent.bottomSheetManager.content.collectAsState()
    BackHandler(enabled = content != null) {
        coroutineScope.launch {
            foodContent.hideSheet()
            onDismiss()
        }
    }
    BottomSheetAnimation(content != null) {
        content?.invoke()
    }
}
