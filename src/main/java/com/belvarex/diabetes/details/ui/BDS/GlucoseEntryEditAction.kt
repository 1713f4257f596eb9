/*
 * Forwards a GlucoseEntry to the wrapped edit callback; LazyColumnContent passes it as the click
 * handler for its merged glucose list.
 */
package com.belvarex.diabetes.details.ui.BDS

import com.belvarex.diabetes.domain.model.GlucoseEntry

internal class GlucoseEntryEditAction(private val glucoseEntryEdit: (trackEntry: GlucoseEntry) -> Unit): (GlucoseEntry) -> Unit {
    override fun invoke(trackEntry: GlucoseEntry) {
        glucoseEntryEdit(trackEntry)
    }
}
