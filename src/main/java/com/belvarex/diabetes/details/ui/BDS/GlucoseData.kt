/*
 * Holds one glucose list row: reading and event text, plus an optional date, icon and source
 * entry, with isTitle false unless set.
 */
package com.belvarex.diabetes.details.ui.BDS

import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.diabetes.domain.model.GlucoseEntry

data class GlucoseData(
    val reading: String,
    val date: String = "",
    val event: String,
    val image: WWIcon.Tintable? = null,
    val glucoseEntry: GlucoseEntry? = null,
    val isTitle: Boolean = false)
