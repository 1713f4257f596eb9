/*
 * Declares the search-improvement experiment as a sole sealed subtype named
 * "ds_search_improvement".
 */
package com.belvarex.e2etrackingflow.experiment

import com.belvarex.experiment.ExperimentId

sealed class ExperimentDSSearchImprovement(override val name: String) : ExperimentId {
    object DSSearchImprovement: ExperimentDSSearchImprovement("ds_search_improvement")
}
