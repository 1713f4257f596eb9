package com.belvarex.coop

import android.view.View
import androidx.annotation.StringRes
import com.belvarex.idorresource.IdOrResource

/**
 * The action button of a pending message: its text and what a tap on it does.
 */
class PendingMessageAction(
    val text: IdOrResource.CharSequence<*>,
    val clickListener: (View) -> Unit
) {
    constructor(text: CharSequence, clickListener: (View) -> Unit) :
        this(IdOrResource.CharSequence(text), clickListener)

    constructor(@StringRes text: Int, clickListener: (View) -> Unit) :
        this(IdOrResource.CharSequence.Singular(text), clickListener)
}
