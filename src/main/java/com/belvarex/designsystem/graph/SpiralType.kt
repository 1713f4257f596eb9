/*
 * Chooses a spiral's defaults and which labels appear inside or below it.
 */
package com.belvarex.designsystem.graph

enum class SpiralType {
    NUTRITION,
    PROGRESS,
    FOOD,
    POINTS,
    POINTS_SM,
    POINTS_GLP,
    POINTS_SM_GLP,
}
