/*
 * Holds one day's glucose data: the last scanned entry, the last of all entries, the scan batches
 * and a result type.
 */
package com.belvarex.diabetes.domain.model

import java.util.Date

data class DailyGlucose(
    val date: Date,
    val lastScanned: Entry?,
    val lastOfAllEntries: Entry?,
    val scanBatches: List<ScanBatch>,
    val resultType: ResultType,
)
