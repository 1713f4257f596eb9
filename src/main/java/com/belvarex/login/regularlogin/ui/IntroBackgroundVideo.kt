/*
 * Exposes BackgroundVideoView as an intro backdrop, adding no parameters.
 */
package com.belvarex.login.regularlogin.ui

import androidx.compose.runtime.Composable

@Composable
fun IntroBackgroundVideo() {
    BackgroundVideoView()
}
