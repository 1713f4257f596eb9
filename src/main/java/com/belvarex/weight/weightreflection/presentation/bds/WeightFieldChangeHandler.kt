/*
 * Handles edits to the weight text by comparing it as a plain string with the previous weight, so
 * "72.50" against "72.5" counts as a change. It then hands the text to the view model.
 */
package com.belvarex.weight.weightreflection.presentation.bds

import androidx.compose.runtime.MutableState

public class WeightFieldChangeHandler(
    private val viewModel: WeightReflectionViewModel,
    private val previousWeight: MutableState<String>,
    private val isUpdateButtonEnabled: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(text: String) {
        isUpdateButtonEnabled.value = text != previousWeight.value
        viewModel.updateWeightFieldInput(text)
    }
}
