package com.belvarex.community.connect.posting.gallery.scrolling

import android.view.View
import android.view.ViewPropertyAnimator

internal fun View.animateTranslateY(translationY: Float): ViewPropertyAnimator {
    // A 200 ms animation shared by snapping up and down.
    return animate()
        .setDuration(200L)
        .translationY(translationY)
}
