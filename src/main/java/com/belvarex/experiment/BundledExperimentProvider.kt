package com.belvarex.experiment

import com.belvarex.experiment.api.ExperimentJson
import com.belvarex.experiment.api.model.BundledFeatures

/**
 * The features bundled with the app, read once from the assets that the bundled resource update
 * writes: one file for prod and one for QA.
 */
internal object BundledExperimentProvider {
  val prodExperiments: BundledFeatures by lazy { read("bundled_experiments_prod.json") }

  val qaExperiments: BundledFeatures by lazy { read("bundled_experiments_qa.json") }

  private fun read(assetName: String): BundledFeatures =
    application.assets.open(assetName).bufferedReader().use {
      ExperimentJson.decodeFromString(BundledFeatures.serializer(), it.readText())
    }
}
