/*
 * Defines a sealed experiment identifier whose single object supplies the experiment's name
 * string.
 */
package com.belvarex.food.tracking.experiment

import com.belvarex.experiment.ExperimentId

sealed class ExperimentPFTSearchGroupingsMVP(override val name: String) : ExperimentId {

    object PFTSearchGroupingsMPV : ExperimentPFTSearchGroupingsMVP("pft_search_groupingsMVP")
}
