/*
 * Forwards a weight log item tap, together with its absolute list index, unchanged to the
 * fragment's onClickLogItem.
 */
package com.belvarex.weight.weightjourney.ui

import com.belvarex.weight.common.service.model.CmxWeightItem

private class WeightLogClickHandler(
    private val fragment: WeightJourneyFragment
) : (@ParameterName(name = "cmxWeightItem") CmxWeightItem, @ParameterName(name = "absoluteListIndex") Int) -> Unit {

    override fun invoke(cmxWeightItem: CmxWeightItem, absoluteListIndex: Int) {
        fragment.onClickLogItem(cmxWeightItem, absoluteListIndex)
    }
}
