/*
 * Callbacks a scroll listener uses to request more weeks and report week changes.
 */
package com.belvarex.food.mydaysummary.presentation.calendar.utils

import com.belvarex.food.mydaysummary.presentation.calendar.model.ScrollDirection

interface OnLoadListener {
    fun load(direction: ScrollDirection)
    fun notifyWeekChange()
}
