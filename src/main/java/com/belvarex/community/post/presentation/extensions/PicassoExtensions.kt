/*
 * Preloads a post's thumbnail into Picasso's cache without displaying it, using RGB_565 bitmaps.
 * Photos are resized to 1024×1024 and videos keep their size.
 */
package com.belvarex.community.post.presentation.extensions

import android.graphics.Bitmap
import android.net.Uri
import com.squareup.picasso.Picasso
import com.belvarex.community.post.data.model.Post

public fun Picasso.fetchImage(post: Post) {
    // A post with an empty thumbnail URI is skipped, and a post that is neither video nor photo
    // type fetches nothing.
    if (post.getThumbnailUrl() != Uri.EMPTY) {
        when {
            post.isVideoType -> this
                .load(post.getThumbnailUrl())
                .config(Bitmap.Config.RGB_565)
                .fetch()
            post.isPhotoType ->
                this.load(post.getThumbnailUrl())
                    .config(Bitmap.Config.RGB_565)
                    .resize(1024, 1024)
                    .fetch()
        }
    }
}
