/*
 * An empty composable lambda that draws nothing when it is invoked.
 */
package com.belvarex.myday.ui

import androidx.compose.runtime.Composable

internal val myDayMoleFoodLambda = @Composable {
}
