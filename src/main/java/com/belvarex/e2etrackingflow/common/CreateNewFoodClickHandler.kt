package com.belvarex.e2etrackingflow.common

import androidx.compose.runtime.MutableState

// Click en "crear nuevo alimento" en el estado BarcodeNotFound: invoca el callback
// onCreateNewFoodClicked y abre la pantalla de la calculadora.

internal class CreateNewFoodClickHandler(
    private val onCreateNewFoodClicked: () -> Unit,
    private val openCalculatorScreenDelegate: MutableState<Boolean>,
) : Function0<Unit> {

    override fun invoke() {
        // The outside callback runs first. The calculator screen is then opened by setting the
        // shared flag to true.
        onCreateNewFoodClicked()
        openCalculatorScreenDelegate.value = true
    }
}
