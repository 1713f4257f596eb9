/*
 * Limits extreme events to exactly two kinds, spike or dip, and each kind carries a scan tag.
 */
package com.belvarex.diabetes.domain.model

sealed class ExtremeEventType {
    abstract val scanTag: ScanTag

    data class Spike(override val scanTag: ScanTag) : ExtremeEventType()
    data class Dip(override val scanTag: ScanTag) : ExtremeEventType()
}
