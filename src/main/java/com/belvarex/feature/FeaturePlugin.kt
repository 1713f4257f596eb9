package com.belvarex.feature

import com.belvarex.plugins.Plugin

/**
 * This is a special Blocking plugin that is keyed by the class of Feature.
 * Note: this plugin returns multiple resources, not just one.
 */
open class FeaturePlugin<E : Feature>(private val featureClass: Class<E>) : Plugin.Blocking<Unit, Set<E>>() {

    /**
     * Every constant of the feature enum.
     */
    override fun invoke(input: Unit): Set<E> = featureClass.enumConstants.toSet()

    /**
     * Two plugins are equal when their feature classes match, so each Feature class keys only one
     * plugin.
     */
    override fun equals(other: Any?) = featureClass == (other as? FeaturePlugin<*>)?.featureClass

    /**
     * Consistent with equals, so plugins work as map keys.
     */
    override fun hashCode() = featureClass.hashCode()

    companion object
}
