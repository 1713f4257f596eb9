/*
 * Serves as the function object for a snackbar-host slot. It receives a SnackbarHostState, the
 * Composer and a flag integer. It skips when the composer allows it and otherwise wraps its body
 * in trace calls.
 */
package com.belvarex.plateiq.ui.compose

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

internal class SnackbarHostContentLambda(
    private val scaffoldState: ScaffoldState
) : Lambda<Unit>(3), Function3<SnackbarHostState, Composer, Int, Unit> {
    override fun invoke(it: SnackbarHostState, composer: Composer, i: Int) {
        // Skipping depends only on the masked flags equalling 16, so i=16 can skip while i=17
        // cannot.
        if ((i and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1928124528,
                    i,
                    -1,
                    "com.belvarex.plateiq.ui.compose.PlateIQSuccessViewInternal.<anonymous>.<anonymous> (PlateIQSuccessView.kt:335)"
                )
            }
            scaffoldState.snackbarHostState
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
