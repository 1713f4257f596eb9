package com.belvarex.designsystem.illustrations

/**
 * The error illustration, one of the [Illustrations] entries.
 */
internal data object Error : Illustrations {
    override val res: Int = R.drawable.illustration_error
}
