/*
 * Internal singleton, reached through Illustrations.thumbsUp, supplying its thumbs-up drawable id.
 */
package com.belvarex.designsystem.illustrations

internal data object ThumbsUp : Illustrations {
    override val res: Int = R.drawable.illustration_thumbs_up
}
