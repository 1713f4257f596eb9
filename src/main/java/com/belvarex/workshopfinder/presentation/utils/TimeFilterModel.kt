/*
 * Time-of-day filter option with no icon, a subtitle resource defaulting to 0, and a LocationTime
 * period.
 */
package com.belvarex.workshopfinder.presentation.utils

import com.belvarex.workshopfinder.model.LocationTime

class TimeFilterModel(
    id: Int,
    name: Int,
    val subtitle: Int = 0,
    val period: LocationTime,
    initialChecked: Boolean = false
) : FilterModel(id, name, null, initialChecked)
