/*
 * Helpers for analytics timing and result ranking, published to Java under the class name given
 * here.
 */
@file:JvmName("AnalyticsSessionUtilKt")

package com.belvarex.tracking.analytics.utils

import com.belvarex.foundation.ui.adapter.search.AbstractSearchViewHolder
import org.joda.time.Duration

/**
 * Fractional seconds, e.g. 1500 ms gives 1.5f.
 */
fun Duration.toSecondsWithMillis() = millis / 1000f

/**
 * One-based rank: adapterPosition 4 with positionAdjustment 1 gives 4.
 */
val <T, VH : AbstractSearchViewHolder<T, VH>> AbstractSearchViewHolder<T, VH>.searchPosition: Int
    get() = adapterPosition - positionAdjustment + 1
