/*
 * Ring diameters in dp, read through value as each spiral's size.
 */
package com.belvarex.designsystem.graph

enum class SpiralSize(val value : Int) {
    NUTRITION(72),
    PROGRESS(96),
    FOOD(112),
    POINTS(200),
    POINTS_SM(180),
    POINTS_SM_GLP(180)
}
