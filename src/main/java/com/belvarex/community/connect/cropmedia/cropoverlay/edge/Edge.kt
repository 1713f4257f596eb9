package com.belvarex.community.connect.cropmedia.cropoverlay.edge

/**
 * The four edges of the crop window. Each edge keeps its coordinate in the overlay's pixels; the
 * crop overlay sets them and the image loader sizes the image to the window they span.
 */
enum class Edge {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM;

    var coordinate: Float = 0f

    companion object {
        val width: Float
            get() = RIGHT.coordinate - LEFT.coordinate

        val height: Float
            get() = BOTTOM.coordinate - TOP.coordinate
    }
}
