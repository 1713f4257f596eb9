/*
 * Wraps one named key-value settings store that holds features as JSON, keyed by experiment name,
 * and keeps one shared instance per name. The storage is created lazily, so building an instance
 * does not touch it until first use.
 */
package com.belvarex.experiment

import com.russhwolf.settings.Settings
import com.belvarex.appsession.AtomicReferenceImpl
import com.belvarex.experiment.api.ExperimentJson as experimentJson
import com.belvarex.experiment.api.model.Feature
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

internal class MutableProviderSettings private constructor(settingsName: String) {
  companion object {
    private val cache = AtomicReferenceImpl(mapOf<String, MutableProviderSettings>())
    internal operator fun invoke(settingsName: String): MutableProviderSettings {
      // This loop is a lock-free get-or-create. If another thread swapped the map first,
      // compareAndSet fails, and the loop retries and returns whichever instance is in the map.
      while (true) {
        val current = cache.get()
        current[settingsName]?.let { return it }
        val updated = current + (settingsName to MutableProviderSettings(settingsName))
        if (cache.compareAndSet(current, updated)) {
          return updated.getValue(settingsName)
        }
      }
    }
  }

  private val settings: Settings by lazy {
    SettingsFactory.create(settingsName)
  }

  operator fun get(experimentId: ExperimentId) =
    try {
      // Keys are matched ignoring case, so a stored name differing only in case still resolves.
      settings.keys.firstOrNull { key ->
        experimentId.name.equals(key, ignoreCase = true)
      }.toString().let { key ->
        settings.getStringOrNull(key)?.let {
          experimentJson.decodeFromString<Feature?>(it)
        }
      }
    } catch (error: Exception) {
      // Any failure while reading or decoding wipes the whole store and reports no feature.
      settings.clear()
      null
    }

  fun store(feature: Feature) {
    settings.putString(feature.experimentTextId.name, experimentJson.encodeToString(feature))
  }

  /**
   * Returns the ids that were present just before the store is wiped.
   */
  fun clear(): Set<ExperimentId> {
    return settings.keys.map { ExperimentId(it) }.toSet()
      .also { settings.clear() }
  }
}
