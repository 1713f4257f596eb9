/*
 * Registers each A/B testing experiment it receives in the shared ABTestingExperiments collection.
 */
package com.belvarex.foundation.auth.plugin

import android.content.Context
import com.belvarex.foundation.auth.abtesting.common.ABTestingExperiment
import com.belvarex.foundation.auth.abtesting.common.ABTestingExperiments
import com.belvarex.foundation.plugin2.Plugin2

class OptimizelyExperimentPlugin: Plugin2<ABTestingExperiment, Unit> {
    override fun apply(context: Context, input: ABTestingExperiment) {
        ABTestingExperiments.add(input)
    }
}
