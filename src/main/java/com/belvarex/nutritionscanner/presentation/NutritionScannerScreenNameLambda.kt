/*
 * Yields the scanner's fixed analytics screen name each time it is invoked.
 */
package com.belvarex.nutritionscanner.presentation

import com.belvarex.analytics.ScreenName

internal class NutritionScannerScreenNameLambda : () -> ScreenName {

    override fun invoke(): ScreenName {
        return ScreenName(NUTRITION_SCANNER_SCREEN_NAME)
    }
}
