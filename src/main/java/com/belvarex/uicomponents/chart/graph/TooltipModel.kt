/*
 * Abstract base that requires subclasses to expose the selected dot's X and Y.
 */
package com.belvarex.uicomponents.chart.graph

abstract class TooltipModel {
    abstract val selectedDotX : Float
    abstract val selectedDotY : Float
}
