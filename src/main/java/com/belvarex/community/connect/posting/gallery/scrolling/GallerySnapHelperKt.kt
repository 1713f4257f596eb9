package com.belvarex.community.connect.posting.gallery.scrolling

import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

internal fun View.animateTranslateY(translationY: Float): ViewPropertyAnimator {
    // A 200 ms animation shared by snapping up and down.
    return animate()
        .setDuration(200L)
        .translationY(translationY)
}

// The list is at its top when it cannot scroll further up.
internal fun atTopOfList(list: RecyclerView): Boolean = !list.canScrollVertically(-1)
