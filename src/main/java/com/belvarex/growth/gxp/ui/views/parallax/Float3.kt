/*
 * Mutable three-component float vector; array constructor needs at least three elements.
 */
package com.belvarex.growth.gxp.ui.views.parallax

data class Float3(
    var x: Float = 0F,
    var y: Float = 0F,
    var z: Float = 0F
) {
    constructor(array: FloatArray) : this(array[0], array[1], array[2])
}
