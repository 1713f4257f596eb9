/*
 * Resolves an experiment's feature through layered overrides: a forced setting wins, then a
 * per-user store when a user id is given, then a per-region store, and finally the bundled
 * definition. Each layer is a MutableProviderSettings looked up by a name built from env, region
 * and user, so stores built with equal arguments reuse the same cached settings. The bundled
 * lookup runs first on every get, so an unknown id throws ExperimentNotFoundException even when an
 * override exists.
 */
package com.belvarex.experiment

import com.belvarex.experiment.api.model.BundledFeatures
import com.belvarex.experiment.api.model.Feature
import com.belvarex.functional.hash
import com.belvarex.locale.toString
import com.belvarex.networking.Env
import com.belvarex.networking.Region
import java.util.UUID

internal class ExperimentStore(
  private val env: Env,
  private val region: Region,
  private val userId: UUID?,
) {
  private val regionStore = Stored.Region(env, region)
  private val userStore = userId?.let { Stored.User(env, region, it) }

  fun get(experimentId: ExperimentId): Feature =
    Bundled.get(experimentId).let { bundled ->
      Forced[experimentId]
        ?: userStore?.get(experimentId)
        ?: regionStore[experimentId]
        ?: bundled
    }

  /**
   * Equality and hash use only env, region and userId, the same values that name the backing
   * settings.
   */
  override fun equals(other: Any?) =
    (other as? ExperimentStore)?.let {
      env == it.env && region == it.region && userId == it.userId
    } == true

  override fun hashCode() =
    hash(env, region, userId)

  object Forced {
    private val delegate = MutableProviderSettings("experiments_forced")

    operator fun get(experimentId: ExperimentId): Feature? {
      return delegate[experimentId]
    }
  }

  object Bundled {
    /**
     * In prod, prod and QA bundles are combined; in any other env, only QA experiments can be
     * found.
     */
    val allFeatures: BundledFeatures get() =
      Env.Provider.currentEnv.isProd().let {
        if (it) BundledExperimentProvider.prodExperiments + BundledExperimentProvider.qaExperiments
        else BundledExperimentProvider.qaExperiments
      }

    @Throws(ExperimentNotFoundException::class)
    operator fun get(experimentId: ExperimentId): Feature.Bundled {
      return allFeatures.find(experimentId)
    }
  }

  sealed class Stored(
    val env: Env,
    val region: com.belvarex.networking.Region,
    val userId: UUID?,
  ) {
    /**
     * Nulls are dropped and the parts joined with underscores. The env part is left out in prod,
     * and userId is null for region stores. So a prod region store is named experiments_ followed
     * by the region's locale rendered with a '-' separator.
     */
    private val delegate = MutableProviderSettings(
      listOfNotNull(
        "experiments",
        env.takeIf { !env.isProd() },
        region.locale.toString("-"),
        userId,
      ).joinToString("_"),
    )

    fun clear() = delegate.clear()
    operator fun get(experimentId: ExperimentId) = delegate[experimentId]
    fun store(feature: Feature) {
      delegate.store(feature)
    }

    override fun equals(other: Any?) =
      (other as? Stored)?.let {
        env == it.env && region == it.region && userId == it.userId
      } == true

    override fun hashCode() =
      hash(env, region, userId)

    class Region(env: Env, region: com.belvarex.networking.Region) : Stored(env, region, null)
    class User(env: Env, region: com.belvarex.networking.Region, userId: UUID) : Stored(env, region, userId)
  }
}

/**
 * The bundled feature with this id, as the bundled type the caller expects.
 */
@Suppress("UNCHECKED_CAST")
@Throws(ExperimentNotFoundException::class)
internal fun <T : Feature.Bundled> ExperimentId.getBundled(): T = ExperimentStore.Bundled[this] as T
