/*
 * Sealed base for boolean feature flags whose value defaults to false. Two flags are equal when
 * experimentId and experimentTextId match, whatever their value or subclass.
 */
package com.belvarex.experiment.api.model

import com.belvarex.functional.hash
import kotlinx.serialization.Serializable

@Serializable
sealed class BaseFlag : Feature {
    internal open val value: Boolean = false

    override fun equals(other: Any?): Boolean {
        val otherFlag = other as? BaseFlag
        return otherFlag != null &&
            otherFlag.experimentId == experimentId &&
            otherFlag.experimentTextId == experimentTextId
    }

    override fun hashCode() = hash(experimentId, experimentTextId)
}
