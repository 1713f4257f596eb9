/*
 * Reports the experiment enabled only when its variation's "barcode_scan" value reads as "true",
 * ignoring case.
 */
package com.belvarex.food.barcodescanner.experiment

import com.belvarex.experiment.ExperimentId
import com.belvarex.foundation.experiment.currentVariation

object BarcodeImprovementsExperimentId : ExperimentId {
    override val name: String = "BARCODE_SCANNER_IMPROVEMENTS_V1"

    fun isEnabled(): Boolean {
        return this.currentVariation.get("barcode_scan").toBoolean()
    }

}
