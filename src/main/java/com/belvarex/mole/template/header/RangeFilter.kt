/*
 * Holds a range filter's settings (integer bounds, optional step, open-end flags, initial
 * selection and display texts) as serializable FilterData named "range".
 */
package com.belvarex.mole.template.header

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Only min, max and initialSelection are required in input; the nullable fields default to null
 * when absent.
 */
@Serializable
@SerialName("range")
data class RangeFilter(
    val min: Int,
    val max: Int,
    val step: Int? = null,
    val allowOpenMin: Boolean? = null,
    val allowOpenMax: Boolean? = null,
    val initialSelection: String,
    val closedRangeDisplay: String? = null,
    private val minValueDisplay: String? = null,
    private val maxValueDisplay: String? = null
) : FilterData
