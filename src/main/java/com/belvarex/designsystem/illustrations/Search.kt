package com.belvarex.designsystem.illustrations

/**
 * The search illustration, one of the [Illustrations] entries.
 */
internal data object Search : Illustrations {
    override val res: Int = R.drawable.illustration_search
}
