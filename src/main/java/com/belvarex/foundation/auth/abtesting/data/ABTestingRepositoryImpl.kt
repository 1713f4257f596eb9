/*
 * Implements the experiment repository on top of the shared Optimizely manager, wrapping its calls
 * in RxJava types. The client is first taken from the shared manager and is replaced once
 * initialization calls back. Activation, forced variations and tracking all use the same device id
 * and attribute map, so attributes added later apply to every later call.
 */
package com.belvarex.foundation.auth.abtesting.data

import android.app.Application

import com.optimizely.ab.android.sdk.OptimizelyClient
import com.optimizely.ab.config.Variation
import com.squareup.moshi.Moshi
import com.belvarex.foundation.R
import com.belvarex.foundation.auth.abtesting.common.ABTestingExperiment
import com.belvarex.foundation.auth.abtesting.common.ABTestingSharedManager
import com.belvarex.foundation.auth.abtesting.common.ABTestingTag
import com.belvarex.foundation.auth.abtesting.common.UuidHelper
import com.belvarex.foundation.auth.abtesting.domain.ABTestingRepository

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.joda.time.Seconds

import timber.log.Timber

import java.util.concurrent.TimeUnit

class ABTestingRepositoryImpl(private val app: Application, appEnvironment: AppEnvironment, private val uuidHelper: UuidHelper) : ABTestingRepository {
    /**
     * Calls made before initializeABTestingClient completes use the client the manager exposed at
     * construction.
     */
    private var client: OptimizelyClient = ABTestingSharedManager(app, appEnvironment.environment.isProd()).optimizely
    private val moshiAdapter = Moshi.Builder().build().adapter(Variation::class.java)
    /**
     * Read once with getDeviceId rather than getDeviceIdForABTesting, so the non-production reset
     * does not apply and the id stays fixed for this instance.
     */
    private val uuid = uuidHelper.getDeviceId()
    /**
     * Copied into a mutable map so addAttribute can extend it.
     */
    private val attributesMap: MutableMap<String, String> = appEnvironment.toAttributeMap().toMutableMap()

    override fun initializeABTestingClient(isProd: Boolean): Completable {
        // Completes only when the manager's init callback fires; if it never does, the timeout
        // fails the stream after 30 seconds and the error is logged.
        return Completable.create { emitter ->

            ABTestingSharedManager(app, isProd).initialize(app, getCachedDataFile(isProd),
                    {
                        // Swaps in the initialized client before completing, so subscribers see it
                        // ready.
                        client = it
                        emitter.onComplete()
                    })
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(Seconds.seconds(30).seconds.toLong(), TimeUnit.SECONDS)
                .doOnError { error -> Timber.e(error) }
    }

    /**
     * Bundled datafile resource passed to initialize for the chosen environment.
     */
    private fun getCachedDataFile(isProd: Boolean) = if (isProd) R.raw.optimizely_datafile_prod else R.raw.optimizely_datafile_qat2

    override fun resetABClientForEnvironment(isProd: Boolean): Completable {
        // The manager must be replaced first, because initialization goes through the shared
        // manager.
        ABTestingSharedManager.resetManagerForEnvironment(app, isProd)
        return initializeABTestingClient(isProd)
    }

    override fun activateExperiment(experiment: ABTestingExperiment): Single<Variation> {
        return Single.create<Variation> { emitter ->
            client.activate(experiment.experimentId, uuid, attributesMap).apply {
                // The stored variation drives the experiment's isControl and isVariant; a null
                // result is stored as null but emitted as an empty Variation, since a Single
                // cannot emit null.
                experiment.currentVariation = this
                emitter.onSuccess(this ?: Variation(null, null))
            }
        }
    }

    override fun reactivateExperiment(experiment: ABTestingExperiment, variationKey: String): Completable {
        return Completable.create { emitter ->
            if (client.setForcedVariation(experiment.experimentId, uuid, variationKey)) {
                emitter.onComplete()
            } else {
                emitter.onError(Throwable("Error setting forced currentVariation"))
            }
        }
    }


    override fun getForcedVariation(experiment: ABTestingExperiment): Single<Variation> {
        return Single.fromCallable { client.getForcedVariation(experiment.experimentId, uuid) }
    }

    override fun addAttribute(key: String, value: String) {
        attributesMap[key] = value
    }

    override fun track(tag: ABTestingTag) {
        // Sends the tag's string form as the event key with the current attributes.
        client.track(tag.toString(), uuid, attributesMap)
    }
}
