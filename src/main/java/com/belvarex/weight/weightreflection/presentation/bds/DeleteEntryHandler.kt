/*
 * Delete action for the footer that dispatches the item given at construction, which may be null.
 */
package com.belvarex.weight.weightreflection.presentation.bds

import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.weightreflection.presentation.Action

public class DeleteEntryHandler(
    private val viewModel: WeightReflectionViewModel,
    private val cmxWeightItem: CmxWeightItem?
) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(Action.DeleteWeightEntry(cmxWeightItem))
    }
}
