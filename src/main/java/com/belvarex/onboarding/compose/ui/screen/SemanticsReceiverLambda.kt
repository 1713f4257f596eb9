/*
 * Stateless singleton semantics lambda, so every caller shares one instance.
 */
package com.belvarex.onboarding.compose.ui.screen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/** Semantics block of ProfileQuestionAlertDialog; sets no properties */
internal object SemanticsReceiverLambda : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {
    /**
     * The body is empty, so invoking it leaves the receiver unchanged.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}
