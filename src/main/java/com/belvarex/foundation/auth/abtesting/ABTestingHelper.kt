/*
 * Offers the A/B testing operations by handing each call straight to the use case. The client
 * setup, reset and experiment methods return the use case's Completable without subscribing, so
 * nothing happens until the caller subscribes. The attribute and tracking methods call the use
 * case at once and return nothing.
 */
package com.belvarex.foundation.auth.abtesting

import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.auth.abtesting.common.ABTestingExperiment
import com.belvarex.foundation.auth.abtesting.common.ABTestingTag
import com.belvarex.foundation.auth.abtesting.domain.ABTestingUsecaseImpl

import io.reactivex.Completable

/**
 * Helper class for the AB Testing features.
 */
class ABTestingHelper(private val usecase: ABTestingUsecaseImpl) {

    /**
     * The isProd flag is passed through unchanged; which environment it selects is decided by the
     * use case.
     */
    fun initializeABTestingClient(isProd: Boolean): Completable {
        return usecase.initializeABTestingClient(isProd)
    }

    fun resetABClientForEnvironment(isProd: Boolean): Completable {
        return usecase.resetABClientForEnvironment(isProd)
    }


    fun activateGlobalExperiments(featureManager: FeatureManager): Completable {
        return usecase.activateGlobalExperiments(featureManager)
    }

    fun reactivateExperiment(experiments: ABTestingExperiment, variationKey: String): Completable {
        return usecase.reactivateExperiment(experiments, variationKey)
    }

    fun addAttribute(key: String, value: String) {
        usecase.addAttribute(key, value)
    }

    fun trackPage(tag: ABTestingTag) {
        usecase.trackPage(tag)
    }

    fun trackAction(tag: ABTestingTag) {
        usecase.trackAction(tag)
    }

    fun trackResult(tag: ABTestingTag) {
        usecase.trackResult(tag)
    }
}
