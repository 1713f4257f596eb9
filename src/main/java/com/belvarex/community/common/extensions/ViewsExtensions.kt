/*
 * Gives every view referenced by a ConstraintLayout Group the same click action.
 */
package com.belvarex.community.common.extensions

import android.view.View

import androidx.constraintlayout.widget.Group

fun Group.setAllOnClickListener(action: () -> Unit) {
    referencedIds.forEach {
        rootView.findViewById<View>(it).setOnClickListener { action() }
    }
}
