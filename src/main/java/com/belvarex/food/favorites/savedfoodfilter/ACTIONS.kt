/*
 * Names the analytics actions, and each constant's value is the exact string sent as the event
 * action.
 */
package com.belvarex.food.favorites.savedfoodfilter

enum class ACTIONS(val value: String) {
        SAVED_FILTER("saved_filter"),
        FILTER_BY("filter_by"),
        SMART_POINT_RANGE("smart_point_range"),
        APPLY_FILTER("apply_filter"),
        CLEAR_FILTER("clear_filter"),
        SAVED_FILTER_EDIT("saved_filter_edit"),
        ERROR_FILTER_EDIT("error_filter_edit"),

}
