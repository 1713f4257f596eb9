package com.belvarex.experiment

import com.belvarex.appinfo.getAppInfo
import com.belvarex.appsession.getCurrentSession
import com.belvarex.deviceid.DeviceId
import com.belvarex.experiment.api.ExperimentService
import com.belvarex.experiment.api.model.BaseFlag
import com.belvarex.experiment.api.model.BaseVariation
import com.belvarex.experiment.api.model.BundledExperiment
import com.belvarex.experiment.api.model.Exposure
import com.belvarex.experiment.api.model.Feature
import com.belvarex.experiment.api.model.Variation
import com.belvarex.experiment.api.model.isForced
import com.belvarex.http.HttpStatusCode
import com.belvarex.networking.Env
import com.belvarex.networking.Region
import com.belvarex.networking.code
import com.belvarex.networking.getCurrentCoreRegion
import java.io.IOException
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/** A feature-flagging API.
 *
 * Call [fetchFeatures] first to retrieve features and populate the store. Then, use [getFlag]
 * and [getVariation] to retrieve individual features.
 */
object ExperimentApi {

    private val experimentService by lazy { ExperimentService() }
    private val cachedExposures = AtomicReference(setOf<Exposure>())

    // Adds the exposure to the cache; false if it was already cached.
    private val Exposure.shouldPost: Boolean get() {
        // Lock-free loop: if another thread swapped the set between get and compareAndSet, retry
        // against the fresh set so no concurrent add is lost and each exposure is posted only once
        // per process.
        while (true) {
            val exposures = cachedExposures.get()
            if (exposures.contains(this)) return false
            // The set is immutable, so a new set is built on each add; the cache is never cleared
            // and only grows.
            if (cachedExposures.compareAndSet(exposures, exposures + this)) return true
        }
    }

    /** Returns whether a feature flag is enabled or not.
     *
     * @param experimentId The ID of the flag to check. This should also be registered
     * in ExperimentId.kt.
     *
     * @throws WrongExperimentTypeException If the requested object was found but not a flag.
     */
    fun getFlag(
        experimentId: ExperimentId,
        userId: UUID?,
        env: Env = Env.Provider.currentEnv,
        region: Region = Region.Provider.getCurrentCoreRegion(),
    ): Boolean {
        val feature = ExperimentStore(env, region, userId).get(experimentId)
        // A feature that is not a flag fails the cast and is reported as a wrong type, keeping the
        // cast failure as the cause.
        return try {
            (feature as BaseFlag).value
        } catch (exception: ClassCastException) {
            throw WrongExperimentTypeException(feature, BaseFlag::class, cause = exception)
        }
    }

    /** Returns the variation for an experiment.
     *
     * @param experimentId The ID of the experiment to check. This should also be registered in
     * ExperimentId.kt.
     *
     * @throws WrongExperimentTypeException If the requested object is not an experiment.
     */
    fun getVariation(
        experimentId: ExperimentId,
        userId: UUID?,
        env: Env = Env.Provider.currentEnv,
        region: Region = Region.Provider.getCurrentCoreRegion(),
    ): Map<String, String> =
        ExperimentStore(env, region, userId).get(experimentId).asVariation().getAttributesWithExposure(userId)

    /** Fetches the features and experiments available for this [Region] and stores them.
     *
     * @throws HttpException If the server responds with Unprocessable Entity.
     */
    suspend fun fetchFeatures(
        userId: UUID?,
        env: Env = Env.Provider.currentEnv,
        region: Region = Region.Provider.getCurrentCoreRegion(),
        isCorporateEmployee: Boolean = false,
        wwhsClientId: String? = null,
        finished: suspend () -> Unit = {},
    ): Unit = withContext(Dispatchers.IO) {
        val featureResponse = try {
            experimentService.getFeatures(
                locale = region.locale,
                visitId = application.getCurrentSession().id,
                visitorId = DeviceId.get(),
                appVersion = application.getAppInfo().version.name,
                userId = userId,
                wwhsClientId = wwhsClientId,
                isCorporateEmployee = isCorporateEmployee,
            )
        } catch (exception: HttpException) {
            // Only Unprocessable Entity reaches the caller; any other HTTP error is treated like a
            // network failure and leaves the stored features untouched.
            when (exception.code) {
                HttpStatusCode.UnprocessableEntity -> throw exception
                else -> null
            }
        } catch (exception: IOException) {
            null
        }

        // On a failed fetch the previous store is kept, so stale features stay readable instead of
        // being wiped.
        if (featureResponse != null) {
            // Without a user, features are stored per region; with a user, per user within the
            // region.
            val stored = when (userId) {
                null -> ExperimentStore.Stored.Region(env, region)
                else -> ExperimentStore.Stored.User(env, region, userId)
            }
            // Clearing before storing drops features the server no longer returns; experiments are
            // stored before flags, so a flag wins if both share an ID.
            stored.clear()
            featureResponse.experiments.forEach { stored.store(it) }
            featureResponse.flags.forEach { stored.store(it) }
        }
        // Called whether or not the fetch succeeded.
        finished()
    }

    @Throws(VariationNotFoundException.DefaultControl::class, WrongExperimentTypeException::class)
    private fun BaseVariation.getAttributesWithExposure(userId: UUID?): Map<String, String> {
        // Attributes are read before posting, so a missing default control throws without
        // recording an exposure.
        val attributes = attributesMap
        if (this is Variation) {
            maybePostExposure(this, userId)
        }
        return attributes
    }

    @Throws(VariationNotFoundException.DefaultControl::class, WrongExperimentTypeException::class)
    internal fun Feature.asVariation(): BaseVariation = when (this) {
        is Variation -> this
        is BundledExperiment -> defaultControlVariation
        is BaseFlag -> throw WrongExperimentTypeException(this, BundledExperiment::class, Variation::class)
    }

    private fun maybePostExposure(variation: Variation, userId: UUID?) {
        // Forced variations are not real assignments, so no exposure is reported for them.
        if (variation.isForced()) return
        // NonCancellable keeps the post running even if the caller's scope is cancelled; the
        // exposure is already marked cached before posting, so a failed post is not retried.
        GlobalScope.launch(NonCancellable) {
            Exposure(
                featureId = variation.experimentId,
                variationId = variation.id,
                visitId = application.getCurrentSession().id,
                visitorId = DeviceId.get(),
                userId = userId,
            ).run {
                // Dedup uses Exposure equality, which includes session and device, so a new
                // session posts the same variation again.
                if (shouldPost) postExposure(this)
            }
        }
    }

    /**
     * HTTP and IO failures are swallowed; posting an exposure is best effort.
     */
    private suspend fun postExposure(exposure: Exposure) = withContext(Dispatchers.IO) {
        try {
            experimentService.postExposure(exposure)
        } catch (ignore: HttpException) {
        } catch (ignore: IOException) {
        }
        Unit
    }
}
