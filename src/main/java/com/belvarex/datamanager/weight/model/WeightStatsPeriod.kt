/*
 * Lists weight stats periods, each carrying its lowercase raw string form.
 */
package com.belvarex.datamanager.weight.model

enum class WeightStatsPeriod(val rawValue: String) {
    START("start"),
    DAY("day")
}
