/*
 * Nests the Surface layer inside WWTheme, giving theme, then surface, then the scanned-foods
 * screen.
 */
package com.belvarex.e2etrackingflow.scannedfoods.presentation

import androidx.compose.runtime.Composable

import com.belvarex.theme.WWTheme

class WwThemeContent(
    private val activity: ScannedFoodsActivity
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        WWTheme {
            SurfaceContent(activity)()
        }
    }
}
