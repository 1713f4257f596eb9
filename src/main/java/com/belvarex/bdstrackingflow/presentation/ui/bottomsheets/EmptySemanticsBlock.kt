/*
 * No-op semantics block for places that require a semantics lambda but should set no properties.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object EmptySemanticsBlock : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) = Unit
}
