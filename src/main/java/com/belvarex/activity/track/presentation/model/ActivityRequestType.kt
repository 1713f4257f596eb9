/*
 * Gives each request kind a fixed integer, read through resultCode.
 */
package com.belvarex.activity.track.presentation.model

enum class ActivityRequestType(val resultCode: Int) {
    TRACK(1002),
    UPDATE(1005),
    DELETE(1004)
}
