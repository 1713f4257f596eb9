/*
 * Draws an empty box in the theme's black800 colour, used as a plain intro backdrop.
 */
package com.belvarex.login.regularlogin.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belvarex.theme.colors.namedcolor.NamedColor

@Composable
fun IntroBackground() {
    // fillMaxSize lets it cover all space the parent gives.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(NamedColor.black800.colorRef)
    )
}
