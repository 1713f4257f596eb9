/*
 * Names each phase of the weight settings screen, from Idle through Loading to a result for each
 * read or write, or Error. No case carries data; the loaded values and any failure are kept beside
 * the current Screen in State.
 */
package com.belvarex.weight.weightsettings.presentation

sealed class Screen {
    data object Idle : Screen() {
        override fun toString() = "Idle"
    }

    data object Loading : Screen() {
        override fun toString() = "Loading"
    }

    data object WeightSettingsLoaded : Screen() {
        override fun toString() = "WeightSettingsLoaded"
    }

    data object StartWeightLoaded : Screen() {
        override fun toString() = "StartWeightLoaded"
    }

    data object WeightStatsLoaded : Screen() {
        override fun toString() = "WeightStatsLoaded"
    }

    data object StartWeightUpdated : Screen() {
        override fun toString() = "StartWeightUpdated"
    }

    data object WeightSettingsUpdated : Screen() {
        override fun toString() = "WeightSettingsUpdated"
    }

    data object Error : Screen() {
        override fun toString() = "Error"
    }
}
