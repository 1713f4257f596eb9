/*
 * Passes initialization and reset straight to the repository. On activation and reactivation it
 * also copies the chosen variation's feature variable values into the experiment's
 * variablesToImpact map. Every tracking call forwards to the repository's track.
 */
package com.belvarex.foundation.auth.abtesting.domain

import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.auth.abtesting.common.ABTestingExperiment
import com.belvarex.foundation.auth.abtesting.common.ABTestingExperiments
import com.belvarex.foundation.auth.abtesting.common.ABTestingTag
import io.reactivex.Completable

class ABTestingUsecaseImpl(private val repository: ABTestingRepository) {

    fun initializeABTestingClient(isProd: Boolean): Completable =
        repository.initializeABTestingClient(isProd)

    fun resetABClientForEnvironment(isProd: Boolean): Completable =
        repository.resetABClientForEnvironment(isProd)

    /**
     * The emitted Variation is not used: setVariablesMap reads experiment.currentVariation
     * instead. A repository error skips the map update and fails the Completable.
     */
    fun activateExperiment(experiment: ABTestingExperiment): Completable {
        return repository.activateExperiment(experiment)
            .map { setVariablesMap(experiment) }
            .ignoreElement()
    }

    fun activateGlobalExperiments(featureManager: FeatureManager): Completable {
        val experimentsCompletables = ABTestingExperiments
            .filter { featureManager.isFeatureEnabled(it.featureId) }
            .map {  activateExperiment(it) }

        // When no feature is enabled this returns an already completed Completable. Otherwise
        // merge subscribes to all activations together and fails on the first error.
        return if (experimentsCompletables.isEmpty())
            Completable.complete()
        else Completable.merge(experimentsCompletables)
    }

    /**
     * Reactivate an A/B Testing experiment with a forced variation and refresh its variables.
     */
    fun reactivateExperiment(experiment: ABTestingExperiment, variationKey: String): Completable {
        // The order matters: the forced variation must be set before getForcedVariation reads it,
        // and currentVariation must be assigned before setVariablesMap reads it.
        return repository.reactivateExperiment(experiment, variationKey)
            .andThen(repository.getForcedVariation(experiment))
            .map { variation ->
                experiment.currentVariation = variation
                setVariablesMap(experiment)
            }
            .ignoreElement()
    }

    fun addAttribute(key: String, value: String) = repository.addAttribute(key, value)

    fun trackPage(tag: ABTestingTag) = repository.track(tag)
    fun trackAction(tag: ABTestingTag) = repository.track(tag)
    fun trackResult(tag: ABTestingTag) = repository.track(tag)

    private fun setVariablesMap(experiment: ABTestingExperiment) {
        experiment.variablesToImpact?.run {
            experiment.currentVariation?.featureVariableUsageInstances?.let { featureVariableUsageInstances ->
                featureVariableUsageInstances.takeIf { it.size > 0 }?.let {
                    val listOfVariableValues = featureVariableUsageInstances.map { it.value }

                    // Keys and values are paired by position in the map's iteration order, so keys
                    // [a, b] with values [x, y] give a=x and b=y. Indexing requires at least as
                    // many values as keys.
                    for (i in 0 until size) {
                        val key = keys.elementAt(i)
                        val value = listOfVariableValues[i]
                        this[key] = value
                    }
                }
            }
        }
    }
}
