/*
 * Shows a comments bottom sheet over its host activity and closes the activity once the sheet is
 * dismissed. The Post from the intent extras feeds the sheet. The sheet starts hidden and is
 * partly expanded after the lifecycle reaches RESUMED. The shouldFinish flag then lets
 * recomposition finish the activity when the sheet is no longer visible.
 */
package com.belvarex.community.feed.presentation

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.belvarex.community.post.data.model.Post
import com.belvarex.theme.WWTheme
import kotlinx.coroutines.flow.filter

@Composable
internal fun CommentBottomSheetContent(activity: CommentBottomSheetActivity) {
    WWTheme {
        val systemUiController = rememberSystemUiController()
        // This is null when the extras or the "postKey" entry are missing, and fetchPost passes it
        // on unchanged.
        val postKey = activity.intent.extras?.getParcelable<Post>("postKey")
        var shouldFinish by remember {
            mutableStateOf(false)
        }

        // skipHiddenState = false lets the sheet both start in Hidden and return to it, which is
        // the state the finish check relies on.
        val scaffoldState = rememberBottomSheetScaffoldState(
            bottomSheetState = rememberStandardBottomSheetState(
                initialValue = SheetValue.Hidden,
                skipHiddenState = false,
            )
        )

        systemUiController.setStatusBarColor(
            color = Color.Transparent,
            darkIcons = !isSystemInDarkTheme(),
        )

        // Once the activity is resumed, open the sheet and mark the activity to finish when it gets hidden
        LaunchedEffect(key1 = Unit) {
            snapshotFlow {
                activity.lifecycle.currentState
            }.filter { it == Lifecycle.State.RESUMED }
                .collect {
                    scaffoldState.bottomSheetState.partialExpand()
                    // This is set only after partialExpand returns from its suspension.
                    shouldFinish = true
                }
        }

        CommentsBottomSheetScaffold(
            bottomSheetScaffoldState = scaffoldState,
            fetchPost = { postKey },
        ) {
        }

        // Without this flag, the initial Hidden state would finish the activity on its first
        // composition.
        if (shouldFinish) {
            if (!scaffoldState.bottomSheetState.isVisible) {
                activity.finish()
            }
        }
    }
}
