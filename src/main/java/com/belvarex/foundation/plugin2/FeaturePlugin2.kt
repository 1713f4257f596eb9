/*
 * Turns a feature class into the set of its enum constants. Equality and hashing use only that
 * class, so a set holds one plugin per class.
 */
package com.belvarex.foundation.plugin2

import android.content.Context

import com.belvarex.foundation.whisper.Feature

open class FeaturePlugin2<E : Feature>(
    private val featureClass: Class<E>
) : Plugin2<Unit, Set<E>> {

    override fun apply(context: Context, input: Unit): Set<E> {

        return featureClass.enumConstants.toSet()
    }

    override fun equals(other: Any?): Boolean =
        (other as? FeaturePlugin2<*>)?.featureClass == featureClass

    override fun hashCode() = featureClass.hashCode()
}
