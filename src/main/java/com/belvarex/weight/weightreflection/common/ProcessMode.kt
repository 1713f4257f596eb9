/*
 * Pairs each processing mode with the lowercase string it is sent as.
 */
package com.belvarex.weight.weightreflection.common

enum class ProcessMode(val modeType: String) {
    IMMEDIATE("immediate"),
    NINJA("ninja"),
    QUEUE("queue"),
}
