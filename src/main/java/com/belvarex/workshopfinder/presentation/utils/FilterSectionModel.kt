/*
 * Defines the three fixed option lists used to filter workshops: weekdays, time-of-day periods and
 * offerings. They are top-level values initialized once and kept for the life of the process, so
 * every screen that reads them shares the same instances and therefore the same isSelected state.
 */
package com.belvarex.workshopfinder.presentation.utils

import com.belvarex.workshopfinder.model.LocationTime
import com.belvarex.workshopfinder.presentation.R

val getFilterByDay = DateUtils.getWeekdays()

/**
 * Each time entry pairs title and subtitle resources with the LocationTime period it stands for.
 */
val getFilterByTime = arrayListOf(
    TimeFilterModel(
        id = 1,
        name = R.string.find_workshop_search_result_morning_filter_title,
        subtitle = R.string.find_workshop_search_result_morning_filter_subtitle,
        period = LocationTime.MORNING
    ),
    TimeFilterModel(
        id = 2,
        name = R.string.find_workshop_search_result_afternoon_filter_title,
        subtitle = R.string.find_workshop_search_result_afternoon_filter_subtit,
        period = LocationTime.AFTERNOON
    ),
    TimeFilterModel(
        id = 3,
        name = R.string.find_workshop_search_result_evening_filter_title,
        subtitle = R.string.find_workshop_search_result_evening_filter_subtitle,
        period = LocationTime.EVENING
    )
)

/**
 * typeName holds the OfferFilterEnum string, such as scale for the wheelchair entry, rather than
 * the enum itself.
 */
val getFilterByOffering = arrayListOf(
    OfferingFilterModel(
        id = 1,
        name = R.string.find_workshop_search_result_wheelchair_scale,
        icon = R.drawable.ic_wheelchair,
        typeName = OfferFilterEnum.WHEELCHAIR.type
    ),
    OfferingFilterModel(
        id = 2,
        name = R.string.find_workshop_search_result_ww_products,
        icon = R.drawable.ic_cart,
        typeName = OfferFilterEnum.WW_PRODUCTS.type
    ),
    OfferingFilterModel(
        id = 3,
        name = R.string.find_workshop_search_result_special_events,
        icon = R.drawable.ic_calendar_star,
        typeName = OfferFilterEnum.SPECIAL_EVENTS.type
    ),
)
