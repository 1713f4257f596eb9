/*
 * Fills the available space with a Material surface in the theme's background color and places the
 * content from biometricActivityLambda1 inside it.
 */
package com.belrozo.videobox.signin

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun BiometricActivitySurface() {

    Surface(
        modifier = Modifier.Companion.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        biometricActivityLambda1()
    }
}
