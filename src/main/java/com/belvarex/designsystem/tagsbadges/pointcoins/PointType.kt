/*
 * Point categories; each one selects different coin colors and value formatting.
 */
package com.belvarex.designsystem.tagsbadges.pointcoins

enum class PointType {
    FOOD,
    ACTIVITY
}
