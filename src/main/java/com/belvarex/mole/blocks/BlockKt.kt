/*
 * Builds request header values: a semicolon-joined list of block type names with their versions,
 * plus canary headers returned only while the canary flag is on.
 */
@file:JvmName("BlockKt")

package com.belvarex.mole.blocks

import com.belvarex.mole.DarcCanary
import kotlin.reflect.full.companionObject

fun createBlockVersionHeader(): String {
    val blockDataClass = BlockData::class
    return blockDataClass.sealedSubclasses.filterNot {
        // Every subclass not skipped here must have a companion implementing BlockCompanion, or
        // the cast throws.
        it.simpleName == "Unknown" || it.simpleName == "UnknownData"
    }.joinToString(";") {
        "${it.simpleName}/${(it.companionObject?.objectInstance as BlockCompanion).version()}"
    }
}

fun createDarcCanaryHeaders(): Map<String, Any> {
    return if (DarcCanary.isEnabled.value.not()) {
        emptyMap()
    } else {
        mapOf(
            "override-collection-suffix" to "-prelaunch",
            "darc-canary" to true,
        )
    }
}
