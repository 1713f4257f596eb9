/*
 * Declares a Moshi qualifier annotation for choosing a custom adapter for the values it marks.
 */
package com.belvarex.activity.dashboard.annotations

import com.squareup.moshi.JsonQualifier

@JsonQualifier
annotation class DailyValueQualifier
