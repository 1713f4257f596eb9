/*
 * Size limits used by CropperViewImageLoader to choose an image's decode sample size.
 */
package com.belvarex.community.connect.posting.gallery.helpers

internal const val imageHeight = 1024
internal const val imageWidth = 1024
