/*
 * Lists the veggie analytics events, each with the string it sends as its action name.
 */
package com.belvarex.food.veggies

enum class VeggieTrackingEvent(val value: String) {
    VEGGIE_TRACK("veggie_track")
}
