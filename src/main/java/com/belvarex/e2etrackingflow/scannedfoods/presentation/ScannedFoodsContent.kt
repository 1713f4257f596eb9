/*
 * Composes the ScannedFoods screen, handing it three callbacks bound to one activity: finish, set
 * a result then finish, and back press.
 */
package com.belvarex.e2etrackingflow.scannedfoods.presentation

import androidx.compose.runtime.Composable

import com.belvarex.e2etrackingflow.scannedfoods.presentation.ui.ScannedFoods

class ScannedFoodsContent(
    private val activity: ScannedFoodsActivity
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // All three are () -> Unit and bind by position, so reordering them still compiles but
        // swaps their behaviour.
        ScannedFoods(
            FinishScannedFoodsAction(activity),
            ResultAndFinishAction(activity),
            BackPressedAction(activity)
        )
    }
}
