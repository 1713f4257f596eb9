/*
 * Pairs each upload choice with a label string resource and an icon drawable, which the upload
 * options bottom sheet draws as one tappable row per entry.
 */
package com.belvarex.wwchat.channel.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.belvarex.wwchat.R

internal enum class UploadOption(@StringRes val labelResourceId: Int, @DrawableRes val iconResourceId: Int) {
    Camera(
        R.string.connect_newbie_chat_camera_menu_text,
        R.drawable.ic_camera
    ),
    Gallery(
        R.string.connect_newbie_chat_gallery_menu_text,
        R.drawable.ic_photo
    )
}
