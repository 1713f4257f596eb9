/*
 * Focus-properties block that sets the given requester as the previous target, so moving focus
 * backward from the element lands there.
 */
package com.belvarex.diabetes.details.ui.BDS

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

internal class SetPreviousFocus(private val firstFocusRequester:FocusRequester): (FocusProperties)->Unit  {
    override fun invoke(previousFocusPropertyP: FocusProperties) {
        previousFocusPropertyP.previous = firstFocusRequester
    }
}
