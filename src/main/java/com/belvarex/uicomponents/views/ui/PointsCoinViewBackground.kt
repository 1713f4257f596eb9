package com.belvarex.uicomponents.views.ui

/**
 * Background a points coin view is drawn on; its colour profile picks border and text colours to
 * match.
 */
enum class PointsCoinViewBackground {
    GRADIENT,
    SOLID_GREEN,
    BALANCE_DESIGN_SOLID_BLUE,
}
