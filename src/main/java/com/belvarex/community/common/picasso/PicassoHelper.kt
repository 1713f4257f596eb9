package com.belvarex.community.common.picasso

import com.squareup.picasso.Picasso
import javax.inject.Inject

/**
 * Hands the community's image views the app's Picasso.
 */
class PicassoHelper @Inject constructor() {
    fun getSingleton(): Picasso = Picasso.get()
}
