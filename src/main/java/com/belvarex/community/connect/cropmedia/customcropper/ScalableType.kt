package com.belvarex.community.connect.cropmedia.customcropper

/**
 * How ZoomableTextureView fits its video: CENTER_TOP_CROP fills the view, keeping the top of the
 * video; FIT_CENTER shows all of it. Written from its callers.
 */
enum class ScalableType {
    FIT_CENTER, CENTER_TOP_CROP
}
