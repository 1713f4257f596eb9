package com.belvarex.foundation.auth.abtesting.domain

import com.optimizely.ab.config.Variation
import com.belvarex.foundation.auth.abtesting.common.ABTestingExperiment
import com.belvarex.foundation.auth.abtesting.common.ABTestingTag
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Calls return Rx types and only run when subscribed. isProd selects which client configuration is
 * used.
 */
interface ABTestingRepository {
    /**
     * Initialize A/B Testing Client.
     */
    fun initializeABTestingClient(isProd: Boolean): Completable

    /**
     * Reset Optimizely client when changing environments.
     */
    fun resetABClientForEnvironment(isProd: Boolean): Completable

    /**
     * Activate an A/B Testing experiment.
     */
    fun activateExperiment(experiment: ABTestingExperiment): Single<Variation>

    /**
     * Reactivate an experiment with a forced variation.
     *
     * @param experiment the experiment to activate.
     * @param variationKey the variation key, for forcing a variation.
     */
    fun reactivateExperiment(experiment: ABTestingExperiment, variationKey: String): Completable

    /**
     * Get the user's forced variation for the experiment.
     */
    fun getForcedVariation(experiment: ABTestingExperiment): Single<Variation>

    /**
     * Provide contextual information about the user.
     */
    fun addAttribute(key: String, value: String)

    /**
     * Track a tag.
     */
    fun track(tag: ABTestingTag)
}
