/*
 * Focus-properties block that makes the given requester the next target when focus moves forward
 * from the modified element.
 */
package com.belvarex.diabetes.details.ui.BDS

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

internal class SetNextFocus(private val secondFocusRequester:FocusRequester): (FocusProperties)->Unit  {
    override fun invoke(nextFocusPropertyP: FocusProperties) {
        nextFocusPropertyP.next = secondFocusRequester
    }
}
