/*
 * Orders SQLDelight migration callbacks by the schema version they follow, lowest first, by
 * comparing their afterVersion values.
 */
package com.belvarex.analytics.uas.db.model.analyticsuas

import app.cash.sqldelight.db.AfterVersion

import java.util.Comparator

import kotlin.comparisons.compareValues

internal class AfterVersionComparator : Comparator<AfterVersion> {
    override fun compare(o1: AfterVersion, o2: AfterVersion) = compareValues(o1.afterVersion, o2.afterVersion)
}
