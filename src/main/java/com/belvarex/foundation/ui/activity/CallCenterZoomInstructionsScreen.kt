/*
 * Composable screen built on a Scaffold whose top app bar, on the theme's primary colour, holds a
 * navigation button that forwards taps to the back-press dispatcher. The title, the button's icon
 * and the body content are all empty.
 */
package com.belvarex.foundation.ui.activity

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable

/**
 * Compose UI activity screen
 *
 * Screen displaying the call center Zoom instructions
 */
@Composable
fun CallCenterZoomInstructionsScreen() {
    // Null when the composition provides no dispatcher owner; taps then do nothing because of the
    // safe call below.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Scaffold(
            topBar = {
                TopAppBar(
                        title = {
                        },
                        navigationIcon = {
                            IconButton(
                                    onClick = {
                                        dispatcher?.onBackPressed()
                                    }
                            ) {
                            }
                        },
                        backgroundColor = MaterialTheme.colors.primary
                )
            },
            content = {
            }
    )
}
