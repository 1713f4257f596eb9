package com.belvarex.trends.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * A shared empty semantics block, kept as one object so every call passes the same properties
 * lambda.
 */
internal object MyTrendsTitleSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // No extra properties; the title only merges its descendants.
    }
}
